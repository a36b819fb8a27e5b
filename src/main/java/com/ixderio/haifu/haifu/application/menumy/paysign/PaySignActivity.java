/*
 * Drives a screen for applying for and authorising payment signing. On every resume it asks
 * PaySignService for the current status and redraws from that code: one of four panels, which
 * exclude each other, and the bottom button. Service calls start on short-lived threads, and their
 * results come back as Messages to the handler, keyed by the what codes declared here and in
 * PaySignService. The bottom button's current text is shared state: onClick compares it with
 * string resources to choose between opening the authorisation URL in the payment app, sending the
 * typed password, or going back to the password panel. A successful password check fetches the
 * authorisation URL, which is drawn as a QR code and kept in url for startAlipay.
 */
package com.ixderio.haifu.haifu.application.menumy.paysign;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.bean.PaySignInfo;
import com.ixderio.haifu.haifu.base.component.http.bean.PaySignUrl;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.PopUpWindowCenter;
import com.ixderio.haifu.haifu.databinding.ActivityPaySignBinding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PaySignActivity extends BasicActivity implements View.OnClickListener{
    /**
     * These what codes must stay equal to the ones PaySignService sends, because the handler
     * switches on them.
     */
    public static final int GET_FAIL = 1200;
    public static final int GET_STATUS_SUCCESS = 1201;
    public static final int GET_URL_SUCCESS= 1202;
    public static final int CHECK_PWD= 1203;
    public static final int GET_INFO = 1204;
    private Context context;
    private Toolbar toolsbar;
    private TextView title;
    /**
     * Last status code from the server, read by setStatus and onClick; the codes handled are 0, 1,
     * 3, 4, 5 and 6.
     */
    private int status;
    /**
     * Full authorisation URL built in setUrlImage. startAlipay encodes it into the deep link, and
     * it is null until a GET_URL_SUCCESS message has arrived.
     */
    private String url;
    private PaySignService service;
    /**
     * Set only after the QR code is drawn, and stays true for the life of the activity once set.
     */
    private boolean isQrcodeVisible = false;
    private Long appId;
    private ActivityPaySignBinding bind;
    /**
     * Created while the activity is being built, so messages are handled on that thread's looper.
     * Service callbacks run on OkHttp threads, so all view changes go through here.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1003://服务器返回的错误信息
                    // PaySignService puts err_msg here when success is false and LogoutUtils
                    // returned false.
                    String obj = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(context,obj);
                    break;
                case GET_STATUS_SUCCESS:
                    status = (int) msg.obj;
                    setStatus();
                    break;
                case GET_URL_SUCCESS:
                    // Shows the scan panel and highlights its texts, then draws the bitmap.
                    // setUrlImage also stores url, which startAlipay later needs.
                    setLinearlayoutUI(bind.ltSaoma);
                    setQrcodeUI(true);
                    PaySignUrl url = (PaySignUrl) msg.obj;
                    setUrlImage(url);
                    isQrcodeVisible = true;
                    break;
                case CHECK_PWD:
                    ConstraintUtils.showMessageCenter(context,getString(R.string.yanzhengchenggong));
                    // A passed password check goes straight on to fetching the authorisation URL,
                    // whose reply arrives as GET_URL_SUCCESS.
                    getUrl();
                    break;
                case GET_INFO:
                    PaySignInfo info = (PaySignInfo) msg.obj;
                    getInfo(info);
            }
        }
    };

    /**
     * Only the status of the reply is used here; the channel id is not read.
     */
    private void getInfo(PaySignInfo info) {
        status = info.status;
        setStatus();

    }

    private void setUrlImage(PaySignUrl innerUrl) {
        appId = innerUrl.appId;
        String urlEncode = encodeUrl(innerUrl.url);
        // The server's callback URL is percent-encoded once here. startAlipay encodes the whole
        // string again, so the callback ends up encoded twice inside the deep link.
        url = "https://openauth.alipay.com/oauth2/appToAppAuth.htm?app_id=" + appId + "&redirect_uri=" + urlEncode;
        // Encodes url as a black QR code sized 155 dp, converted to pixels for this screen. The
        // encoding runs on the handler's thread.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(
            url, BGAQRCodeUtil.dp2px(context, 155), Color.parseColor("#000000"));
        bind.iwUrl.setImageBitmap(bitmap);
        // Sets the qianwangzhifubao text, which is the text onClick matches to open the payment
        // app.
        setButtonUI(true,getString(R.string.qianwangzhifubao));


    }
    /**
     * The first switch picks the status label; the second picks the panel and the button. For
     * example, status 3 shows R.string.shenqingchenggong, the lock panel and a jixushouquan
     * button, whose click sends the password. A code outside the list, such as 2, gets the code-0
     * label but matches no case in the second switch, so the panels stay as they were.
     */
    private void setStatus(){
        String statusText = null;
        Button bnStatus = bind.bnStatus;
        switch (status){
            case 0:statusText = getString(R.string.daishenqing);
                break;
            case 1:statusText = getString(R.string.shenhezhong);
                break;
            case 3:statusText = getString(R.string.shenqingchenggong);
                break;
            case 4:statusText = getString(R.string.shenqingshibai);
                break;
            case 5:statusText = getString(R.string.shouquanchenggong);
                break;
            case 6:statusText = getString(R.string.shouquanshibai);
                break;
            default:statusText = getString(R.string.daishenqing);
                break;
        }
        bnStatus.setText(statusText);
        // Codes 0, 1 and 4 show the scan panel with the grey button, which onClick ignores. 3
        // shows the password panel, and 5 and 6 show the result panels with the chongxinshouquan
        // text.
        switch (status){
            case 0:
            case 1:
            case 4:
                setLinearlayoutUI(bind.ltSaoma);
                setButtonUI(false,getString(R.string.qianwangzhifubao));
                break;
            case 3:
                setLinearlayoutUI(bind.ltLock);
                setAlipayApplyUI(true);
                setButtonUI(true,getString(R.string.jixushouquan));
                break;
            case 5:
                setLinearlayoutUI(bind.ltAuthoriseSuccess);
                setAlipayApplyUI(true);
                setButtonUI(true,getString(R.string.chongxinshouquan));
                break;
            case 6:
                setLinearlayoutUI(bind.ltAuthoriseFailure);
                setButtonUI(true,getString(R.string.chongxinshouquan));
                setAlipayApplyUI(true);
                break;
        }
    }

    /**
     * Returns at once; the URL arrives later through the handler as GET_URL_SUCCESS, or as 1003 on
     * a server error.
     */
    private void getUrl(){
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                service.getAlipayUrl();
            }
        });
        thread.start();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must be set here, before initiView and before any handler message, because every UI
        // method reads views through it.
        bind = DataBindingUtil.bind(View.inflate(this, R.layout.activity_pay_sign, null));
        setContentView(bind.getRoot());
        context = PaySignActivity.this;
        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.zhifubaoqianyue));
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The service gets this activity's handler, and must exist before onResume calls initData.
        service = new PaySignService(context, handler);
        initiView();
    }

    private void initData(){
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                service.getInfo();
            }
        });
        thread.start();
    }

    private void initiView() {
        bind.bnStatus.setOnClickListener(this);
        bind.bnButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the password and refetches the status each time the screen returns, for example
        // after coming back from the payment app, so the panels match the server.
        bind.etCheckPwd.getText().clear();
        initData();
    }

    /**
     * Switches the second-step icon and label between the active and the grey look.
     */
    public void setAlipayApplyUI(boolean b){
        if(b){
            bind.iwPaySignTwo.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.icon_pay_sign_two));
            bind.twAlipaySign.setTextColor(ContextCompat.getColor(context,R.color.contentTextColor));
        }else{
            bind.iwPaySignTwo.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.icon_pay_sign_two_grey));
            bind.twAlipaySign.setTextColor(ContextCompat.getColor(context,R.color.inputTextColor));
        }
    }
    /**
     * The false branch greys the three method texts and also the second step through
     * setAlipayApplyUI(false).
     */
    public void setQrcodeUI(boolean b){
        if(b){
            bind.twMethodOne.setTextColor(ContextCompat.getColor(context,R.color.contentTextColor));
            bind.twFailure.setTextColor(ContextCompat.getColor(context,R.color.bottomNavigatorTextColor));
            bind.twMethodTwo.setTextColor(ContextCompat.getColor(context,R.color.contentTextColor));
            setAlipayApplyUI(true);
        }else{
            bind.twMethodOne.setTextColor(ContextCompat.getColor(context,R.color.inputTextColor));
            bind.twFailure.setTextColor(ContextCompat.getColor(context,R.color.inputTextColor));
            bind.twMethodTwo.setTextColor(ContextCompat.getColor(context,R.color.inputTextColor));
            setAlipayApplyUI(false);
        }
    }
    /**
     * Both branches set the same text and text colour; only the background differs. The grey look
     * does not disable the button, because onClick blocks it by status.
     */
    public void setButtonUI(boolean b,String str){
        if(b){//app拉起支付宝的ui
            bind.bnButton.setBackgroundResource(R.drawable.ok_btn);
            bind.bnButton.setText(str);
            bind.bnButton.setTextColor(ContextCompat.getColor(context,R.color.whiteColor));
        }else{//灰色ui
            bind.bnButton.setBackgroundResource(R.mipmap.ok_btn_bg_press);
            bind.bnButton.setText(str);
            bind.bnButton.setTextColor(ContextCompat.getColor(context,R.color.whiteColor));
        }
    }
    /**
     * Hides all four panels, then shows the one given. Passing a view other than these four leaves
     * every panel hidden and shows that view.
     */
    public void setLinearlayoutUI(LinearLayout linearLayout){
        bind.ltAuthoriseFailure.setVisibility(View.GONE);
        bind.ltAuthoriseSuccess.setVisibility(View.GONE);
        bind.ltLock.setVisibility(View.GONE);
        bind.ltSaoma.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Builds the same kind of deep link as startAlipay, but from a fixed app id and a fixed
     * callback. The callback is encoded into the authorisation URL, and that URL is encoded again
     * as the url parameter.
     */
    public void jumpOtherActivity(){
        //对回调的url进行字符转义
        String encodeCallbackUrl="";
        try {
            encodeCallbackUrl = URLEncoder.encode("http://203.0.113.10/alipay_prepay/merchant/auth_callback","utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String urlTwo = "https://openauth.alipay.com/oauth2/appToAppAuth.htm?app_id=YOUR_ALIPAY_APP_ID&redirect_uri="+encodeCallbackUrl;
        //再一次对url进行字符转移
        String encodeUrlTwo="";
        try {
            encodeUrlTwo = URLEncoder.encode(urlTwo,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String uri = "alipays://platformapi/startapp?appId=20000981&url="+encodeUrlTwo;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(uri);
        intent.setData(content_url);
        startActivity(intent);
    }
    /**
     * Returns an empty string if UTF-8 encoding throws; callers then get an empty redirect
     * parameter.
     */
    public String encodeUrl(String url){
        String encodeCallbackUrl="";
        try {
            encodeCallbackUrl = URLEncoder.encode(url,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeCallbackUrl;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bn_status://点击状态按钮
                if(status == 0||status==4||status==6){//待申请、申请失败、授权失败 才能点击
                    // The popup runs setApply only when its right button is pressed. The reply
                    // updates status through GET_STATUS_SUCCESS.
                    setPop();
                }
                break;
            case R.id.bn_button:// 点击bottun按钮
                if(status==0||status==1||status==4){//状态为待申请，审核中，申请失败的时候，不能使用这个按钮
                    return;
                }
                // The branch is chosen by the button's text, which steps in order:
                // chongxinshouquan leads to jixushouquan, whose click sends the password; a passed
                // check fetches the URL and sets qianwangzhifubao, whose click opens the payment
                // app.
                if(isQrcodeVisible&&getString(R.string.qianwangzhifubao).equals(bind.bnButton.getText().toString())){
                    //已经弹出扫码页面，显示去往支付宝
                    //跳转到支付宝界面
                    startAlipay();
                }else if(getString(R.string.jixushouquan).equals(bind.bnButton.getText().toString())){
                    checkPwd();
                }else if(getString(R.string.chongxinshouquan).equals(bind.bnButton.getText().toString())){
                    // Goes back to the password panel without calling the server; the next click
                    // on the button sends the password.
                    setLinearlayoutUI(bind.ltLock);
                    setButtonUI(true,getString(R.string.jixushouquan));
                }
                break;
        }

    }
    /**
     * Asks for confirmation before the apply request. The request runs on its own thread, so the
     * popup callback returns at once.
     */
    private void setPop() {
        final PopUpWindowCenter popUpWindowCenter = new PopUpWindowCenter(
            context, context.getString(R.string.ninquedingyao));
        popUpWindowCenter.showPopUpWindow(new PopUpWindowCenter.OnRightClickListener() {
            @Override
            public void setOnclickListen() {
                final Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        service.setApply();
                    }
                });
                thread.start();
            }
        });
    }
    /**
     * Encodes url, which already holds an encoded callback, as the url parameter of the alipays
     * deep link.
     */
    private void startAlipay(){
        //对授权url进行字符转义
        String encodeUrlTwo="";
        try {
            encodeUrlTwo = URLEncoder.encode(url,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String uri = "alipays://platformapi/startapp?appId=20000981&url="+encodeUrlTwo;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(uri);
        intent.setData(content_url);
        //判断手机没有对应的组件处理则不匹配
        if(getPackageManager().resolveActivity(intent,0)==null){
            ConstraintUtils.showMessageCenter(context,getString(R.string.xitongweianzhuang));
        } else {
            startActivity(intent);
        }
    }
    /**
     * Reads the field on the new thread and sends it as-is; an empty field is sent as an empty
     * string. Success arrives as CHECK_PWD, which starts getUrl.
     */
    private void checkPwd(){
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                service.CheckPwd(bind.etCheckPwd.getText().toString());
            }
        });
        thread.start();
    }
}
