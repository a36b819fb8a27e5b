/*
 * Validates and submits the new password on the third recovery screen. The constructor reads
 * "code", "phone" and "username" from the launching intent and prepares a failure toast. A click
 * on submit_ok_btn runs testPassword, which checks both password fields. If they pass, it builds a
 * ForgotPasswordStepThreeService with those values and calls that service's testPassword with the
 * activity's handler. Success is reported back through that handler, and rejection by the server
 * shows the toast built here.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 找回密码第三步
 */


public  class ForgotPasswordStepThreeAction implements View.OnClickListener {
        private Context context ;
        private Intent intent;
        private Button okBtn;
        private EditText newPassword;
        private EditText newPasswordTow;
        private LinearLayout progressBar;
        private String code;
        private String phone;
        private String username;
        private Toast toast ;
        private Handler handler;
        /**
         * Replaced by a new service on every accepted submit.
         */
        private ForgotPasswordStepThreeService forgotThreeService = null;

    public ForgotPasswordStepThreeAction(Context context ,Intent intent,Button okBtn , EditText newPassword, EditText newPasswordTow,LinearLayout progressBar,Handler handler){
            this.context = context;
            this.okBtn = okBtn;
            this.newPassword = newPassword;
            this.newPasswordTow = newPasswordTow;
            this.intent = intent;
            this.progressBar = progressBar;
            this.handler = handler;
        // Runs after every field is assigned, because it reads intent and context.
        initCodeAndPhone();
    }

        private void initCodeAndPhone() {
        this.code = intent.getStringExtra("code");
        this.phone = intent.getStringExtra("phone");
            this.username = intent.getStringExtra("username");
            toast = Toast.makeText(context,"修改失败，请重试",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
        }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_ok_btn){
            progressBar.setVisibility(View.VISIBLE);
            testPassword();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void testPassword() {

        // The pattern accepts 6 to 16 ASCII letters and digits but rejects all-digit and
        // all-letter values: "abc123" matches, "123456" and "abcdef" fail the lookaheads, and
        // "ab12" is too short.
        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
        String newPwd = newPassword.getText().toString().trim();
        String newPwdTwo= newPasswordTow.getText().toString().trim();
        Matcher matches = pattern.matcher(newPwd);
        // Empty or differing entries are rejected before the pattern is tried; for example,
        // "abc123" against "abc124" gets the mismatch message here.
        if (newPwd.isEmpty() || newPwdTwo.isEmpty() || !newPwd.equals(newPwdTwo)){
            Toast toast = Toast.makeText(context,"请输入合法密码，并且两次输入相同",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }else if (matches.matches()){
            // The field toast, not the local mismatch toast, goes to the service, so a server
            // rejection shows the change-failed message.
            forgotThreeService = new ForgotPasswordStepThreeService(context,this.toast,code,phone,newPwd,newPwdTwo,username);
            // The service enqueues the request, so this returns before any reply arrives; the
            // outcome comes back through handler or the toast.
            forgotThreeService.testPassword(handler);
        }else{
            Toast toast = Toast.makeText(context,"请输入合法密码，并且两次输入相同",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }
    }

}
