/*
 * Sends the password change for step three. The constructor captures the username, verification
 * code, phone and both password entries. testPassword posts them as form fields to the alter-paw
 * path under the base URL, through a client built with HaipayHostnameVerifier. The reply is
 * handled on OkHttp's callback thread: a true "success" sends empty message 1007 to the given
 * handler, false shows the passed-in toast, a transport error goes to
 * ConstraintUtils.showMessageCenter, and JSON errors are only printed.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.content.Context;
import android.os.Handler;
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
 * 找回密码第三步
 */

public class ForgotPasswordStepThreeService {


    private Context context;
    private String code;
    private String phone;
    private String username;
    private String newPassword;
    private String newPasswordTow;
    private Toast toast ;
    private Integer num = 60;
    /**
     * Built once per service instance; since the action creates a new service on each accepted
     * submit, each submit also gets its own client.
     */
    OkHttpClient client = new OkHttpClient().newBuilder()
            .hostnameVerifier(new HaipayHostnameVerifier())
            .build();
    private String url = InternetUtils.getBaseUrl()+ "/main/forget-pwd/alter-paw";

    /**
     * The second password argument is stored in newPasswordTow and sent as "verifyPassword".
     */
    public ForgotPasswordStepThreeService(Context context, Toast toast ,String code,String phone,String newPassword ,String newPasswordTwo,String username){
            this.toast = toast;
            this.newPassword = newPassword;
            this.newPasswordTow = newPasswordTwo;
            this.phone = phone;
            this.code = code;
            this.toast = toast;
            this.context = context;
            this.username = username;
        }


        public void testPassword(final Handler handler) {

        //通过Builder（）获得RequestBody
            RequestBody body = new FormBody.Builder()
            .add("username",username)
            .add("newPassword",newPassword)
            .add("verifyPassword",newPasswordTow)
            .add("code",code)
            .add("phone",phone)
            .build();
        //通过Request构建Call
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // enqueue makes the request asynchronous, so testPassword returns to the click handler at
        // once.
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ConstraintUtils.showMessageCenter(context, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                // The body is consumed once into a string, then parsed as a JSON object.
                String responseStr = response.body().string();
                try {
                    JSONObject jsonObject =new JSONObject(responseStr);
                    boolean testResult = jsonObject.getBoolean("success");
                    if (testResult == true){
                        // 1007 must match the value checked in ForgotPasswordStepThreeActivity's
                        // handler; sending it moves the success handling onto that handler's
                        // thread.
                        handler.sendEmptyMessage(1007);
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
