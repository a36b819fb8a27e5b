/*
 * Drives the second recovery screen, where the user requests a verification code and then submits
 * it. A getCode click runs getInternetCode, which compares the typed phone number with the
 * "phoneNumber" extra from step one. On a match, it calls ForgotPasswordStepTowService.getCode on
 * a new thread, passing the frequentToast and the get button. A getOk click runs sendMessage,
 * which accepts only a four-character code and then calls sendCode on a new thread, passing the
 * code-error toast, the typed phone and the username extra. Each request replaces the service
 * field.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;

/**
 * 找回密码第二步
 */


public class ForgotPasswordStepTowAction implements View.OnClickListener {
    private Context context ;
    /**
     * Code-error toast, built once and given to the service used by sendMessage.
     */
    private Toast toast = null;
    /**
     * Built once and given to the service used by getInternetCode.
     */
    private Toast frequentToast = null;
    private Intent intent;
    private EditText phoneNumber;
    private EditText checkCode;
    private Button okBtn;
    private Button getBtn;
    private LinearLayout progressBar;
    private ForgotPasswordStepTowService forgotPasswordStepTowService = null;

    public ForgotPasswordStepTowAction (Context context ,Intent intent, Button okBtn , Button getBtn, EditText phoneNumberEdit, EditText checkCode,LinearLayout progressBar){
            this.context = context;
            this.phoneNumber = phoneNumberEdit;
            this.checkCode = checkCode;
            this.okBtn = okBtn;
            this.getBtn = getBtn;
            this.intent = intent;
            this.progressBar = progressBar;
            toast = Toast.makeText(context,"验证码错误",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            frequentToast = Toast.makeText(context,"获取验证码太频繁请稍后获取",Toast.LENGTH_SHORT);
            frequentToast.setGravity(Gravity.CENTER,0,0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.getOk){
            progressBar.setVisibility(View.VISIBLE);
            sendMessage();
            progressBar.setVisibility(View.INVISIBLE);
        }
        // Separate checks on the view id; a view has one id, so a click reaches at most one of the
        // two paths.
        if (v.getId() == R.id.getCode){
            getInternetCode();
        }
    }

    public void sendMessage() {
            String code = checkCode.getText().toString().trim();
            String phone = phoneNumber.getText().toString().trim();
            // The "username" extra is the one ForgotPasswordStepOneService put when it launched
            // this screen.
            String username = intent.getStringExtra("username").toString();
        // The code is trimmed before the length test, so " 1234 " passes as "1234", while "123" or
        // "12345" gets the length message.
        if (code.length()==4){
            // This uses the five-argument service constructor; getInternetCode uses a different
            // one that also takes the get button.
            this.forgotPasswordStepTowService = new ForgotPasswordStepTowService(context,this.toast,code,phone,username);
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    forgotPasswordStepTowService.sendCode();
                }
            }.start();
        }else{
            ConstraintUtils.showMessageCenter(context,"验证码长度不合法");
        }
    }

    public void getInternetCode() {
        // The "phoneNumber" extra holds step one's "data" reply value; only the typed side is
        // trimmed before the exact equals comparison.
        String phoneItent =intent.getStringExtra("phoneNumber").toString();
        String username = intent.getStringExtra("username").toString();
        if (phoneItent.equals(this.phoneNumber.getText().toString().trim())) {
            // The get button is handed to the service, so the service can work on it when the code
            // request completes.
            this.forgotPasswordStepTowService = new ForgotPasswordStepTowService(context, phoneItent, username, this.frequentToast, getBtn);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    forgotPasswordStepTowService.getCode();
                }
            }.start();
        }else{
            ConstraintUtils.showMessageCenter(context,"手机号与账号不匹配");
        }
    }
}
