/*
 * Loads the current user's profile from a URL with a token and copies fields of
 * data.mainSearchMyDetailsDto into the MyInfoUtils preferences. The constructor caches those
 * preferences and their editor. setMsg blocks on the network, so it must run off the main thread.
 * It returns the server's success flag, returns false on malformed JSON, and passes network
 * IOExceptions to the caller. setModuleMsg returns false without making a request.
 */
package com.ixderio.haifu.haifu.base.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MySelfDetialService {

    private SharedPreferences mySharedPreferences;
    private SharedPreferences.Editor editMy;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();
    private MyInfoUtils myInfoUtils;
    private SharedPreferences.Editor editCon;
    private Context context;

    public MySelfDetialService(Context context) {
        this.context = context;
        myInfoUtils = MyInfoUtils.getInstance(context);
        mySharedPreferences = myInfoUtils.getMySharedPreferences();
        editMy = myInfoUtils.getEditor();
    }

    public Boolean setModuleMsg(String url, String token) {
        return false;
    }

    public Boolean setMsg(String url, String token) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token",token)
                .build();
        // Synchronous call; a network IOException is not caught here.
        String myselfMsgString = client.newCall(request).execute().body().string();

        try {
            JSONObject obj = new JSONObject(myselfMsgString);
            Boolean success = obj.getBoolean("success");
            if(success){
                JSONObject data=obj.getJSONObject("data");
                JSONObject mainSearchMyDetailsDto = data.getJSONObject("mainSearchMyDetailsDto");
                editMy.putString("realname", mainSearchMyDetailsDto.getString("realname"));
                int type = mainSearchMyDetailsDto.getInt("type");
                int editUsernameCount ;
                // A missing or JSON-null editUsernameCount is stored as 0.
                if(!mainSearchMyDetailsDto.isNull("editUsernameCount")){
                    editUsernameCount = mainSearchMyDetailsDto.getInt("editUsernameCount");
                }else {
                    editUsernameCount = 0;
                }
                editMy.putInt("type",type);
                editMy.putInt("editUsernameCount",editUsernameCount);
                // Type 0 stores only merchantName. Any other type also needs sex and storeName. If
                // either is absent, the JSONException skips the commit and setMsg returns false.
                if(type == 0){
                    editMy.putString("merchantName", mainSearchMyDetailsDto.getString("merchantName"));
                }else {
                    editMy.putString("merchantName", mainSearchMyDetailsDto.getString("merchantName"));
                    int sex = mainSearchMyDetailsDto.getInt("sex");
                    editMy.putInt("sex",sex);
                    editMy.putString("storeName", mainSearchMyDetailsDto.getString("storeName"));
                }
                editMy.putString("mobilePhone", mainSearchMyDetailsDto.getString("mobilePhone"));
                // portraitUrl is optional. When it is missing, the previously stored value is left
                // as it was.
                try{
                    String portraitUrl = mainSearchMyDetailsDto.getString("portraitUrl");
                    editMy.putString("portraitUrl",portraitUrl);
                }catch (JSONException e){

                }
                editMy.putString("username", mainSearchMyDetailsDto.getString("username"));
                editMy.putInt("editUsernameCount", editUsernameCount);
                // Synchronous commit, reached only after every required field has parsed.
                editMy.commit();
            }
            return success;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
