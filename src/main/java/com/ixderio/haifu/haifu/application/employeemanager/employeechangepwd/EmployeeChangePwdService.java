/*
 * Posts a new password for one employee to the server and reports the result to a caller's
 * Handler. The constructor captures id, role, token and password. changePwd picks the user or
 * store endpoint from role, sends id and password as a form with the token header, and on OkHttp's
 * callback thread sends CHANGE_PWD_SUCCESS or CHANGE_PWD_FAIL, or passes the JSON to
 * LogoutUtils.sendErrMsg.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeechangepwd;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeChangePwdService {

    private int id, role;
    private Context context;

    private String token, password;

    private Handler handler;

    /**
     * These values must match the cases in EmployeeChangePwdActivity's handler.
     */
    private static final int CHANGE_PWD_SUCCESS = 100;
    private static final int CHANGE_PWD_FAIL = 101;


    public EmployeeChangePwdService(Context context, int role, String token, Handler handler, int id, String password) {
        this.context = context;
        this.handler = handler;
        this.id = id;
        this.role = role;
        this.token = token;
        this.password = password;
    }

    private Request request;

    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public void changePwd() {

        String url = InternetUtils.getBaseUrl();

        // Role 0 uses the user endpoint and role 1 the store endpoint. Any other role, such as the
        // -1 default from preferences, leaves url as the bare base URL.
        if (role == 0) {
            url += "/user/app/edit-password";
        } else if (role == 1) {
            url += "/user/app/store-edit-password";
        }

        FormBody body = new FormBody.Builder()
                .add("id", id + "")
                .add("password", password).build();

        request = new Request.Builder().url(url).addHeader("token", token).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached when no response arrives at all, such as a network error, and reported
                // the same way as an unparseable body.
                handler.sendEmptyMessage(CHANGE_PWD_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                String result = response.body().string();
                Message msg = Message.obtain();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A body that is not JSON, or has no boolean "success", throws JSONException
                    // and is reported as CHANGE_PWD_FAIL by the catch.
                    if (jsonObject.getBoolean("success")) {
                        handler.sendEmptyMessage(CHANGE_PWD_SUCCESS);
                    } else {
                        LogoutUtils.sendErrMsg(jsonObject, handler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(CHANGE_PWD_FAIL);
                }
            }
        });
    }
}
