/*
 * Signs a user in by password or SMS code, then runs a chain of steps on the main-thread handler
 * before opening the home screen. login hands the request to LoginService along with this handler.
 * LOGIN_SUCCESS starts getMyDetail on a worker thread, which loads the profile and print settings
 * and answers with GET_DETAIL. afterDetail then either sends a never-renamed account to
 * ResetActivity or asks for the role list, whose arrival is stored and opens MainActivity. The
 * codeLogin flag decides which fields are checked, which endpoint is called and whether the
 * agreement is shown afterwards.
 */
package com.ixderio.haifu.haifu.application.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.forgetpassword.ForgotPasswordStepOneActivity;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.AESUtils;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.PrintInfo;
import com.ixderio.haifu.haifu.base.service.MySelfDetialService;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 登录：账号密码登录或手机验证码登录，可记住密码；
 * 登录成功后缓存个人信息、打印配置和角色权限，再进入首页
 */
public class LoginActivity extends BasicActivity implements View.OnClickListener {

    /**
     * LOGIN_SUCCESS leads to getMyDetail, GET_DETAIL leads to afterDetail, and GET_DATA_SUCCESS
     * leads to openMainActivity, so these values tie the login steps together.
     */
    private static final int LOGIN_SUCCESS = 2;                 // LoginService：登录成功
    private static final int LOGIN_FAIL = 3;                    // LoginService：登录失败，obj 为提示
    private static final int GET_DETAIL = 4;                    // 个人信息、打印配置已取，arg1 = 1 成功
    private static final int GET_DATA_SUCCESS = 200;            // 角色权限列表
    private static final int GET_DATA_FAIL = 201;
    /**
     * A count of 0 or less resets the button; any positive count keeps it disabled and shows it,
     * for example 45 shows "45s".
     */
    private static final int CODE_COUNT_DOWN = 100124;          // 验证码倒计时，obj 为剩余秒数
    private static final int CODE_FAIL = 100125;                // 获取验证码失败，obj 为提示

    private Context context;
    private EditText etAccount;
    private EditText etPassword;
    private EditText etCode;
    private LinearLayout llCode;
    private Button btnGetCode;
    private CheckBox cbRemember;
    private TextView tvLoginMode;
    private LinearLayout ltLoadRefresh;                         // 圆形加载圈
    private ImageView loadingImageView;

    /**
     * False means password login. Only changeLoginMode flips it, and login and openMainActivity
     * read it.
     */
    private boolean codeLogin = false;                          // 验证码登录

