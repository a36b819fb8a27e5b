/*
 * Runs two steps of a password reset over HTTP. getCode posts the username and phone to the
 * phone-check endpoint and, on a successful reply, starts a countdown shown on a button. sendCode
 * posts the code and phone to the code-check endpoint and, on success, opens
 * ForgotPasswordStepThreeActivity with phone, code and username, then finishes the current screen.
 * Each constructor fills only the fields that one of these methods reads, so an instance serves
 * one step. The countdown thread and the Handler share num, and the Handler rewrites the button
 * text once per tick.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordStepTowService {
    private String code;
    private String phone;//给下一个活动传递值）
    private Context context;

    private String username;
    private Toast toast, toast1;
    private Button getBtn;
    private Integer num = 0;
    /**
     * One client is shared by both requests and checks hostnames with HaipayHostnameVerifier.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();
    String url1 = InternetUtils.getBaseUrl() + "/main/forget-pwd/phone-check";
    String url2 = InternetUtils.getBaseUrl() + "/main/forget-pwd/code-check";


    /**
     * Constructor for the code-check step: getBtn and toast1 stay null, so only sendCode may be
     * called on this instance.
     */
    public ForgotPasswordStepTowService(Context context, Toast toast, String code, String phone,String username) {
        this.code = code;
        this.phone = phone;
        this.code = code;
        this.toast = toast;
        this.context = context;
        this.username = username;
    }



    /**
     * Constructor for requesting a code: code and toast stay null, so only getCode may be called
     * on this instance.
     */
    public ForgotPasswordStepTowService(Context context,String phone,String username, Toast t,Button btn) {
        this.getBtn = btn;
        this.toast1 = t;
        this.phone = phone;
        this.context = context;
        this.username = username;
    }

    public void getCode(){
        FormBody body = new FormBody.Builder()
                .add("username", username)
                .add("phone", phone)
                .build();
        Request request = new Request.Builder().url(url1).post(body).build();
        // enqueue returns at once; the callbacks below run later on OkHttp's worker threads.
        client.newCall(request).enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                ConstraintUtils.showMessageCenter(context, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                String result = response.body().string();
                // num is reset before the reply is parsed, so every successful request starts the
                // display again at 60.
                num = 60;


                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getBoolean throws JSONException when "success" is missing or not a boolean;
                    // the catch below only prints it, so the user sees nothing in that case.
                    Boolean boo = jsonObject.getBoolean("success");
                    if (boo) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();

                                // The loop sends 61 messages one second apart. Messages 1 to 60
                                // show 60 down to 1 while num falls to 0, and the 61st finds num
                                // at 0 and restores the button label.
                                for (int i = 60; i >= 0; i--) {
                                    handle.sendEmptyMessage(8);
                                    try {
                                        Thread.sleep(1000);

                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }.start();


                    }else {
                        // toast1 is set only by the second constructor.
                        toast1.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void sendCode(){
        FormBody body = new FormBody.Builder()
                .add("code", code)
                .add("phone", phone)
                .build();

        Request request = new Request.Builder().url(url2).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ConstraintUtils.showMessageCenter(context, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Boolean boo = jsonObject.getBoolean("success");
                    if (boo) {
                        Intent intent = new Intent(context, ForgotPasswordStepThreeActivity.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("code", code);
                        intent.putExtra("username",username);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // context must be an Activity, because it is cast and finished right after
                        // the next screen starts, which removes this step from the back stack.
                        context.startActivity(intent);
                        ((Activity)context).finish();
                    }else {
                        // toast is set only by the first constructor.
                        toast.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }
        });
    }



    /**
     * Handles only message 8. Each one shows num and decrements it, or puts back the "获取验证码" label
     * once num reaches 0; getBtn must be non-null.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            if (msg.what == 8) {
                if (num > 0) {
                    Integer z = new Integer(num);
                    getBtn.setText(z.toString());
                    num--;

                } else {

                    getBtn.setText("获取验证码");


                }

            }
        }
    };


}
