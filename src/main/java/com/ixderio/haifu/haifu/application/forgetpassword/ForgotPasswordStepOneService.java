/*
 * Performs the account check for step one. testAaccount posts the username as a form field to the
 * name-check path under InternetUtils.getBaseUrl with OkHttp and handles the reply asynchronously.
 * If the JSON reply's "success" is true, it launches ForgotPasswordStepTowActivity with the
 * reply's "data" string as "phoneNumber" and the username, then finishes the calling screen. If
 * "success" is false, it shows the toast supplied by the caller. A transport failure goes to
 * ConstraintUtils.showMessageCenter, and a reply that is not valid JSON only prints a stack trace.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码第一步
 */

public class ForgotPasswordStepOneService {

    /**
     * Built once per instance from the base URL at construction time.
     */
    private String url = InternetUtils.getBaseUrl()+"/main/forget-pwd/name-check";
    private Context context = null;
    private Toast toast = null ;


    public ForgotPasswordStepOneService(Context context, Toast toast) {
        this.context = context;
        this.toast = toast;
    }

    public void testAaccount(final String accountStr) {
        // A fresh client is built on every call, with HaipayHostnameVerifier installed as its
        // hostname verifier.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .hostnameVerifier(new HaipayHostnameVerifier())
                .build();
        //通过Builder（）获得RequestBody
        RequestBody body = new FormBody.Builder()
                .add("username",accountStr)
                .build();
        //通过Request构建Call
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = client.newCall(request);
        // enqueue returns immediately; onFailure and onResponse run later on an OkHttp background
        // thread, not on the thread that called testAaccount.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ConstraintUtils.showMessageCenter(context, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                // The body can be read only once, so it is read fully into a string before
                // parsing.
                String responseStr = response.body().string();
                try {
                    JSONObject jsonObject =new JSONObject(responseStr);
                    // getBoolean throws JSONException when "success" is missing or not a boolean,
                    // which lands in the catch below and shows nothing to the user.
                    boolean testResult = jsonObject.getBoolean("success");
                    if (testResult == true){
                        Intent intent = new Intent(context,ForgotPasswordStepTowActivity.class);
                        // The "data" field becomes the expected phone number that step two
                        // compares with the user's entry, and the username is forwarded for later
                        // requests.
                        intent.putExtra("phoneNumber" ,jsonObject.getString("data") );
                        intent.putExtra("username",accountStr);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // The context must be an Activity, because the next line casts it to
                        // finish the screen that started the check.
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }else{
                        toast.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
