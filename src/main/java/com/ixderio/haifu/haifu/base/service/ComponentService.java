/*
 * Fetches a list of code and url pairs from a server with the caller's token and stores each pair
 * in the CommonUtils shared preferences, keyed by code. The constructor caches those preferences
 * and their editor once, and setMsg writes through that editor. setMsg makes a blocking network
 * call, so callers must run it off the main thread. It returns the server's success flag, or false
 * when the body is not the expected JSON.
 */
package com.ixderio.haifu.haifu.base.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.CommonUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComponentService {
    private CommonUtils connInfo;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Each instance builds its own client, and its hostname checks go through
     * HaipayHostnameVerifier.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();
    private SharedPreferences.Editor editCon;
    private SharedPreferences conSharedPreferences;
    private Context context;

    public ComponentService(Context context) {
        this.context = context;
        connInfo = CommonUtils.getInstance(context);
        conSharedPreferences = connInfo.getMySharedPreferences();
        editCon = connInfo.getEditor();
    }
    public Boolean setMsg(String url,String token) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token",token)
                .build();
        // Synchronous call: a network IOException reaches the caller instead of turning into a
        // false result.
        String response = client.newCall(request).execute().body().string();

        try {
            JSONObject obj = new JSONObject(response);
            Boolean success = obj.getBoolean("success");
            if(success){
                JSONArray array = obj.getJSONArray("data");
                int len = array.length();
                for (int i = 0 ; i < len ; i++ ) {
                    JSONObject jsonData = array.getJSONObject(i);
                    String code = (String) jsonData.get("code");
                    String dataUrl = (String) jsonData.get("url");
                    // Three codes get a fixed local path in place of the url the server sent;
                    // every other code keeps the server's url.
                    if(code.equals("10302")){
                        dataUrl = "/manager-order/info";
                    }else if(code.equals("12202")){
                        dataUrl = "/order-cashier/info";
                    }else if(code.equals("11302")){
                        dataUrl = "/order/info";
                    }
                    editCon.putString(code, dataUrl);
                }
                // Entries are written only when success is true, and all of them are committed in
                // one synchronous commit after the loop. A JSON error partway through the array
                // skips this commit.
                editCon.commit();
            }
            return success;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
