/*
 * Splash screen that starts the app's services and decides where the user goes next. onCreate sets
 * up analytics, push, the serial port through MachineManage, a log-writing thread and
 * DownloadService, and checks permissions through LaunchActivityPermissionsDispatcher. Once all
 * permissions are held, doSomething looks at the stored token and the network and posts a delayed
 * message to handler. handler then opens login or the guide, or asks LoginService for role
 * functions; on GET_DATA_SUCCESS it saves them and opens MainActivity, carrying any orderNumber
 * extra along.
 */
package com.ixderio.haifu.haifu.application.launch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.launch.introducer.GuideActivity;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.login.LoginService;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.base.component.getui.PushIntentService;
import com.ixderio.haifu.haifu.base.component.getui.PushService;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.service.DownloadService;
import com.ixderio.haifu.haifu.machine.MachineManage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import qiu.niorgai.StatusBarCompat;

@RuntimePermissions
public class LaunchActivity extends AppCompatActivity {

    private static final int UI_ANIMATION_DELAY = 1000;

    private MyInfoUtils myInfoUtils;
    private SharedPreferences sharedPreferences;

    /**
     * Message codes handled by handler. doSomething posts START_ACTIVITY and MAIN_ACTIVITY; the
     * rest can come from LoginService or LogoutUtils, which are given this handler.
     */
    private static final int START_ACTIVITY = 1;
    private static final int MAIN_ACTIVITY = 2;
    private static final int GET_DATA_SUCCESS = 200;
    private static final int GET_DATA_FAIL = 201;
    private static final int TOKEN_USEABLE = 202;
    private Context context;


    private PushManager pushManager;
    private String clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);



        myInfoUtils = MyInfoUtils.getInstance(this);
        sharedPreferences = myInfoUtils.getMySharedPreferences();
        // If every permission is already held, doSomething runs right here, before the rest of
        // onCreate. Otherwise it waits until onRequestPermissionsResult delivers the answer.
        LaunchActivityPermissionsDispatcher.doSomethingWithCheck(this);


        final MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APPKEY", "");
        MobclickAgent.startWithConfigure(config);

        StatusBarCompat.translucentStatusBar(this);
        StatusBarCompat.translucentStatusBar(this, true);
        MyApplication.getInstance().addActivity(this);

        // 个推初始化
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);

        // 初始化底层串口
        MachineManage.getMachine().getBankCardable().initSerialNo();
        context = this;
        //启动打印日志线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtils.writeToFile("launcher");

            }
        }).start();

       // Because it is launched with startService, DownloadService keeps running after this
       // activity finishes, until it is stopped.
       this.startService(new Intent(this.getApplicationContext(),DownloadService.class));
    }

    /**
     * The dispatcher calls this on any denial. It only shows a centered long toast and navigates
     * nowhere, so the splash stays open.
     */
    @OnPermissionDenied({Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE})
    public void doFailSomething() {
        Toast toast = Toast.makeText(this, "软件需要网络、拍照和定位权限，请设置后重试", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @NeedsPermission({Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void doSomething() {
        // 获取权限成功
        MyInfoUtils.getInstance(context).getMySharedPreferences().getString("BuildConfig.VERSION_NAME", "");

        // A missing token reads as "none", getToken's default, so after one second the user goes
        // to login or the guide.
        if (getToken().equals("none")) {
            handler.sendEmptyMessageDelayed(START_ACTIVITY, 1000);
        } else {
            // With a token but no network, the user is also sent to login or the guide rather than
            // the main screen.
            if (!InternetUtils.isNetworkConnected(this)) {
                ConstraintUtils.showMessageCenter(this, "网络未连接");
                handler.sendEmptyMessageDelayed(START_ACTIVITY, 1000);
            } else {
                // Token and network are both present. MAIN_ACTIVITY checks the network again when
                // it fires one second later, then fetches role functions.
                handler.sendEmptyMessageDelayed(MAIN_ACTIVITY, 1000);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding lets the dispatcher run doSomething or doFailSomething for its request
        // code.
        LaunchActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void getPermission() {
    }


    private String getToken() {
        SharedPreferences sharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        String token = sharedPreferences.getString("token", "none");
        return token;
    }

    /**
     * Returns the orderNumber extra of the launching intent, or null when there is no intent or no
     * such extra.
     */
    private String getOrderNumber() {
        Intent intent = getIntent();
        if (intent != null) {
            String orderNumber = intent.getStringExtra("orderNumber");
            return orderNumber;
        }
        return null;
    }


    /**
     * Built while the activity is constructed on the main thread, so this Handler uses the main
     * looper. Its messages therefore run on the UI thread and can start activities.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_ACTIVITY:
                    startLoginActivity();
                    break;
                case MAIN_ACTIVITY:
                    // If the network dropped during the delay, only a message is shown and the
                    // splash stays open.
                    if (!InternetUtils.isNetworkConnected(LaunchActivity.this)) {
                        ConstraintUtils.showMessageCenter(LaunchActivity.this, "网络未连接");
                    } else {
                        // LoginService receives this handler so that its answer can be posted back
                        // as one of the cases below.
                        new LoginService(LaunchActivity.this, handler).getRoleFunction();
                    }
                    break;
                // token可用
                case TOKEN_USEABLE:
                    if (!InternetUtils.isNetworkConnected(LaunchActivity.this)) {
                        ConstraintUtils.showMessageCenter(LaunchActivity.this, "网络未连接");
                    } else {
                        new LoginService(LaunchActivity.this, handler).getRoleFunction();
                    }
                    break;
                case 1111:
                    LogoutUtils.logout(LaunchActivity.this, handler);
                    break;
                case GET_DATA_SUCCESS:
                    // msg.obj must be an ArrayList or the cast throws. The list is saved under
                    // "RoleFunctionBean" before MainActivity is opened.
                    ArrayList datalist = (ArrayList) msg.obj;
                    MyInfoUtils.getInstance(LaunchActivity.this).setDataList(
                            MyInfoUtils.getInstance(LaunchActivity.this).getEditor(),
                            "RoleFunctionBean",
                            datalist);
                    openActivity();
                    break;
                case GET_DATA_FAIL:
                    startLoginActivity();
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(LaunchActivity.this);
                    break;
                case 1002:
                    LogoutUtils.logoutClearContent(LaunchActivity.this);
                    break;
                case 1000:
                    // msg.obj must be a String here, or the cast throws.
                    String message = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(LaunchActivity.this, message);
                    break;
            }
        }
    };

    private Boolean isFirstOpen() {
        AccountUtils accountUtils = AccountUtils.getInstance(context);
        SharedPreferences sharedPreferences = accountUtils.getMySharedPreferences();
        // Defaults to true when "firstOpen" was never stored, so a fresh install goes to
        // GuideActivity.
        boolean isFirstOpen = sharedPreferences.getBoolean("firstOpen", true);
        return isFirstOpen;
    }

    private void openActivity() {
        String orderNumber = getOrderNumber();
        Intent intent = new Intent(this, MainActivity.class);
        if (orderNumber != null) {
            intent.putExtra("orderNumber", orderNumber);
        }
        startActivity(intent);
        // finish() removes the splash from the back stack, so pressing Back in MainActivity does
        // not return here.
        finish();
    }

    private void startLoginActivity() {
        if (!isFirstOpen()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(context, GuideActivity.class));
        }
        // The splash is finished on both branches, so it is never left under the login or guide
        // screen.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session calls are paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
