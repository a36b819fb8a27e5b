/*
 * Runs a camera scan screen that turns a scanned code or a typed order number into an order
 * lookup. initURLAndRole reads the stored role and token and picks the order-detail endpoint
 * before any scan can happen. Both the ZBar view delegate and the manual input dialog feed
 * onScanQRCodeSuccess. That method sends only codes starting with "2" to OrderDetailServices,
 * which reports back through handlerOrder. The handler either opens OrderDetailActivity with the
 * order number and finishes, or resumes scanning; in every case it hides the loading overlay.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailServices;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.PermissionTool;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.umeng.analytics.MobclickAgent;

import qiu.niorgai.StatusBarCompat;

/**
 * Receives scan results as the QRCodeView delegate; the scanner view is started in onStart and
 * stopped in onStop.
 */
public class ConvertScanActivity extends AppCompatActivity implements QRCodeView.Delegate {
    private QRCodeView mQRCodeView;
    private SharedPreferences mySharedPreferences;
    private Context context;

    private TextView twInput, twTitle;
    private String orderNumber;
    /**
     * role holds the preference value under "type", where -1 means it is missing; it selects the
     * endpoint in initURLAndRole.
     */
    private int role, status = 0, status2 = 0;
    /**
     * True means the next tap on the function button turns the flashlight on; false means it turns
     * it off.
     */
    private boolean flashBoolean = true;
    /**
     * urlOderdetail stays null if initURLAndRole sends the user to login instead of choosing an
     * endpoint.
     */
    private String token, urlBase, urlOderdetail;

    private LinearLayout loadingBack;
    private ImageView loadingImageView;
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.centToolbar));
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
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Toggles the flashlight and flips flashBoolean, so each tap alternates between open and
        // close.
        ImageView btn_funcotion = (ImageView) findViewById(R.id.btn_funcotion);
        btn_funcotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flashBoolean) {
                    mQRCodeView.openFlashlight();
                    flashBoolean = false;
                } else {
                    mQRCodeView.closeFlashlight();
                    flashBoolean = true;
                }
            }
        });

        twInput = (TextView) findViewById(R.id.tw_card_input_number);
        twInput.setText("请输入订单编号");
        twInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用键盘编辑框
                showTextDialog("请输入订单编号", 24);
            }
        });
        twTitle = (TextView) findViewById(R.id.toolbar_title);
        context = ConvertScanActivity.this;
        urlBase = InternetUtils.getBaseUrl();


        // The delegate must be set before onStart starts spotting, or decoded results would have
        // no receiver.
        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        mQRCodeView.setDelegate(this);

        // On a failed login check this calls finish(), but onCreate keeps running, so the
        // permission checks below still execute.
        initURLAndRole();
        //安卓6.0以上版本动态获取相机权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // finish() does not return from onCreate, so when permission is missing the
            // camera-usability check below may show a second toast.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Toast mToast = Toast.makeText(context, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
                finish();
            }
        }
        if (!PermissionTool.isCameraCanUse()) {
            Toast mToast = Toast.makeText(context, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
            finish();
        }
    }

    /**
     * 初始化URL和获取角色
     */
    private void initURLAndRole() {
        mySharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        // The defaults -1 and "null" stand for missing login data, and either one sends the user
        // to LoginActivity.
        role = mySharedPreferences.getInt("type", -1);
        token = mySharedPreferences.getString("token", "null");
        if (role == -1 || "null".equals(token)) {
            Intent intent = new Intent(this, LoginActivity.class);
            Toast.makeText(this, "登陆过期，请重新登陆", Toast.LENGTH_SHORT).show();
            startActivity(intent);
            finish();
        } else {
            //根据角色选择订单详情接口
            switch (role) {
                case 0:
                    urlOderdetail = urlBase + "/order/app/info";
                    break;
                case 1:
                    urlOderdetail = urlBase + "/order/app/store-info";
                    break;
                default:
                    urlOderdetail = urlBase + "/order/app/clerk-info";
            }
        }
    }

    /**
     * 弹出文本编辑框
     */
    private void showTextDialog(String hitText, int countSize) {
        // Anonymous dialog whose OK handler returns false for empty text without calling
        // onScanQRCodeSuccess. Any non-empty text goes through the same path as a camera scan.
        DialogEditYourself dialogEditYourself = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                String text = editText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return false;
                }
                //下面为回调的文本内容
                onScanQRCodeSuccess(text);
                return true;
            }

            @Override
            public void editStyleYouself(EditText editText) {
                // Numeric keyboard, since the order numbers accepted here are checked by their
                // leading digit.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public int countSizeYouself() {
                //下面为最多编辑的字数
                return countSize;
            }
        };
        dialogEditYourself.showTextDialog(hitText);
        dialogEditYourself.setInputShow();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The camera is restarted on every onStart because onStop releases it, for example when
        // the user returns from another screen.
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(250);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Stored in a field so handlerOrder can pass the same number to OrderDetailActivity after
        // the asynchronous lookup.
        orderNumber = result;

        //进行订单号检查
        if (orderNumber.substring(0, 1).equals("2")) {
            loadingShow();
            // Spotting stops while the request is in flight so a second decode cannot start
            // another lookup; handlerOrder restarts it.
            mQRCodeView.stopSpotAndHiddenRect();
            // The result comes back on handlerOrder, using the endpoint that initURLAndRole chose
            // for the role.
            new OrderDetailServices(context).getOrderIsExist(urlOderdetail, result, token, handlerOrder);

            vibrate();
        } else {
            // Non-matching codes get no message; the scanner simply resumes.
            mQRCodeView.startCamera();
            mQRCodeView.startSpot();
            mQRCodeView.showScanRect();
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("BackScan", "打开相机出错");
    }


    //等待动画
    public void loadingShow() {
        LoadingUtil.loadingShow(this, loadingImageView);
        loadingBack.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        loadingBack.setVisibility(View.GONE);
    }

    //获取订单状态handler
    private Handler handlerOrder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // After a network failure the camera and spotting restart, but the scan
                    // rectangle hidden before the request stays hidden.
                    mQRCodeView.startCamera();
                    mQRCodeView.startSpot();

                    Toast.makeText(context, "联网失败,请检查网络", Toast.LENGTH_SHORT).show();
                    break;
                case 1://error
                    break;
                case 3:
                    // The order number from the scan is handed over, and this screen closes so
                    // Back does not return to the scanner.
                    Intent intent = new Intent(context,OrderDetailActivity.class);
                    intent.putExtra("orderNumber", orderNumber);
                    startActivity(intent);
                    finish();
                    break;
                case 4://error
                    Toast.makeText(context, msg.obj + "",
                            Toast.LENGTH_SHORT).show();
                    mQRCodeView.startCamera();
                    mQRCodeView.showScanRect();
                    break;
                default:
                    break;
            }
            // Runs for every message code, including 3 after finish(), so spotting resumes and the
            // overlay hides however the lookup ended.
            mQRCodeView.startSpot();
            loadingHide();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics resume call, paired with the pause call in onPause.
        MobclickAgent.onResume(this);
        // Translucent status and navigation flags are added again on each resume from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏和导航栏
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
