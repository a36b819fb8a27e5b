/*
 * Lets a user change the account name and password of an account passed in the intent. The button
 * runs reset, which reads the four fields into the bound ResetBean, validates them in sequence,
 * then calls LoginService.reset on a worker thread. That thread stores the reply in resetResponse
 * and posts GET_DATA, and the main-thread handler hides the loading view and shows the outcome.
 */
package com.ixderio.haifu.haifu.application.login;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.ResetBean;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.dialogedit.MaxLengthWatcher;
import com.ixderio.haifu.haifu.databinding.ActivityResetBinding;

import java.util.HashMap;

/**
 * 重置账户
 */

public class ResetActivity extends BasicActivity {

    private Context context;
    private ActivityResetBinding bind;
    private ResetBean bean;
    private LinearLayout ltLoadRefresh;                                         // 圆形加载圈
    private ImageView loadingImageView;
    private Response resetResponse;

    private static final int GET_DATA = 102;                                            // message 的 what

    /**
     * Created on the main thread while the activity is built, so handleMessage runs there and can
     * touch views; every message hides the loading view first, whatever its what.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingHide();
            switch (msg.what) {
                case GET_DATA:
                    showMessage();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_reset);

        context = this;
        // 旧帐号从Intent传入
        String oldAccount = getIntent().getStringExtra("account");
        // The old account is set here from the intent's "account" extra; reset does not overwrite
        // it from an input field.
        bean = new ResetBean();
        bean.setOldAccount(oldAccount);

        bind.setReset(bean);
        initView();                                                                        // 加载中view
        initToolBar();                                                                     // ToolBar
        initEvent();                                                                       // 事件

    }

    private void initToolBar() {
        bind.setToolbar(new ToolBar(getResources().getString(R.string.chongzhizhanghao)));
        Toolbar toolbar = bind.toolBar.toolBar;                                         // toolbar 设置
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {           // 按钮点击事件
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void initEvent() {
        bind.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {                                               // 重置按钮
                reset();
            }
        });
    }

    private void initView() {
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);

        setInputType(bind.etOldPwd);
        setInputType(bind.etNewAccount);
        setInputType(bind.etNewPwd);
        setInputType(bind.etNewPwdAgain);
    }

    // 设置输入类型
    private void setInputType(EditText et) {
        // Limits typing to ASCII letters and digits, so spaces and symbols cannot be entered; the
        // listener reports the password text variation as its input type.
        et.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                String digits = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                return digits.toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });

        // Also attaches a MaxLengthWatcher given 16; the 6-character minimum is checked separately
        // in reset.
        et.addTextChangedListener(new MaxLengthWatcher(16, et, null));
    }

    // 重置
    private void reset() {
        // Hides any leftover loading view before validating, so an early return below never leaves
        // it showing.
        loadingHide();
        bean = bind.getReset();
        // Values are trimmed before the checks, so leading or trailing spaces never count toward
        // the length test.
        bean.setOldPwd(bind.etOldPwd.getText().toString().trim());
        bean.setNewAccount(bind.etNewAccount.getText().toString().trim());
        bean.setNewPwd(bind.etNewPwd.getText().toString().trim());
        bean.setNewPwdAgain(bind.etNewPwdAgain.getText().toString().trim());

        String hanyoufeifazifu = getString(R.string.hanyoufeifazifu);
        // Checks run in order and stop at the first failure: any empty field, then illegal
        // characters, then length, then a mismatch between the new password and its confirmation.
        if (TextUtils.isEmpty(bean.getOldAccount()) || TextUtils.isEmpty(bean.getOldPwd()) || TextUtils.isEmpty(bean.getNewAccount()) || TextUtils.isEmpty(bean.getNewPwd()) || TextUtils.isEmpty(bean.getNewPwdAgain())) {
            ConstraintUtils.showMessageCenter(context, getString(R.string.qingtianxiewanquan));
            return;
        }
        // All five isContainBlank calls run before the combined test, each given its field label
        // joined to the illegal-character text, so every field is evaluated in a single tap.
        boolean interoldAccount = StringUtils.isContainBlank(context, bean.getOldAccount(), getString(R.string.yuanzhang) + hanyoufeifazifu);
        boolean interoldPwd = StringUtils.isContainBlank(context, bean.getOldPwd(), getString(R.string.yuanmima) + hanyoufeifazifu);
        boolean isterNewAccount = StringUtils.isContainBlank(context, bean.getNewAccount(), getString(R.string.xinzhang) + hanyoufeifazifu);
        boolean interNewPwd = StringUtils.isContainBlank(context, bean.getNewPwd(), getString(R.string.xinmim) + hanyoufeifazifu);
        boolean interNewPwdAgain = StringUtils.isContainBlank(context, bean.getNewPwdAgain(), getString(R.string.querenmim) + hanyoufeifazifu);
        if (interoldAccount || interoldPwd || isterNewAccount || interNewPwd || interNewPwdAgain) {
            return;
        }
        // The minimum of 6 applies to the new account and both new-password fields; the old
        // password is not length-checked. Example: a new account "ab12c" (5 characters) stops
        // here.
        if (bean.getNewAccount().length() < 6 || bean.getNewPwd().length() < 6 || bean.getNewPwdAgain().length() < 6) {
            ConstraintUtils.showMessageCenter(context, getString(R.string.qingshuruzhengquechang));
            return;
        }
        // Compared after trimming, so "abc123" and "abc123 " count as equal.
        if (!bean.getNewPwd().equals(bean.getNewPwdAgain())) {
            ConstraintUtils.showMessageCenter(context, getString(R.string.xinmimayuqueren));
            return;
        }

        // When offline, the loading view stays hidden and only a message is shown; no request is
        // made.
        if (InternetUtils.isNetworkConnected(context)) {
            // 显示加载中
            loadingShow();
            // 子线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The one-argument LoginService has no handler, which reset does not need; it
                    // sends the token stored at the moment this object is created.
                    LoginService loginService = new LoginService(context);
                    // 组装参数
                    HashMap<String, String> paramsMap = new HashMap<>();
                    // The new account goes out as name, while the old password is sent as
                    // password.
                    paramsMap.put("name", bean.getNewAccount());                            // 新帐号
                    paramsMap.put("password", bean.getOldPwd());                            // 旧密码
                    paramsMap.put("newPassword", bean.getNewPwd());                         // 新密码
                    paramsMap.put("verifyPassword", bean.getNewPwdAgain());                 // 确认新密码

                    resetResponse = loginService.reset(paramsMap, Object.class);
                    // Posted only after the blocking call returns, so handleMessage sees the
                    // resetResponse written just above.
                    handler.sendEmptyMessage(GET_DATA);
                }
            }).start();

        } else {
            ConstraintUtils.showMessageCenter(context, getString(R.string.wangluoweilianjie));
        }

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
        ltLoadRefresh.setVisibility(View.GONE);
    }

    // 显示信息
    private void showMessage() {
        // A null response shows nothing; success shows a message and closes the screen, while
        // failure shows the server's err_msg and keeps the form open.
        if (resetResponse != null) {
            if (resetResponse.isSuccess()) {
                ConstraintUtils.showMessageCenter(context, getString(R.string.chongzhichenggong));
                finish();
            } else {
                ConstraintUtils.showMessageCenter(context, resetResponse.getErr_msg());
            }
        }
    }


}
