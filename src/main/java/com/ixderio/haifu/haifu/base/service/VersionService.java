/*
 * Posts a fixed version string as the form field "version" to the base URL's
 * "/main/synchronize-version" path, sending the token stored in MyInfoUtils. The call is
 * asynchronous. A true success flag stores "isupdateversion"="success" in the AccountUtils
 * preferences. A false flag resends the request through updateNumber, a counter shared by every
 * callback of this instance.
 */
package com.ixderio.haifu.haifu.base.service;

import android.content.Context;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionService {
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();
    private Context context;
    private String updateVersionCodeUrl = InternetUtils.getBaseUrl() + "/main/synchronize-version";
    /**
     * Counts resends for this instance and is never reset, so later calls on the same instance get
     * fewer or no retries.
     */
    private Integer updateNumber=0;

    public VersionService(Context context) {
        this.context = context;
    }


    /**
     * 向接口 main/synchronize-version 同步app的版本号，失败时最多重试4次
     */
    public void updateVersionCode(){
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "null");
        FormBody formBody=new FormBody.Builder().add("version","3.10.16").build();
        Request request=new Request.Builder().url(updateVersionCodeUrl).addHeader("token",token).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure does not trigger a resend.
                AccountUtils.getInstance(context).getEditor().putString("",null).commit();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    // A missing success field or an unparsable body lands in the empty catch, with
                    // no resend and no stored result.
                    Boolean success = obj.getBoolean("success");
                    if (success) {
                        AccountUtils.getInstance(context).getEditor().putString("isupdateversion","success").commit();
                    }else {//同步失败
                        // The check runs before the increment, so the counter goes from 0 to 4
                        // across four resends, and the fifth false response sends nothing more.
                        if(updateNumber<4){
                            updateVersionCode();
                            updateNumber++;
                        }
                        AccountUtils.getInstance(context).getEditor().putString("",null).commit();
                    }
                }catch (JSONException e) {

                }
            }
        });

    }

}