    /**
     * Bound to the thread that builds the activity, so worker threads such as the one in
     * getMyDetail reach the views only through messages to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGIN_SUCCESS:
                    // The profile must be fetched before afterDetail, which decides what happens
                    // next from the stored profile values.
                    getMyDetail();
                    break;
                case LOGIN_FAIL:
                    loadingHide();
                    ConstraintUtils.showMessageCenter(context, (String) msg.obj);
                    break;
                case GET_DETAIL:
                    if (msg.arg1 == 1) {
                        afterDetail();
                    } else {
                        // The print settings do not affect this branch; only a failed profile load
                        // ends here.
                        loadingHide();
                        ConstraintUtils.showMessageCenter(context, "获取用户信息失败，请重试");
                    }
                    break;
                case GET_DATA_SUCCESS:
                    // 角色权限保存后首页据此显示功能
                    ArrayList datalist = (ArrayList) msg.obj;
                    MyInfoUtils.getInstance(context).setDataList(
                            MyInfoUtils.getInstance(context).getEditor(),
                            "RoleFunctionBean",
                            datalist);
                    openMainActivity();
                    break;
                case GET_DATA_FAIL:
                    loadingHide();
                    ConstraintUtils.showMessageCenter(context, getString(R.string.lianjiechaoshi));
                    break;
                case CODE_COUNT_DOWN:
                    int second = (Integer) msg.obj;
                    if (second > 0) {
                        btnGetCode.setEnabled(false);
                        btnGetCode.setText(second + "s");
                    } else {
                        btnGetCode.setEnabled(true);
                        btnGetCode.setText(getString(R.string.huoquyanzhengma));
                    }
                    break;
                case CODE_FAIL:
                    btnGetCode.setEnabled(true);
                    ConstraintUtils.showMessageCenter(context, (String) msg.obj);
                    break;
                // Hides the overlay and passes this same handler on to LogoutUtils.logout.
                case 1111:
                    loadingHide();
                    LogoutUtils.logout(context, handler);
                    break;
                // Clears the stored content without hiding the loading overlay.
                case 1001:
                case 1002:
                    LogoutUtils.logoutClearContent(context);
                    break;
                // obj carries the text to show.
                case 1000:
                case 1003:
                    loadingHide();
                    ConstraintUtils.showMessageCenter(context, (String) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        // initView must run first, because initAccount writes into the fields it looks up.
        initView();
        initAccount();
    }

    private void initView() {
        etAccount = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.et_password);
        etCode = (EditText) findViewById(R.id.et_code);
        llCode = (LinearLayout) findViewById(R.id.ll_code);
        btnGetCode = (Button) findViewById(R.id.btn_get_code);
        cbRemember = (CheckBox) findViewById(R.id.cb_remember);
        tvLoginMode = (TextView) findViewById(R.id.tv_login_mode);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);

        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        tvLoginMode.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
    }

    // 记住的账号、密码
    private void initAccount() {
        SharedPreferences account = AccountUtils.getInstance(context).getMySharedPreferences();
        // "ischeck" decides both the checkbox state and whether a password is restored; the
        // account name is filled in either way.
        boolean isCheck = account.getBoolean("ischeck", false);
        etAccount.setText(account.getString("user", ""));
        cbRemember.setChecked(isCheck);
        if (isCheck) {
            // 记住的密码只以加密形式保存（"pwd"），解密失败时不填
            try {
                etPassword.setText(AESUtils.decrypt(account.getString("pwd", ""), "pwdAES"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_mode:
                changeLoginMode();
                break;
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.tv_forget_password:
                Intent intent = new Intent(context, ForgotPasswordStepOneActivity.class);
                // The trimmed account is handed to the first reset step as "account".
                intent.putExtra("account", etAccount.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }

    // 切换密码登录 / 验证码登录
    private void changeLoginMode() {
        // Each tap flips the mode; typed text is kept, so a password stays in the hidden field
        // while code mode is active.
        codeLogin = !codeLogin;
        etPassword.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        llCode.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
        etAccount.setHint(codeLogin ? R.string.qingshurushoujihao : R.string.qingshuruzhanghao);
        tvLoginMode.setText(codeLogin ? R.string.mimadenglu : R.string.yanzhengmadenglu);
    }

    // 获取登录验证码
    private void getCode() {
        String tel = etAccount.getText().toString().trim();
        // The account field doubles as the phone number, and it must pass StringUtils.testPhoneNum
        // before any request is sent.
        if (!StringUtils.testPhoneNum(tel)) {
            ConstraintUtils.showMessageCenter(context, getString(R.string.qingshurushoujihao));
            return;
        }
        if (!InternetUtils.isNetworkConnected(context)) {
            ConstraintUtils.showMessageCenter(context, getString(R.string.wangluoweilianjie));
            return;
        }
        // Disabled before the request so that repeated taps cannot send several. CODE_FAIL, or the
        // countdown reaching 0, enables it again.
        btnGetCode.setEnabled(false);
        new LoginService(context, handler).getCodeMsg(tel);
    }

    private void login() {
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Checks run in this order: account, then password in password mode, then code in code
        // mode, then network. The first failure shows its message and returns before the overlay
        // appears.
        if (TextUtils.isEmpty(account)) {
            ConstraintUtils.showMessageCenter(context, getString(codeLogin ? R.string.qingshurushoujihao : R.string.qingshuruzhanghao));
            return;
        }
        if (!codeLogin && TextUtils.isEmpty(password)) {
            ConstraintUtils.showMessageCenter(context, getString(R.string.qingshurumima));
            return;
        }
        if (codeLogin && TextUtils.isEmpty(code)) {
            ConstraintUtils.showMessageCenter(context, getString(R.string.qingshuruyanzhengma));
            return;
        }
        if (!InternetUtils.isNetworkConnected(context)) {
            ConstraintUtils.showMessageCenter(context, getString(R.string.wangluoweilianjie));
            return;
        }
        // The overlay appears only after every check passes. From here it is hidden again by the
        // IOException catch or by the handler's failure and finish branches.
        loadingShow();
        String clientId = PushManager.getInstance().getClientid(getApplicationContext());
        // A new random UUID is made on every attempt, so two logins from the same device send
        // different values.
        String macCode = UUID.randomUUID().toString();
        LoginService loginService = new LoginService(context, handler);
        try {
            if (codeLogin) {
                // The remember choice is handed to LoginService and is not saved here; initAccount
                // reads the remembered values on the next start.
                loginService.loginCode(InternetUtils.getBaseUrl() + "/main/app/code-login", account, clientId, macCode, code, cbRemember.isChecked());
            } else {
                loginService.login(InternetUtils.getBaseUrl() + "/main/app/login", account, password, clientId, macCode, cbRemember.isChecked());
            }
        } catch (IOException e) {
            loadingHide();
        }
    }

    // 子线程：个人信息（角色 type 等）和打印配置
    private void getMyDetail() {
        // Runs off the main thread because setMsg and getPrintInfo are called synchronously and
        // can block and throw IOException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "");
                boolean success = false;
                try {
                    success = new MySelfDetialService(context).setMsg(InternetUtils.getBaseUrl() + "/main/app/search-my-details", token);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Print settings are fetched only after a successful profile load, and their
                // outcome does not change arg1, so a missing print config still lets login
                // continue.
                if (success) {
                    savePrintInfo();
                }
                // Message.obtain takes a message from the pool, and sendMessage hands it to the
                // handler on the main thread.
                Message message = Message.obtain();
                message.what = GET_DETAIL;
                message.arg1 = success ? 1 : 0;
                handler.sendMessage(message);
            }
        }).start();
    }

    // 打印配置：小票广告语、订单状态和入账方式、发票和优惠券功能
    private void savePrintInfo() {
        Response response = new LoginService(context).getPrintInfo(PrintInfo.class);
        // A null or unsuccessful response, or one without data, leaves the previously stored print
        // settings untouched.
        if (response != null && response.isSuccess() && response.getData() != null) {
            PrintInfo printInfo = (PrintInfo) response.getData();
            SharedPreferences.Editor editor = MyInfoUtils.getInstance(context).getEditor();
            editor.putString("TIMER_TASK_BEAN", new Gson().toJson(printInfo));
            // A null ticketing config is stored as an empty text. Each flag is true only for
            // exactly 1, so an invoice value of 0 or 2 stores false.
            editor.putString("PRINT_STRING", printInfo.getConfigTicketing() == null ? "" : printInfo.getConfigTicketing().getText());
            editor.putBoolean("IS_BILL_VISIBLE", printInfo.getInvoice() == 1);
            editor.putBoolean("IS_MEMBER_THREE", printInfo.getCanUseCoupon() == 1);
            // commit writes synchronously, which is fine on this worker thread and means the
            // values are saved before GET_DETAIL is posted.
            editor.commit();
        }
    }

    private void afterDetail() {
        SharedPreferences myInfo = MyInfoUtils.getInstance(context).getMySharedPreferences();
        // A missing count reads as 0 and is treated as never renamed.
        if (myInfo.getInt("editUsernameCount", 0) == 0) {
            // 账号从未修改过：须先重置账号和密码，再用新账号登录
            loadingHide();
            // The password is cleared and the login screen is not finished, so after the reset the
            // user comes back here and must type the new password.
            etPassword.setText("");
            Intent intent = new Intent(context, ResetActivity.class);
            // Falls back to the typed account when the stored profile has no username.
            intent.putExtra("account", myInfo.getString("username", etAccount.getText().toString().trim()));
            startActivity(intent);
            return;
        }
        // The role list comes back through this handler as GET_DATA_SUCCESS or GET_DATA_FAIL.
        new LoginService(context, handler).getRoleFunction();
    }

    private void openMainActivity() {
        loadingHide();
        // MainActivity is started first, so the agreement screen opens on top of it.
        startActivity(new Intent(context, MainActivity.class));
        if (codeLogin) {
            // 验证码登录：未同意过平台协议时显示协议
            SharedPreferences myInfo = MyInfoUtils.getInstance(context).getMySharedPreferences();
            String url = myInfo.getString("url", null);
            // Shown only when "agreed" is not exactly "true" and a url is stored; password logins
            // never reach this check.
            if (!"true".equals(myInfo.getString("agreed", null)) && !TextUtils.isEmpty(url)) {
                PlatformAgreementActivity.jumpToAgreementWebActivity(context, getString(R.string.pingtaifuwuxieyi), url);
            }
        }
        // Removes the login screen so that Back from the home screen does not return to it.
        finish();
    }

    /**
     * 圆形加载圈显示
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * 圆形加载圈隐藏
     */
    public void loadingHide() {
        // Hides only the container; loadingShow must run again to show it.
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * 清空任务栈后打开登录页（登录失效时）
     */
    public static void startActivityAndClearTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK. Together they drop the existing
        // back stack, so Back cannot reach screens of the ended session, and NEW_TASK also lets a
        // non-activity context start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
