/*
 * Runs a camera screen that reads a payment or coupon code, either decoded by the ZBar view or
 * typed into a dialog, sorts it by its leading characters, and sends it to ReceiveMoneyService on
 * a thread pool. While a request runs, scanning stops and a loading overlay shows. Member-pay and
 * coupon requests store their Response in a field and post a message to the main-thread handler,
 * whose process methods open a result screen or restart scanning. Other codes go to scanCode along
 * with mHandler. A 100126 message on mHandler drives a six-second timeout popup, and count tracks
 * whether that popup is showing.
 */
package com.ixderio.haifu.haifu.base.component.zbar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.cardverification.CardVerificationActivity;
import com.ixderio.haifu.haifu.application.main.index.ReceiveMoneyService;
import com.ixderio.haifu.haifu.application.order.MemberReceiveSuccessActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.PermissionTool;
import com.ixderio.haifu.haifu.base.modle.receivemoney.MemberPayAfterVerifyCouponRequest;
import com.ixderio.haifu.haifu.base.modle.receivemoney.MemberPayBean;
import com.ixderio.haifu.haifu.base.modle.receivemoney.MemberPayRequest;
import com.ixderio.haifu.haifu.base.modle.receivemoney.VerifyCoupons;
import com.ixderio.haifu.haifu.base.modle.receivemoney.VerifyCouponsRequestBean;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.umeng.analytics.MobclickAgent;

import permissions.dispatcher.NeedsPermission;

import qiu.niorgai.StatusBarCompat;

/**
 * Receives decoded results from the scanner view as its delegate, and handles clicks on the two
 * buttons of the timeout popup.
 */
public class ReceiveMoneyScanActivity extends AppCompatActivity implements QRCodeView.Delegate, View.OnClickListener {

    private static final String TAG = ReceiveMoneyScanActivity.class.getSimpleName();

    private QRCodeView mQRCodeView;

    private RadioButton bnShoukuan;
    private RadioButton bnYanquan;

    /**
     * True means the next tap on the function button turns the flashlight on; each tap flips it.
     */
    private boolean flashBoolean = true;

    private String countMoney;
    /**
     * Holds the code kind chosen in onScanQRCodeSuccess: 0, 1, 3, 5 or 6 for the matched prefix
     * groups, or -1 when nothing matched. It is reset at the start of every scan.
     */
    private int payType = -1;
    private ReceiveMoneyService receiveMoneyService;
    /**
     * Holds the intent id as text, or null when that extra is 0 or missing.
     */
    private String id;
    /**
     * Is 0 when the intent has no ruleId; for a member code, 0 selects the direct member-pay
     * request.
     */
    private Integer ruleId;
    private String orderNumber;
    private boolean isPayAfterVerifyCoupon;
    private LinearLayout loadingPay;
    private ImageView loadingImageView;
    private String token;
    private SharedPreferences mySharedPreferences;
    private TextView twInput;
    private TextView hintText;
    private LinearLayout ltReceiveMoney;
    private Context context;
    /**
     * 线程池
     */
    private MyThreadPool pool;
    private PopupWindow popupWindow;
    private Button bnLeft;
    private Button bnRight;
    /**
     * Is 0 while the timeout popup is not shown and 1 after setPop ran for a timeout message.
     */
    private int count = 0;

    /**
     * Is overwritten in onCreate from the cached IS_MEMBER_THREE flag, which defaults to false;
     * coupon mode and the receive-money panel both require it.
     */
    private boolean isMember3 = true;

    /**
     * Message codes for handler; each tells it which stored Response to process.
     */
    private static final int VERIFY_COUPON_DATA = 10001;
    private static final int MEMBER_PAY_AFTER_VERIFY_COUPON_DATA = 10002;
    private static final int MEMBER_PAY_DATA = 10003;
    /**
     * Written on the pool thread just before the matching message is posted, then read on the main
     * thread by the process methods.
     */
    private Response verifyCouponResponse;
    private Response memberPayAfterVerifyCouponResponse;
    private Response memberPayResponse;

