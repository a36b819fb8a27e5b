/*
 * Runs a camera scan screen that takes a code either from the embedded QrFragment or from a
 * numeric manual-entry dialog, and routes it by its leading digits. onCreate builds the toolbar,
 * the flashlight toggle and the input button, reads the stored role and token to choose the order
 * lookup URL, and closes the screen when the camera check fails. onQrcodeFetched stores the code
 * in orderNumber, hides the scanner, shows the loading overlay and asks OrderDetailServices to
 * look the code up. The answer comes back to handlerOrder as a message code, which either opens
 * the matching detail screen or re-arms the scanner, and then hides the overlay.
 */
package com.ixderio.haifu.haifu.base.component.zbar;

import android.Manifest;
import android.app.Service;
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.member.record.MemberRecordDetailActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailServices;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.PermissionTool;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.ixderio.haifu.haifu.view.qrcode.QrFragment;
import com.umeng.analytics.MobclickAgent;

import qiu.niorgai.StatusBarCompat;

/**默认扫码界面
 */

public class SunmiscBackScanActivity extends AppCompatActivity implements QRCodeView.Delegate, QrFragment.OnQrcodeFetchedListener {

    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private TextView twTitle, twInput;
    private int status = 0;
    private int status2 = 0;
    /**
     * Written by onQrcodeFetched and read later by handlerOrder, so the handler routes on the code
     * that started the pending lookup.
     */
    private String orderNumber;//订单编号
    private QrFragment mQrFragment;
    /**
     * True means the next tap opens the flashlight; it starts true, so the first tap opens it and
     * taps then alternate.
     */
    private boolean flashBoolean = true;
    private Context context;
    private LinearLayout loadingBack;
    private ImageView loadingImageView;
    private String token, urlBase;
    private int role;
    /**
     * Chosen by role in initURLAndRole and used only for codes starting with "2"; member card
     * codes use a fixed URL instead.
     */
    private String urlOderdetail;
    private SharedPreferences mySharedPreferences;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
//            android 5.0以上
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
//            android 5.0 以下
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.centToolbar));
        }



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunmisc_back);

        loadingBack = (LinearLayout) findViewById(R.id.loading_pay);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setBackgroundColor(getResources().getColor(R.color.noneColor));
            toolbar.setNavigationIcon(R.mipmap.icon_return_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // The flashlight toggle only flips flashBoolean after calling the fragment, so the flag
        // tracks the last request rather than reading the actual light state.
        ImageView btnFunction = (ImageView) findViewById(R.id.btn_funcotion);
        btnFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flashBoolean) {
                    mQrFragment.openFlashlight();
                    flashBoolean = false;
                } else {
                    mQrFragment.closeFlashlight();
                    flashBoolean = true;
                }
            }
        });
        twInput = (TextView) findViewById(R.id.tw_card_input_number);
        twInput.setText("请输入订单编号");
        twInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Digits only, with a length setting of 24; the entered text goes through
                // onQrcodeFetched exactly like a camera scan.
                showTextDialog("请输入订单编号", 24);
            }
        });

        twTitle = (TextView) findViewById(R.id.toolbar_title);


        context = this;
        // urlBase must be set before initURLAndRole, which appends paths to it to build
        // urlOderdetail.
        urlBase = InternetUtils.getBaseUrl();
        mQrFragment = (QrFragment) getSupportFragmentManager().findFragmentById(R.id.qr_fragment);
        // Registers this activity so codes decoded by the fragment arrive in onQrcodeFetched.
        mQrFragment.setOnQrcodeFetchedListener(this);
        initURLAndRole();


        //检查相机权限
        if (Build.VERSION.SDK_INT >= 23) {
            // Runtime permission exists from API 23; if it is not granted a centred toast is shown
            // and the screen finishes, but onCreate still carries on to the next check.
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                Toast toast = Toast.makeText(context, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                finish();
            }
        }

        //检测相机权限是否可用
        if (!PermissionTool.isCameraCanUse()) {
            // This check runs on every API level, independently of the runtime permission result
            // above.
            Toast toast = Toast.makeText(context, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            finish();
        }

    }


    /**
     * Missing preferences default to type -1 and the string "null", and either one counts as not
     * logged in, sending the user to LoginActivity. Otherwise role 0 uses the info path, 1 the
     * store-info path, and any other value, for example 2, the clerk-info path.
     */
    private void initURLAndRole() {
        mySharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        role = mySharedPreferences.getInt("type", -1);
        token = mySharedPreferences.getString("token", "null");
        if (role != -1 && !"null".equals(token)) {
            if (role == 0) {
                urlOderdetail = urlBase + "/order/app/info";
            } else if (role == 1) {
                urlOderdetail = urlBase + "/order/app/store-info";
            } else {
                urlOderdetail = urlBase + "/order/app/clerk-info";
            }
        } else {//未登陆状态（本地没有记录）
            Intent intent2 = new Intent(this, LoginActivity.class);
            Toast.makeText(this, "登陆过期，请重新登陆", Toast.LENGTH_SHORT).show();
            startActivity(intent2);
            finish();
        }
    }

    /**
     * 显示手动输入对话框
     */
    private void showTextDialog(String dialogTitle, final int countSize) {
        // Returning false for empty text means no lookup is started; any other text is handed to
        // onQrcodeFetched and true is returned.
        DialogEditYourself dialogEdit = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                // This local shadows the orderNumber field, which is only assigned inside
                // onQrcodeFetched.
                String orderNumber = editText.getText().toString();
                if (TextUtils.isEmpty(orderNumber)) {
                    return false;
                }
                SunmiscBackScanActivity.this.onQrcodeFetched(orderNumber);
                return true;
            }

            @Override
            public void editStyleYouself(EditText editText) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public int countSizeYouself() {
                return countSize;
            }
        };
        dialogEdit.showTextDialog(dialogTitle);
        dialogEdit.setInputShow();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // A 250 ms buzz, fired once a lookup request has been sent.
        vibrator.vibrate(250);
    }

    /**
     * Decoded codes reach this activity through onQrcodeFetched, so this Delegate callback does
     * nothing.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("BackScan", "打开相机出错");
    }


    /**
     * Built without a Looper while the activity is created, so it handles messages on the main
     * thread and may touch views. Code 3 opens a detail screen; 1003, 4 and 0 show a message and
     * re-arm the scanner; 1 and any other code only hide the loading overlay.
     */
    private Handler handlerOrder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // Same prefix rule as onQrcodeFetched: "20123" opens OrderDetailActivity and
                    // "881234" opens MemberRecordDetailActivity; the scan screen finishes in both
                    // cases, and also when neither prefix matches.
                    if (orderNumber.startsWith("2")) {
                        //订单型的
                        Intent intent1 = new Intent(context, OrderDetailActivity.class);
                        intent1.putExtra("orderNumber", orderNumber);
                        startActivity(intent1);
                    }else if (orderNumber.startsWith("88")){
                        //会员卡
                        Intent intent1 = new Intent(context, MemberRecordDetailActivity.class);
                        intent1.putExtra("orderNumber", orderNumber);
                        startActivity(intent1);
                    }
                    finish();
                    break;
                case 1003:
                    // For 1003 msg.obj is cast to String, so the sender must put a String there;
                    // code 4 instead converts any object by concatenating it with "".
                    ConstraintUtils.showMessageCenter(context, (String) msg.obj);
                    // Showing the scan view and resetting the preview callback lets the fragment
                    // deliver the next scan after a failed lookup.
                    mQrFragment.showScanView();
                    mQrFragment.resetPreviewCallback();
                    break;
                case 4:
                    Toast.makeText(context, msg.obj + "", Toast.LENGTH_SHORT).show();
                    mQrFragment.showScanView();
                    mQrFragment.resetPreviewCallback();
                    break;
                case 0:
                    Toast.makeText(context, "联网失败,请检查网络", Toast.LENGTH_SHORT).show();
                    mQrFragment.showScanView();
                    mQrFragment.resetPreviewCallback();
                    break;
                case 1:
                    break;
            }
            loadingHide();
        }
    };

    public void loadingShow() {
        // The loading image is animated first, then its container is made visible; loadingHide
        // only hides the container.
        LoadingUtil.loadingShow(this, loadingImageView);
        loadingBack.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        loadingBack.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Translucent status and navigation flags are added again on every resume, from KitKat
        // upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onQrcodeFetched(final String result) {
        // The body is posted to the UI thread because it changes views and starts dialogs and
        // requests from whatever thread delivered the code.
        runOnUiThread(new Runnable() {


            @Override
            public void run() {
                orderNumber = result;
                String orderHead = orderNumber.substring(0, 1);
                // Only codes starting with "2" or "88" start a lookup; for example "12345" or
                // "8123" match neither, and the scanner is simply re-armed.
                if (orderNumber.startsWith("2")) {
                    /**订单型的*/
                    loadingShow();
                    mQrFragment.hideScanView();
                    OrderDetailServices orderDetailServices = new OrderDetailServices(context);
                    // The result is reported asynchronously as a Message to handlerOrder, which
                    // hides the loading overlay again.
                    orderDetailServices.getOrderIsExist(urlOderdetail, result, token, handlerOrder);
                    vibrate();
                }else if (orderNumber.startsWith("88")){
                    /**会员卡类型*/
                    loadingShow();
                    mQrFragment.hideScanView();
                    OrderDetailServices orderDetailServices = new OrderDetailServices(context);
                    // Member card lookups use a fixed path on the base URL, whatever the stored
                    // role.
                    String memerUrl = InternetUtils.getBaseUrl() + "/mbr/order/detail/";
                    orderDetailServices.getMbrOrderIsExist(memerUrl, result, token, handlerOrder);
                    vibrate();
                }else {
                    mQrFragment.showScanView();
                    mQrFragment.resetPreviewCallback();
                }
            }
        });
    }
}
