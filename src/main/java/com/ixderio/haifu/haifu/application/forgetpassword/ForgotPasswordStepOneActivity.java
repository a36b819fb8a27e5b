/*
 * Hosts the first password-recovery screen. onCreate inflates the layout, and initListener looks
 * up the toolbar, title, account field, confirm button and progress layout. It passes them, with
 * the launching intent, to a ForgotPasswordStepOneAction. The action is initialised here, filling
 * the account from the intent, and is then registered as the confirm button's click listener, so
 * all confirm logic lives in the action.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

/**
 * 找回密码第一步
 */


public class ForgotPasswordStepOneActivity extends BasicActivity {
    private Context context = null;
    private Toolbar toolbar;
    private Button confirmBtn;
    private Intent intent;
    private TextView account;
    private TextView title;
    private LinearLayout progressBar;
    private ForgotPasswordStepOneAction forgotPasswordStepOneAction = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_passowrd_step_one);
        // Stored before initListener runs, because the action constructor below needs the context
        // to build its toast and later to start the next screen.
        context = this;
        initListener();
    }
    private void initListener() {
        intent = getIntent();
        toolbar  = (Toolbar) findViewById(R.id.toolbar_back_w);
        confirmBtn = (Button) findViewById(R.id.confirmaccount);
        confirmBtn.setText("下一步");
        account = (TextView) findViewById(R.id.account_check);
        title = (TextView) findViewById(R.id.toolbar_title);
        progressBar=(LinearLayout)findViewById(R.id.progressBar1);
        setSupportActionBar(toolbar);
        // The title text, the back navigation and the action object are all set up only when the
        // toolbar view is found in the layout.
        if (toolbar != null) {
            title.setText("找回密码");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back navigation just finishes this screen; no check is cancelled.
                    ForgotPasswordStepOneActivity.this.finish();
                }});
            /**
             * 控制按钮操作
             */
            forgotPasswordStepOneAction = new ForgotPasswordStepOneAction(context,account,confirmBtn,intent,progressBar);
            // Called right after construction so the account field shows the "account" extra
            // before the user first interacts with the screen.
            forgotPasswordStepOneAction.initView();

        }
        confirmBtn.setOnClickListener(forgotPasswordStepOneAction);
    }
}
