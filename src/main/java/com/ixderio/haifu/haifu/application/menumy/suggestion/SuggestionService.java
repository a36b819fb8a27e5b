/*
 * Posts one feedback entry to the server's customer-advice endpoint and reports the result to the
 * caller's Handler. The constructor captures the text, the contact line and the handler.
 * commitSuggestion builds the form request with the stored login token and queues it, and the
 * callback turns the reply into handler messages.
 */
package com.ixderio.haifu.haifu.application.menumy.suggestion;

import android.content.Context;
import android.os.Handler;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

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

public class SuggestionService {

    OkHttpClient client;
    private Context context;
    private String content, title;
    private RequestBody formBody;
    private Handler handler;

    /**
     * These must match SuggestionActivity's codes of the same names.
     */
    private static final int COMMIT_SUCCESS=100;
    private static final int COMMIT_FAIL=102;

    public SuggestionService(Context context, String content, String title, Handler handler) {
        // Each instance builds its own client, and HaipayHostnameVerifier checks the host names.
        client= new OkHttpClient().newBuilder()
                .hostnameVerifier(new HaipayHostnameVerifier())
                .build();
        this.context = context;
        this.content = content;
        this.title = title;
        this.handler = handler;
    }

    public void commitSuggestion(){
        String url = InternetUtils.getBaseUrl()+ "/advice/app/customer-advice";
        // The token saved at login is sent as the token header.
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", null);
        formBody = new FormBody.Builder()
                .add("content", content)
                .add("title", title)
                .build();
        Request request = new Request.Builder().url(url).addHeader("token", token).post(formBody).build();
        // enqueue runs the call off the main thread, and callbacks arrive on an OkHttp worker
        // thread, so results go through the handler instead of touching views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(COMMIT_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as text and parsed as JSON, with a boolean success field
                // expected.
                String network = response.body().string();
                try {
                    JSONObject object = new JSONObject(network);
                    boolean success= object.getBoolean("success");
                    if(success) {
                        handler.sendEmptyMessage(COMMIT_SUCCESS);
                    }else {
                        // When success is false, the whole reply goes to LogoutUtils.sendErrMsg
                        // with the same handler, and that decides what message the screen gets.
                        LogoutUtils.sendErrMsg(object,handler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
