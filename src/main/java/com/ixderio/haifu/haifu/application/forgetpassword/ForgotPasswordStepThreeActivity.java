/*
 * Hosts the third recovery screen. onCreate keeps the launching intent, and initListener wires the
 * toolbar, both password fields, the submit button and the progress layout into a
 * ForgotPasswordStepThreeAction. The handler field is the return path from the network code:
 * ForgotPasswordStepThreeService sends it message 1007 after a successful reply. handleMessage
 * then shows the R.string.mimaxiugaichenggong message and starts LoginActivity.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

/**
 * 找回密码第三步
 */


public class ForgotPasswordStepThreeActivity extends BasicActivity {
    private Context context = null;
    private Toolbar toolbar;
    private Button okBtn;
    private EditText newPassword;
    private EditText newPasswordTow;
    private TextView title;
    private LinearLayout progressBar;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_passowrd_step_three);
        context = this;
        // Captured before initListener, because the action's constructor reads the code, phone and
        // username extras from it straight away.
        intent = getIntent();
        initListener();
    }
    private void initListener() {
        toolbar  = (Toolbar) findViewById(R.id.toolbar_back_w);
        okBtn = (Button) findViewById(R.id.submit_ok_btn);
        newPassword = (EditText) findViewById(R.id.newPassword);
        newPasswordTow = (EditText) findViewById(R.id.newPasswordTow);
        title = (TextView) findViewById(R.id.toolbar_title);
        progressBar=(LinearLayout)findViewById(R.id.progressBar3);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            title.setText("找回密码");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForgotPasswordStepThreeActivity.this.finish();
                }});
            // The handler is already built when this runs, because field initialisers run during
            // construction, before onCreate, even though the field is declared further down.
            forgotThreeAction = new ForgotPasswordStepThreeAction(context,intent,okBtn,newPassword,newPasswordTow,progressBar,handler);
        }
        okBtn.setOnClickListener(forgotThreeAction);
    }

    private ForgotPasswordStepThreeAction forgotThreeAction = null;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity, and handleMessage runs there rather than on OkHttp's thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only 1007 is acted on, the value ForgotPasswordStepThreeService sends on success;
            // any other message is ignored.
            if (msg.what == 1007){
                ConstraintUtils.showMessageCenter(context,getString(R.string.mimaxiugaichenggong) );
                // LoginActivity is started on top; this screen is not finished here.
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }
    };
}
