/*
 * Hosts the second recovery screen. onCreate inflates the layout and keeps the launching intent,
 * and initListener looks up the toolbar, title, phone and code fields, both buttons and the
 * progress layout. One ForgotPasswordStepTowAction receives all of them and is registered on both
 * the getOk and getCode buttons; its onClick tells them apart by view id. The intent carries the
 * "phoneNumber" and "username" extras put by ForgotPasswordStepOneService, and the action reads
 * them on each click.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

/**
 * 找回密码第二步
 */


public class ForgotPasswordStepTowActivity extends BasicActivity {
    private Context context = null;
    private Toolbar toolbar;
    private Button okBtn;
    private Button getBtn;
    private EditText phoneNumber;
    private EditText checkCode;
    private TextView title;
    private LinearLayout progressBar;
    private Intent intent;
    private ForgotPasswordStepTowAction forgotTowAction = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_passowrd_step_two);
        context = this;
        // Kept before initListener, because the action reads its extras on every click rather than
        // copying them at construction.
        intent = getIntent();
        initListener();
    }
    private void initListener() {
        toolbar  = (Toolbar) findViewById(R.id.toolbar_back_w);
        okBtn = (Button) findViewById(R.id.getOk);
        getBtn = (Button) findViewById(R.id.getCode);
        // In this layout the phone entry uses the account_check id, which is resolved within
        // activity_forgot_passowrd_step_two.
        phoneNumber = (EditText) findViewById(R.id.account_check);
        checkCode = (EditText) findViewById(R.id.verification);
        title = (TextView) findViewById(R.id.toolbar_title);
        progressBar=(LinearLayout)findViewById(R.id.progressBar2);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            title.setText("找回密码");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ForgotPasswordStepTowActivity.this.finish();
                }});
            // Built only when the toolbar exists, together with the title and back navigation
            // above.
            forgotTowAction = new ForgotPasswordStepTowAction(context, intent, okBtn, getBtn, phoneNumber, checkCode,progressBar);
        }
        // The same action instance serves both buttons, so both share its toasts and its single
        // service field.
        okBtn.setOnClickListener(forgotTowAction);
        getBtn.setOnClickListener(forgotTowAction);
    }
}
