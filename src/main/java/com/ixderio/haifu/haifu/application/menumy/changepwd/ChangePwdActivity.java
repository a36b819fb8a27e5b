/*
 * Changes the signed-in account's login password. changePwd checks the three fields on the main
 * thread, then a new thread sends them with the stored username through LoginService.reset and
 * signals handler. showMessage reads the result from changeResponse on the main thread: success
 * closes the screen, and error code 000006 passes control to LogoutUtils.logout with this same
 * handler. Any other failure shows the server's message. The 1000 to 1003 branches handle the
 * messages that the logout call sends back.
 */
package com.ixderio.haifu.haifu.application.menumy.changepwd;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginService;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.util.HashMap;

/**
 * 修改登录密码：账号不变，输入原密码和两次新密码
 */
public class ChangePwdActivity extends BasicActivity {

    /**
     * Message what code sent when the change request has finished.
     */
    private static final int GET_DATA = 102;

    private Context context;
    private EditText etOldPwd, etNewPwd, etNewPwdAgain;
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    /**
     * Written by the worker thread before it sends GET_DATA and then read by showMessage; it keeps
     * the previous attempt's value until the next request overwrites it.
     */
    private Response changeResponse;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, so replies from the logout path also hide the overlay.
            loadingHide();
            switch (msg.what) {
                case GET_DATA:
                    showMessage();
                    break;
                case 1000:
                case 1003:
                    ConstraintUtils.showMessageCenter(context, (String) msg.obj);
                    break;
                case 1001:
                    // 1001 clears the stored login content through LogoutUtils.logoutClearContent.
                    LogoutUtils.logoutClearContent(ChangePwdActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(context, "操作失败");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText("修改登录密码");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        etOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        etNewPwdAgain = (EditText) findViewById(R.id.et_new_pwd_again);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        Button btnChange = (Button) findViewById(R.id.btn_change_pwd);
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePwd();
            }
        });
    }

    private void changePwd() {
        // Input is trimmed before both the checks and the request, so " abc123 " is sent as
        // "abc123".
        final String oldPwd = etOldPwd.getText().toString().trim();
        final String newPwd = etNewPwd.getText().toString().trim();
        final String newPwdAgain = etNewPwdAgain.getText().toString().trim();
        // 账号不改，沿用当前登录的账号
        final String username = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("username", "");

        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwdAgain)) {
            ConstraintUtils.showMessageCenter(context, "请填写完全");
            return;
        }
        // Exactly six characters passes: "12345" is rejected and "123456" is accepted.
        if (newPwd.length() < 6 || newPwdAgain.length() < 6) {
            ConstraintUtils.showMessageCenter(context, "请输入6位以上的新密码");
            return;
        }
        // Compared after trimming, so "abcdef" and "abcdef " count as equal.
        if (!newPwd.equals(newPwdAgain)) {
            ConstraintUtils.showMessageCenter(context, "新密码与确认密码不一致");
            return;
        }
        // When offline, no thread starts and the loading overlay is never shown.
        if (!InternetUtils.isNetworkConnected(context)) {
            ConstraintUtils.showMessageCenter(context, "网络未连接");
            return;
        }
        loadingShow();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("name", username);                // 账号
                paramsMap.put("password", oldPwd);              // 原密码
                paramsMap.put("newPassword", newPwd);           // 新密码
                paramsMap.put("verifyPassword", newPwdAgain);   // 确认新密码
                // The data part is parsed as Object.class; only the success flag and error fields
                // are used afterwards.
                changeResponse = new LoginService(context).reset(paramsMap, Object.class);
                handler.sendEmptyMessage(GET_DATA);
            }
        }).start();
    }

    private void showMessage() {
        // A null result is shown as a plain failure, with no server message.
        if (changeResponse == null) {
            ConstraintUtils.showMessageCenter(context, "操作失败");
        } else if (changeResponse.isSuccess()) {
            ConstraintUtils.showMessageCenter(context, "修改成功");
            finish();
        } else if ("000006".equals(changeResponse.getErr_code())) {
            // Instead of a message, this error code hands over to the logout flow, whose results
            // come back to handler as codes 1000 to 1003.
            LogoutUtils.logout(context, handler);
        } else {
            ConstraintUtils.showMessageCenter(context, changeResponse.getErr_msg());
        }
    }

    public void loadingShow() {
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        // Only hides the overlay; this screen has no refresh layout to reset.
        ltLoadRefresh.setVisibility(View.GONE);
    }
}
