/*
 * Sends a logout request to the base URL's "/main/logout" path with the token stored in
 * MyInfoUtils preferences. The string "null" is sent when no token is stored. logout works
 * asynchronously and reports through the caller's Handler. logoutResponse passes the same request
 * to DataLoader and returns its Response.
 */
package com.ixderio.haifu.haifu.base.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutService {

    private Context context;
    private Handler handler;
    private String logoutUrl = InternetUtils.getBaseUrl() + "/main/logout";
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public LogoutService(Context context) {
        this.context = context;
    }

    /**
     * logout posts to handler, so only instances built with this constructor can call it.
     */
    public LogoutService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void logout(){
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "null");
        Request request = new Request.Builder()
                .url(logoutUrl)
                .addHeader("token", token)
                .build();
        // Callbacks run on OkHttp's thread; the Handler moves the outcome onto its own looper.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure sends the same 1001 as success, so the receiver cannot tell
                // them apart. Only a server-reported failure sends 1000.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr =response.body().string();
                try {
                    JSONObject obj =  new JSONObject(jsonStr);
                    Boolean success = obj.getBoolean("success");
                    if(success){
                        handler.sendEmptyMessage(1001);
                    }else {
                        // Sends 1000 with the server's err_msg in msg.obj. A missing err_msg
                        // throws and falls through to 1001.
                        String errMsg = obj.getString("err_msg");
                        Message msg = Message.obtain();
                        msg.obj = errMsg;
                        msg.what = 1000;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    // An unparsable body is also reported as 1001.
                    e.printStackTrace();
                    handler.sendEmptyMessage(1001);
                }
            }
        });

    }

    public <T> com.ixderio.haifu.haifu.base.component.okhttp.global.Response logoutResponse() {
        SharedPreferences mySharedPreferences = MyInfoUtils.getInstance(context).getMySharedPreferences();
        String token = mySharedPreferences.getString("token", "null");
        // Passes Object.class and an empty parameter map along with the token, and returns
        // whatever DataLoader.getDataBean2 produces.
        return DataLoader.getInstance().getDataBean2(logoutUrl, Object.class, new HashMap<String, String>(), token);
    }
}