    /**
     * Handles only 100126. A timeout message carries a non-null obj, and a finished member-pay
     * request posts one with a null obj. Trace: the timeout arrives while count is 0, so the popup
     * opens and count becomes 1; a later null-obj message dismisses it and resets count to 0. If
     * the null-obj message comes first while count is 0, the else branch clears the queue, which
     * cancels the pending delayed timeout.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 100126:
                    if (count == 0 && msg.obj != null){
                        setPop();
                        count++;
                    }else if (count != 0 && msg.obj == null){
                        count = 0;
                        if (popupWindow != null){
                            popupWindow.dismiss();
                        }
                    }else {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    break;
            }
        }
    };

    /**
     * Builds a full-screen, focusable popup whose two buttons route to onClick: left keeps
     * waiting, right leaves the screen.
     */
    private void setPop(){
        // 扫码提示弹窗
        View view = getLayoutInflater().inflate(R.layout.popupwindow_scan_hint, null);
        bnLeft = (Button) view.findViewById(R.id.bn_left);
        bnRight = (Button) view.findViewById(R.id.bn_right);
        bnLeft.setOnClickListener(this);
        bnRight.setOnClickListener(this);
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the loading overlay first so something stays visible while the preview is stopped
     * during a request.
     */
    public void closeCamere(){
        setVisible();
        mQRCodeView.stopSpotAndHiddenRect();
        mQRCodeView.stopCamera();
        mQRCodeView.stopSpot();
    }

    /**
     * Restarts the preview, decoding and scan frame; called again after a failed or unrecognised
     * scan.
     */
    public void startCamere(){
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
        mQRCodeView.showScanRect();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //界面沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar is styled before super.onCreate, with a translucent bar on Lollipop
            // and above and a fixed color below that.
            StatusBarCompat.translucentStatusBar(ReceiveMoneyScanActivity.this, true);
        } else {
            StatusBarCompat.setStatusBarColor(ReceiveMoneyScanActivity.this, ReceiveMoneyScanActivity.this.getResources().getColor(R.color.centToolbar));
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_scan);
        context = this;

        //拿缓存
        isMember3 = MyInfoUtils.getInstance(context).getMySharedPreferences().getBoolean("IS_MEMBER_THREE", false);

        //检查摄像头权限
        pool = new MyThreadPool();
        // On Marshmallow and above, a missing CAMERA grant shows a message and closes the screen
        // before any view setup runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(ReceiveMoneyScanActivity.this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            Toast toast = Toast.makeText(ReceiveMoneyScanActivity.this, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            ReceiveMoneyScanActivity.this.finish();
        } else {
            // Even when permission is reported as granted, the camera is probed again; if it
            // cannot be used, the screen closes the same way.
            if (PermissionTool.isCameraCanUse()) {
                //动画加载
                loadingPay = (LinearLayout) findViewById(R.id.loading_pay);
                loadingImageView = (ImageView) findViewById(R.id.iv_loading);
                setInvisible();
                //设置扫码
                mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
                //把当前页设置为扫描结果的回调
                mQRCodeView.setDelegate(this);
                final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
                if (toolbar != null) {
                    //设置标题栏
                    ReceiveMoneyScanActivity.this.setSupportActionBar(toolbar);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.noneColor));
                    toolbar.setNavigationIcon(R.mipmap.icon_return_white);
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //返回目标Activity
                            ReceiveMoneyScanActivity.this.finish();
                        }
                    });
                }
                // Runs only after the scanner view and toolbar are set up, because it reads intent
                // extras and wires the mode buttons.
                innitBase();
            } else {
                Toast toast = Toast.makeText(ReceiveMoneyScanActivity.this, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                ReceiveMoneyScanActivity.this.finish();
            }

        }
    }

    private void setInvisible(){
        if (loadingPay != null) {
            loadingPay.setVisibility(View.GONE);
        }
    }

    private void setVisible(){
        LoadingUtil.loadingShow(this, loadingImageView);
        if (loadingPay != null) {
            loadingPay.setVisibility(View.VISIBLE);
        }
    }
    private void innitBase() {
        Intent intent = getIntent();
        countMoney = intent.getStringExtra("money");
        // For example, an id extra of 15 gives "15", while an id of 0 or a missing extra gives
        // "0", which is stored as null.
        id = String.valueOf(intent.getIntExtra("id", 0)).equals("0") ? null : String.valueOf(intent.getIntExtra("id", 0));
        ruleId = intent.getIntExtra("ruleId", 0);
        isPayAfterVerifyCoupon = intent.getBooleanExtra("isPayAfterVerifyCoupon", false);
        orderNumber = intent.getStringExtra("orderNumber");

        mySharedPreferences = MyInfoUtils.getInstance(ReceiveMoneyScanActivity.this).getMySharedPreferences();
        // The literal "null" is the default when no token is cached, and that value is treated as
        // an expired login.
        token = mySharedPreferences.getString("token", "null");
        if ("null".equals(token)) {
            Toast.makeText(ReceiveMoneyScanActivity.this, "登陆过期", Toast.LENGTH_SHORT).show();
            ReceiveMoneyScanActivity.this.finish();
        }

        //获取页面的元素
        bnShoukuan = (RadioButton) findViewById(R.id.btn_shoukuan);
        bnYanquan = (RadioButton) findViewById(R.id.btn_yanquan);
        ImageView btnFunction = (ImageView) findViewById(R.id.btn_funcotion);
        twInput = (TextView) findViewById(R.id.tw_card_input_number);
        hintText = (TextView) findViewById(R.id.hintText);
        ltReceiveMoney = (LinearLayout) findViewById(R.id.lt_receive_money);

        //设置手电筒
        btnFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the flashlight through the scanner view and flips the flag, so taps
                // alternate between on and off.
                if (flashBoolean) {
                    //开灯
                    mQRCodeView.openFlashlight();
                    flashBoolean = false;
                } else {
                    //关灯
                    mQRCodeView.closeFlashlight();
                    flashBoolean = true;
                }
            }
        });

        //设置页面要显示的内容
        bnShoukuan.setChecked(true);
        //设置收款按钮
        bnShoukuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSwitchUI(true, false, getString(R.string.jewmtxm), getString(R.string.srfkm));
            }
        });
        //设置验券按钮
        bnYanquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSwitchUI(false, true, getString(R.string.jkqhxm), getString(R.string.srhxm));
            }
        });

        // The receive/verify switch panel only appears for member-three accounts on a plain
        // receive, meaning no ruleId and not paying after a coupon check.
        if (isMember3 && ruleId == 0 && !isPayAfterVerifyCoupon) {
            ltReceiveMoney.setVisibility(View.VISIBLE);
        }
        hintText.setVisibility(View.VISIBLE);
        twInput.setText(getString(R.string.srfkm));
        twInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开弹窗
                showTextDialog(getString(R.string.srfkm), getString(R.string.srhxm), 22);
            }
        });

    }

    /**
     * bnShoukuan bnYanquan切换界面
     *
     * @param shoukuan checked
     * @param yanquan  checked
     */
    private void setSwitchUI(boolean shoukuan, boolean yanquan, String text1, String text2) {
        bnShoukuan.setChecked(shoukuan);
        bnYanquan.setChecked(yanquan);
        hintText.setText(text1);
        twInput.setText(text2);
    }

    /**
     * 打开弹窗
     *
     * @param hint     收款时弹窗的title
     * @param hint_fun 验券时弹窗的title
     * @param count    输入的长度
     */
    private void showTextDialog(String hint, String hint_fun, int count) {
        //点击后弹出dialog
        DialogEditYourself dialog = new DialogEditYourself(ReceiveMoneyScanActivity.this) {

            @Override
            public boolean writeOkButtonYouselfSuccess(EditText dialogEditText) {
                // Empty input returns false and is not submitted. Any other text goes through
                // onScanQRCodeSuccess, so typed codes are classified exactly like scanned ones.
                String string = dialogEditText.getText().toString();
                if (TextUtils.isEmpty(string)) {
                    return false;
                } else {
                    ReceiveMoneyScanActivity.this.onScanQRCodeSuccess(string);
                    return true;
                }
            }

            @Override
            public void editStyleYouself(EditText dialogEditText) {
                dialogEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            @Override
            public int countSizeYouself() {
                // Returns the length limit passed to showTextDialog, which is 22 from the input
                // field.
                return count;
            }
        };
        //设置title
        if (bnShoukuan.isChecked()) {
            // Receive mode shows the first title, and coupon mode shows the second.
            dialog.showTextDialog(hint);
        } else {
            dialog.showTextDialog(hint_fun);
        }
        //文本框的样式写在了DialogEditYourself
        dialog.setInputShow();
    }

    @Override
    protected void onStart() {
        // The preview starts here and is stopped in onStop, so it runs only while the screen is
        // visible.
        super.onStart();
        //后置摄像头预览
        startCamere();
    }

    @Override
    protected void onStop() {
        //关闭相机
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clearing mHandler drops any pending six-second timeout, and clearing the service's
        // handler drops its queued messages, so neither fires after the screen is gone.
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (receiveMoneyService != null) {
            receiveMoneyService.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A short 100 ms pulse confirms a read; it fires even when the code was rejected.
        vibrator.vibrate(100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // From KitKat on, the status and navigation bars are made translucent each time the screen
        // resumes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    @Override
    public void onScanQRCodeSuccess(final String result) {

        Log.i(TAG, "result:" + result);

        // Reset so a kind from an earlier scan cannot carry over into this one.
        payType = -1;
        String prefix = "00";
        // A result of two characters or fewer keeps the "00" prefix, which matches no group. For
        // example, "5" gives prefix "00", while "134567..." gives prefix "13".
        if (!TextUtils.isEmpty(result) && result.length() > 2) {
            prefix = result.substring(0, 2);
        }

        // Coupon mode needs both the member-three flag and the verify button checked.
        boolean isYanQuan = isMember3 && bnYanquan.isChecked();

        // Groups are checked in order. For example, "28..." gives 1, "12..." gives 0, any code
        // starting with "5" gives 3, "62..." gives 5, and "MPC-..." gives 6.
        if ("25".equals(prefix) || "26".equals(prefix) || "27".equals(prefix) || "28".equals(prefix) || "29".equals(prefix) || "30".equals(prefix)) {
            //支付宝付款码
            payType = 1;
        } else if ("10".equals(prefix) || "11".equals(prefix) || "12".equals(prefix) || "13".equals(prefix) || "14".equals(prefix) || "15".equals(prefix)) {
            //微信付款码
            payType = 0;
        } else if ("5".equals(prefix.substring(0, 1))) {
            //银联付款码
            payType = 3;
        } else if ("62".equals(prefix)) {
            //中行条形码
            payType = 5;
        } else if (result.startsWith("MPC-")) {
            //会员付款码
            payType = 6;
        } else if (!isYanQuan) {
            // Unrecognised codes outside coupon mode show an error and restart scanning; no
            // request is sent.
            Toast toast = Toast.makeText(ReceiveMoneyScanActivity.this, getString(R.string.canshuyichang), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            //继续扫描
            startCamere();
        }
        //如果付款码的类型没有匹配正确，直接提示，只有是验券的情况除外
        if (payType != -1 || isYanQuan) {
            //关闭扫描相机
            closeCamere();

            // The timeout popup is armed only for payments, not for coupon checks.
            if (!isMember3 || !bnYanquan.isChecked()) {
                setTimeHandle(mHandler);
            }
            // A new service is created for each accepted scan, and it owns the loading views so it
            // can hide them itself.
            receiveMoneyService = new ReceiveMoneyService(ReceiveMoneyScanActivity.this, countMoney, token, loadingPay, loadingImageView);
            // Network calls run on the pool thread; their results return to the main thread
            // through handler or mHandler.
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    // Coupon mode comes first, so even a code with a recognised payment prefix is
                    // treated as a coupon here. The money extra is parsed as a double for the
                    // request.
                    if (isYanQuan) {

                        VerifyCouponsRequestBean verifyCouponsRequestBean = new VerifyCouponsRequestBean("COUPON", result, Double.valueOf(countMoney));
                        verifyCouponResponse = receiveMoneyService.verifyCoupons(VerifyCoupons.class, new Gson().toJson(verifyCouponsRequestBean));
                        Message msg = Message.obtain();
                        msg.obj = result;
                        msg.what = VERIFY_COUPON_DATA;
                        handler.sendMessage(msg);

                    } else if (isPayAfterVerifyCoupon && payType == 6) {
                        MemberPayAfterVerifyCouponRequest afterVerifyCouponRequest = new MemberPayAfterVerifyCouponRequest(result, 2, orderNumber);
                        memberPayAfterVerifyCouponResponse = receiveMoneyService.memberPayAfterVerifyCoupons(MemberPayBean.class, new Gson().toJson(afterVerifyCouponRequest));
                        // The null-obj 100126 message dismisses the timeout popup if it is
                        // showing, or cancels the pending timeout if it is not.
                        mHandler.sendEmptyMessage(100126);
                        handler.sendEmptyMessage(MEMBER_PAY_AFTER_VERIFY_COUPON_DATA);

                    } else if (isPayAfterVerifyCoupon && payType != 6) {
                        // Non-member codes in the pay-after-coupon flow go through scanCode
                        // together with the order number.
                        receiveMoneyService.scanCode(result, id, ruleId, payType, mQRCodeView, mHandler, orderNumber);

                    } else if (ruleId == 0 && payType == 6) {
                        // This is a direct member payment for the amount from the intent; it is
                        // used only when no ruleId was given.
                        MemberPayRequest memberPayRequest = new MemberPayRequest(result, 2, Double.valueOf(countMoney));
                        memberPayResponse = receiveMoneyService.memberPay(MemberPayBean.class, new Gson().toJson(memberPayRequest));
                        mHandler.sendEmptyMessage(100126);
                        handler.sendEmptyMessage(MEMBER_PAY_DATA);

                    } else {
                        // All other payments go through scanCode without an order number.
                        receiveMoneyService.scanCode(result, id, ruleId, payType, mQRCodeView, mHandler, null);
                    }
                }
            });
        }

        //小震动一下，提示成功扫描
        vibrate();
    }

    /**
     * 6秒后发送超时提示消息
     */
    private void setTimeHandle(final Handler handler) {
        // The thread only posts a delayed message; mHandler runs it on the main thread six seconds
        // later.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 100126;
                // Any non-null obj marks this as a timeout for mHandler; the value itself is never
                // read.
                msg.obj = 0;
                handler.sendMessageDelayed(msg, 1000 * 6);
            }
        }).start();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void startCamera() {
        // Delegates to startCamere under the camera-permission annotation.
        startCamere();
    }

    @Override
    public void onClick(View v) {
        // Continue only closes the popup and keeps waiting for the result. Cancel hides the
        // overlay, resets the popup counter and leaves the screen.
        switch (v.getId()) {
            case R.id.bn_left://点击继续
                if (popupWindow != null){
                    popupWindow.dismiss();
                }
                break;
            case R.id.bn_right://点击取消回到上一界面
                setInvisible();
                count = 0;
                ReceiveMoneyScanActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Runs on the main thread, so the process methods can touch views and start activities safely
     * after the pool thread has stored its Response.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String couponCode;
            switch (msg.what) {
                case VERIFY_COUPON_DATA:
                    couponCode = (String) msg.obj;
                    processVerifyCoupon(couponCode);
                    break;

                case MEMBER_PAY_AFTER_VERIFY_COUPON_DATA:
                    processMemberPayAfterVerifyCoupon();
                    break;

                case MEMBER_PAY_DATA:
                    processMemberPay();
                    break;
            }
        }
    };

    private void processMemberPay() {
        // The overlay is hidden first in every branch. A null Response is reported as a timeout
        // and scanning restarts. A failed Response shows its error and restarts the camera. A
        // SUCCESS result code opens the success screen and closes this one, and any other code
        // shows its error description.
        setInvisible();
        if (memberPayResponse != null) {
            if (memberPayResponse.isSuccess()) {
                MemberPayBean memberPayBean = (MemberPayBean) memberPayResponse.getData();
                if (memberPayBean != null) {
                    if ("SUCCESS".equals(memberPayBean.getResultCode())) {
                        Intent intent = new Intent(context, MemberReceiveSuccessActivity.class);
                        intent.putExtra("data", memberPayBean);
                        context.startActivity(intent);
                        finish();
                    } else {
                        ConstraintUtils.showMessageCenter(context, memberPayBean.getErrCodeDes());
                    }
                }
            } else {
                ConstraintUtils.showMessageCenter(context, memberPayResponse.getErr_msg());
                startCamere();
            }

        } else {
            restartScan();
        }
    }

    private void processMemberPayAfterVerifyCoupon() {
        // Follows the same branches as processMemberPay, but reads the pay-after-coupon Response.
        setInvisible();
        if (memberPayAfterVerifyCouponResponse != null) {
            if (memberPayAfterVerifyCouponResponse.isSuccess()) {
                MemberPayBean memberPayBean = (MemberPayBean) memberPayAfterVerifyCouponResponse.getData();
                if (memberPayBean != null) {
                    if ("SUCCESS".equals(memberPayBean.getResultCode())) {
                        Intent intent = new Intent(context, MemberReceiveSuccessActivity.class);
                        intent.putExtra("data", memberPayBean);
                        context.startActivity(intent);
                        finish();
                    } else {
                        ConstraintUtils.showMessageCenter(context, memberPayBean.getErrCodeDes());
                    }
                }
            } else {
                ConstraintUtils.showMessageCenter(context, memberPayAfterVerifyCouponResponse.getErr_msg());
                startCamere();
            }

        } else {
            restartScan();
        }
    }

    private void processVerifyCoupon(String couponCode) {
        // Hides the overlay, then on success opens the verification screen; on failure it shows
        // the error and rescans, and on a null Response it reports a timeout.
        setInvisible();
        if (verifyCouponResponse != null) {
            if (verifyCouponResponse.isSuccess()) {
                VerifyCoupons verifyCoupons = (VerifyCoupons) verifyCouponResponse.getData();
                // Moves to the verification page with the coupon code and the id from the intent,
                // as a number (0 when the intent has none).
                if (verifyCoupons != null) {
                    Intent intent = new Intent(context, CardVerificationActivity.class);
                    intent.putExtra("data", verifyCoupons);
                    intent.putExtra("id", id == null ? 0 : Integer.parseInt(id));
                    intent.putExtra("couponCode", couponCode);
                    startActivity(intent);
                    finish();
                }
            } else {
                ConstraintUtils.showMessageCenter(context, verifyCouponResponse.getErr_msg());
                startCamere();
            }

        } else {
            restartScan();
        }
    }

    /**
     * Restarts the camera and shows a request-timeout message; any exception from either step is
     * caught and ignored.
     */
    private void restartScan() {
        try {
            startCamere();
            ConstraintUtils.showMessageCenter(context.getApplicationContext(), "请求超时");
        } catch (Exception e) {

        }
    }


}
