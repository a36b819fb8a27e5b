/*
 * Identifies an order by scanning its number or typing it in, then opens that order's detail
 * screen. onCreate reads the role and token from shared preferences and sends the user to login if
 * either is missing; otherwise it picks a role-specific order-detail URL. Numbers starting with
 * "2" are looked up as normal orders, numbers starting with "88" as member orders, and any other
 * number restarts scanning. OrderDetailServices reports back through handlerOrder on the main
 * thread. Message 3 opens the matching detail activity and finishes; the other handled codes show
 * a message and reopen the camera.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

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
import com.umeng.analytics.MobclickAgent;

import qiu.niorgai.StatusBarCompat;

public class BackScanActivity extends AppCompatActivity implements QRCodeView.Delegate {
    private TextView twTitle;
    private TextView twInput;
    /**
     * True means the next tap on the function button turns the flashlight on; each tap flips it.
     */
    private boolean flashBoolean = true;     //手电筒
    private Context context;
    private LinearLayout loadingBack;
    private ImageView loadingImageView;
    private QRCodeView mQRCodeView;
    /**
     * Set by each scan or manual entry; handlerOrder rereads its prefix to choose the detail
     * screen, so it must still hold the number of the pending lookup.
     */
    private  String orderNumber;

    private int status = 0;
    private int status2 = 0;

    private SharedPreferences mySharedPreferences;
    private String urlBase;
    private String urlOderdetail;
    private String token;
    /**
     * The "type" value from preferences, -1 when absent; it selects the order-detail URL.
     */
    private int role;
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    /**
     * Bound to the main thread's looper at construction and passed to both lookup calls, so every
     * reply is handled on the UI thread.
     */
    private  Handler handlerOrder = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 0 shows a network failure toast and reopens the preview and scan frame.
                case 0:
                    Toast.makeText(context, "联网失败,请检查网络", Toast.LENGTH_SHORT).show();
                    mQRCodeView.startCamera();
                    mQRCodeView.showScanRect();
                    break;
                // Code 3 is shared by both lookups, so the prefix is checked again: "2" opens
                // OrderDetailActivity and "88" opens MemberRecordDetailActivity. Either way the
                // number goes under "orderNumber" and this activity finishes.
                case 3:
                    if (orderNumber.startsWith("2")) {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("orderNumber", orderNumber);
                        startActivity(intent);
                    } else if (orderNumber.startsWith("88")) {
                        Intent intent = new Intent(context, MemberRecordDetailActivity.class);
                        intent.putExtra("orderNumber", orderNumber);
                        startActivity(intent);
                    }
                    finish();
                    break;
                case 1003:
                    // Code 1003 expects a String in msg.obj and shows it centred.
                    ConstraintUtils.showMessageCenter(context, (String) msg.obj);
                    mQRCodeView.startCamera();
                    mQRCodeView.showScanRect();
                    break;
                case 4:
                    // Concatenating with "" turns a null obj into the text "null" instead of
                    // throwing.
                    Toast.makeText(context, msg.obj + "", Toast.LENGTH_SHORT).show();
                    mQRCodeView.startCamera();
                    mQRCodeView.showScanRect();
                    break;
            }
            // Runs for every message, including unlisted codes and code 3 before the finish takes
            // effect: recognition restarts and the loading overlay is hidden.
            mQRCodeView.startSpot();
            loadingHide();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.centToolbar));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_scan);
        loadingBack = (LinearLayout) findViewById(R.id.loading_pay);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setBackgroundColor(getResources().getColor(R.color.noneColor));
            toolbar.setNavigationIcon(R.mipmap.icon_return_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    finish();
                }
            });
        }
        ((ImageView) findViewById(R.id.btn_funcotion)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flashBoolean) {
                    mQRCodeView.openFlashlight(); // 打开闪光灯
                    flashBoolean = false;
                } else {
                    mQRCodeView.closeFlashlight(); // 关闭闪光灯
                    flashBoolean = true;
                }
            }
        });
        twInput = (TextView) findViewById(R.id.tw_card_input_number);
        // Tapping the prompt opens manual entry, limited to 24 characters.
        twInput.setText("请输入订单编号");
        twInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTextDialog("请输入订单编号", 24);
            }
        });
        twTitle = (TextView) findViewById(R.id.toolbar_title);
        context = this;
        // Must be set before initURLAndRole, which builds the detail URL from it.
        urlBase = InternetUtils.getBaseUrl();
        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        mQRCodeView.setDelegate(this);
        // May start LoginActivity and finish, but onCreate still continues to the camera checks
        // below.
        initURLAndRole();
        // Runtime permission is checked on API 23 and up and PermissionTool on every version;
        // finish() does not stop onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Toast toast = Toast.makeText(context, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                finish();
            }
        }
        if (!PermissionTool.isCameraCanUse()) {
            Toast toast = Toast.makeText(context, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            finish();
        }
    }

    /**
     * The literal "null" is the default that marks a missing token. Role 0 uses /order/app/info,
     * role 1 uses /order/app/store-info, and role 2 or any other value uses /order/app/clerk-info.
     * For example, role 1 yields urlBase + "/order/app/store-info".
     */
    private void initURLAndRole() {
        mySharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        role = mySharedPreferences.getInt("type", -1);
        token = mySharedPreferences.getString("token", "null");
        if (role == -1 || "null".equals(token)) {
            Intent intent = new Intent(this, LoginActivity.class);
            Toast.makeText(this, "登陆过期，请重新登陆", Toast.LENGTH_SHORT).show();
            startActivity(intent);
            finish();
        } else {
            switch (role) {
                case 0://超级权限
                    urlOderdetail = urlBase + "/order/app/info";
                    break;
                case 1://店长权限
                    urlOderdetail = urlBase + "/order/app/store-info";
                    break;
                case 2://员工权限
                default:
                    urlOderdetail = urlBase + "/order/app/clerk-info";
                    break;
            }
        }
    }

    /**
     * Builds an anonymous DialogEditYourself whose OK handler returns false on empty input.
     * Non-empty input goes down the same path as a scan, and the field accepts digits only with
     * codeSize as its count limit.
     */
    private void showTextDialog(String hint, final int codeSize) {
        DialogEditYourself dialog = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                String content = editText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return false;
                }
                // Typed numbers take exactly the scan path, including the prefix routing and
                // vibration.
                onScanQRCodeSuccess(content);
                return true;
            }

            @Override
            public void editStyleYouself(EditText editText) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public int countSizeYouself() {
                return codeSize;
            }
        };
        dialog.showTextDialog(hint);
        dialog.setInputShow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Scanning restarts on every onStart, so returning from another screen resumes it.
        mQRCodeView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mQRCodeView.startSpot(); // 开始识别
        mQRCodeView.showScanRect(); // 显示扫描框
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera(); // 关闭摄像头预览
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 250 ms pulse, used only when a lookup is actually sent.
        vibrator.vibrate(250);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Stored before any request so handlerOrder can route the reply by its prefix.
        orderNumber = result;
        String format = orderNumber.substring(0,1);
        // The two prefixes cannot overlap, since "88" starts with 8, so at most one lookup runs
        // per number.
        if (orderNumber.startsWith("2")) {//普通订单
            loadingShow();
            // Recognition stops and the frame is hidden while waiting, so no second result can
            // start another lookup; handlerOrder restarts recognition.
            mQRCodeView.stopSpotAndHiddenRect();
            new OrderDetailServices(context).getOrderIsExist(
                    urlOderdetail, result, token, handlerOrder);
            vibrate();
        } else if (orderNumber.startsWith("88")) {//会员订单
            loadingShow();
            mQRCodeView.stopSpotAndHiddenRect();
            new OrderDetailServices(context).getMbrOrderIsExist(
                    InternetUtils.getBaseUrl() + "/mbr/order/detail/", result, token, handlerOrder);
            vibrate();
        } else {//未知订单类型，重新扫描
            // An unknown prefix gets no loading overlay or vibration; scanning simply resumes.
            mQRCodeView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
            mQRCodeView.startSpot(); // 开始识别
            mQRCodeView.showScanRect(); // 显示扫描框
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("BackScan", "打开相机出错");
    }

    public void loadingShow() {
        // Starts the loading animation, then shows its container; unlike the other activity there
        // is no null check.
        LoadingUtil.loadingShow(this, loadingImageView);
        loadingBack.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        loadingBack.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with onPause.
        MobclickAgent.onResume(this);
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
}
