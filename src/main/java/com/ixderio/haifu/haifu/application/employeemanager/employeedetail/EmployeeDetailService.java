/*
 * Fetches one employee's details from a server and reports the outcome to the caller through the
 * Handler given to the constructor. The constructor captures the id, role and token;
 * getEmployeeInfo picks an endpoint by role, posts the id with the token header, and parses the
 * JSON reply on OkHttp's callback thread. A parsed EmployeeInfo, or null if the data block could
 * not be read, is sent as GET_DATA_SUCCESS. A network failure or a body that is not valid JSON
 * sends an empty GET_DATA_FAIL, and a reply whose success flag is false goes to
 * LogoutUtils.sendErrMsg.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeedetail;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.EmployeeInfo;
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

public class EmployeeDetailService {

    private Context context;
    private Handler handler;
    private int id;
    private int role;
    OkHttpClient client = new OkHttpClient().newBuilder()
            .hostnameVerifier(new HaipayHostnameVerifier()).build();
    private Request request;
    private String token;

    /**
     * Message codes in `what` that the Handler's owner switches on.
     */
    private static final int GET_DATA_SUCCESS = 100;
    private static final int GET_DATA_FAIL =101;
    public EmployeeDetailService(Context context, Handler handler, int id, int role, String token) {
        this.context = context;
        this.handler = handler;
        this.id = id;
        this.role = role;
        this.token = token;
    }


    public void getEmployeeInfo() {

        String baseUrl = InternetUtils.getBaseUrl();
        // Only roles 0 and 1 add a path; any other role posts to the bare base URL.
        if (role == 0) {
            baseUrl += "/user/app/info";
        } else if (role == 1) {
            baseUrl += "/user/app/store-info";
        }

        FormBody formBody = new FormBody.Builder()
                .add("id", "" + id)
                .build();

        request = new Request.Builder()
                .url(baseUrl)
                .addHeader("token", token)
                .post(formBody)
                .build();

        // enqueue returns at once, so results reach the caller only through the Handler, never as
        // a return value.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Gson gson = new Gson();
                // The body can be read only once, so it is kept as text before parsing.
                String text = response.body().string();
                final Message msg = Message.obtain();
                JSONObject result = null;
                EmployeeInfo info = null;
                try {
                    result = new JSONObject(text);
                    // getBoolean throws JSONException when "success" is absent, which lands in the
                    // outer catch and sends GET_DATA_FAIL.
                    if (result.getBoolean("success")) {
                        JSONObject data = result.getJSONObject("data");
                        try {
                            // A missing or non-object userStoreUserInfoDto throws into the inner
                            // catch rather than the outer one.
                            JSONObject userStoreUserInfoDto = data.getJSONObject("userStoreUserInfoDto");
                            info = new EmployeeInfo();
                            // Each field is copied only when the key is present and not JSON null,
                            // so absent fields keep EmployeeInfo's default values.
                            if (!isNull( userStoreUserInfoDto,"id")){
                                info.id = userStoreUserInfoDto.getInt("id");
                            }

                            if (!isNull( userStoreUserInfoDto,"enable")){
                                info.enable = userStoreUserInfoDto.getInt("enable");
                            }

                            if (!isNull(userStoreUserInfoDto, "sex")){
                                info.sex = userStoreUserInfoDto.getInt("sex");
                            }

                            if (!isNull( userStoreUserInfoDto,"storeId")){
                                info.storeId = userStoreUserInfoDto.getInt("storeId");
                            }

                            if (!isNull( userStoreUserInfoDto,"type")){
                                info.type = userStoreUserInfoDto.getInt("type");
                            }

                            if (!isNull( userStoreUserInfoDto,"mobilePhone")){
                                // Read with getLong so values above 2147483647 still fit.
                                info.mobilePhone = userStoreUserInfoDto.getLong("mobilePhone");
                            }

                            if (!isNull( userStoreUserInfoDto,"portrait")){
                                info.portrait = userStoreUserInfoDto.getString("portrait");
                            }

                            if (!isNull( userStoreUserInfoDto,"realname")){
                                info.realname = userStoreUserInfoDto.getString("realname");
                            }

                            if (!isNull( userStoreUserInfoDto,"storeName")){
                                info.storeName = userStoreUserInfoDto.getString("storeName");
                            }

                            if (!isNull( userStoreUserInfoDto,"username")){
                                info.username = userStoreUserInfoDto.getString("username");
                            }

                        } catch (Exception e) {
                            // A malformed data block still ends in GET_DATA_SUCCESS, but with a
                            // null obj, so the receiver must check for null.
                            info = null;
                        }
                        msg.what = GET_DATA_SUCCESS;
                        msg.obj = info;
                        handler.sendMessage(msg);
                    } else {
                        LogoutUtils.sendErrMsg(result, handler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });

    }

    /**
     * Returns true both when the key is missing and when it maps to JSON null.
     */
    public boolean isNull(JSONObject jsonObject, String str) {

        if (jsonObject.isNull(str)) {
            return true;
        } else {
            return false;

        }
    }

}
