/*
 * Shows the message center summary: one row for the latest system message and one for the latest
 * trade message, each opening its full list when tapped. onCreate binds the views first, then
 * initData reads the stored token and role and starts MessageCenterService.getFirstMessage with
 * this activity's handler. Replies on that handler with code 2 carry a JSONObject that setData
 * spreads over both rows, and code 3 carries an error text shown as a notice.
 */
package com.ixderio.haifu.haifu.application.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.messagecenter.ordermessage.OrderMessageActivity;
import com.ixderio.haifu.haifu.application.messagecenter.service.MessageCenterService;
import com.ixderio.haifu.haifu.application.messagecenter.systemmessage.SystemMessageActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Assigned at the end of onCreate; the handler needs it to show an error notice through
     * ConstraintUtils.
     */
    private Context context;

    private TextView twTradeMessageType;
    private TextView twTradeTime;
    private TextView twTradeAmount;
    private TextView twSystemDetail;
    private TextView twSystemTime;
    private RelativeLayout rtSystemMessage; //系统消息
    private RelativeLayout rtTradeMessage; //交易消息
    /**
     * Token and account type read from shared preferences in initData; when nothing is stored they
     * default to an empty string and -1.
     */
    private String token;
    private int role;

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and setData may touch views directly. Codes other than 2 and 3 are ignored, and a
     * code 3 message with a null text shows nothing.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message message){
            super.handleMessage(message);
            switch (message.what){
                case 2:
                    setData(message.obj);
                    break;
                case 3:
                    final String jsonStr = (String) message.obj;
                    if (jsonStr!=null){
                        ConstraintUtils.showMessageCenter(context,jsonStr);
                    }
                    break;
            }
        }
    };

    /**
     * Each field is optional and applied on its own, so a partial summary changes only the rows it
     * covers. A field of the wrong type throws JSONException, which stops the update: fields
     * already applied stay, and later ones keep their old text.
     */
    private void setData(Object obj){
        JSONObject jsonObj = (JSONObject) obj;
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        try {

            // isNull is true for a missing key and for an explicit JSON null, so in both cases the
            // view keeps its current text.
            if(!jsonObj.isNull("systemTime")){
                long systemTime = jsonObj.getLong("systemTime");
                // Read as epoch milliseconds and shown as month and day only, in the device's
                // default time zone.
                String systemTimeStr = sdf.format(systemTime);
                twSystemTime.setText(systemTimeStr);
            }

            if(!jsonObj.isNull("systemTitle")){
                String systemTitle = jsonObj.getString("systemTitle");
                twSystemDetail.setText(systemTitle);
            }

            if(!jsonObj.isNull("tradeTime")){
                long tradeTime = jsonObj.getLong("tradeTime");
                String tradeTimeStr = sdf.format(tradeTime);
                twTradeTime.setText(tradeTimeStr);
            }

            if(!jsonObj.isNull("tradeAmount")){
                String tradeAmount = jsonObj.getString("tradeAmount");
                // The amount is appended as received, without formatting; for example "12.5"
                // becomes 支付金额12.5.
                String AmountStr = "支付金额"+tradeAmount;
                twTradeAmount.setText(AmountStr);
            }

            if(!jsonObj.isNull("tradeStatus")){
                int tradeStatus = jsonObj.getInt("tradeStatus");
                // Status 0 shows the refund label and 1 the payment-received label; any other
                // value leaves the text unchanged.
                if(tradeStatus == 0){
                    twTradeMessageType.setText("退款成功");
                }else if (tradeStatus == 1){
                    twTradeMessageType.setText("收款成功");
                }
            }
        } catch (JSONException e) {
            //字段格式不对时忽略
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData so the TextViews that setData writes are bound before
        // any reply is handled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        initView();
        initData();
        context = this;
    }

    private void initData() {
        MyInfoUtils myInfoUtils = MyInfoUtils.getInstance(MessageCenterActivity.this);
        token = myInfoUtils.getMySharedPreferences().getString("token", "");
        role = myInfoUtils.getMySharedPreferences().getInt("type",-1);
        // The handler passed here is the channel on which codes 2 and 3 are handled above.
        MessageCenterService messageCenterService = new MessageCenterService(handler,token,role,this);
        messageCenterService.getFirstMessage();
    }

    //初始化控件
    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.xiaoxizhongxin));
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        twTradeMessageType = (TextView) findViewById(R.id.trade_message_type);
        twTradeTime = (TextView) findViewById(R.id.tw_trade_time);
        twTradeAmount = (TextView) findViewById(R.id.tw_trade_amount);
        twSystemDetail = (TextView) findViewById(R.id.tw_system_detail);
        twSystemTime = (TextView) findViewById(R.id.tw_system_time);
        rtSystemMessage = (RelativeLayout) findViewById(R.id.rt_system_message);
        rtTradeMessage = (RelativeLayout) findViewById(R.id.rt_trade_message);
        // Both rows go to onClick below, which tells them apart by view id.
        rtTradeMessage.setOnClickListener(this);
        rtSystemMessage.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each row opens its own full message screen on top of this one; any other id does
        // nothing.
        switch (id){
            //系统消息
            case R.id.rt_system_message:
                Intent intentToSystemMessage = new Intent(MessageCenterActivity.this,SystemMessageActivity.class);
                startActivity(intentToSystemMessage);
                break;
            //交易消息
            case R.id.rt_trade_message:
                Intent intentToTradeMessage = new Intent(MessageCenterActivity.this,OrderMessageActivity.class);
                startActivity(intentToTradeMessage);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
