/*
 * Handles the confirm button on the first password-recovery screen. It fills the account field
 * from the launching intent. On a click it reads the trimmed account text and hands it to
 * ForgotPasswordStepOneService on a new thread. A clickFlag gate lets a check start only while the
 * flag is true, and each confirm click also starts a thread that sets the flag back to true after
 * three seconds. The toast built here is passed to the service, which shows it when the server
 * rejects the account.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;

/**
 * 找回密码第一步
 */


public  class ForgotPasswordStepOneAction implements View.OnClickListener {
        private Context context ;
        private Intent intent;
        private Button confirmBtn;
        private TextView account;
        /**
         * Gates testAaccount: a click that starts a check sets it false, and the delayed thread in
         * onClick sets it back to true.
         */
        private boolean clickFlag = true;
        private LinearLayout progressBar;
        private Toast toast = null;

    public ForgotPasswordStepOneAction(Context context , TextView account , Button confirmBtn, Intent intent,  LinearLayout progressBar){
            this.context = context;
            this.account = account;
            this.confirmBtn = confirmBtn;
            this.intent = intent;
            // The account-not-found toast is built once, centred, and handed to every service
            // instance this action creates.
            toast = Toast.makeText(context,"账号不存在",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            this.progressBar = progressBar;
        }

        public void initView() {
            // Reads the "account" extra; the text view is overwritten only when that extra is
            // non-empty, otherwise it keeps its layout text.
            String accountStr = intent.getStringExtra("account");
            if (!accountStr.isEmpty()){
                account.setText(accountStr);
            }
        }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmaccount) {
            if (clickFlag){
                testAaccount();
                clickFlag = false;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                        clickFlag =true;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    public void  testAaccount(){
        // A new service is built for each check and shares this action's toast, so the service can
        // show it when the reply says the account failed.
        final  ForgotPasswordStepOneService forgotPasswordStepOneService = new ForgotPasswordStepOneService(context,toast);
        // The text is read and trimmed on the calling thread before the worker starts, so the
        // worker only touches accountStr and the service, never the view.
        final  String accountStr = account.getText().toString().trim();
        new Thread() {
            @Override
            public void run() {
                super.run();
                forgotPasswordStepOneService.testAaccount(accountStr);
            }
        }.start();
    }
    }
