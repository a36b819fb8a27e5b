/*
 * Runs the app's login and session network calls with OkHttp and reports results to a
 * caller-supplied Handler as Message codes. The password and SMS-code logins post form data
 * asynchronously, return true at once, and deliver the outcome later as message 2 on success or 3
 * with text on failure. On success they store the server token in the MyInfoUtils preferences and
 * rewrite the saved account in the AccountUtils preferences. Other calls reuse that stored token
 * to load role functions, check the token, request an SMS code, or hand off to DataLoader.
 */
package com.ixderio.haifu.haifu.application.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionBean;
import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.utils.AESUtils;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback-based methods call handler from OkHttp threads, so they need the two-argument
 * constructor; the one-argument form leaves handler null.
 */
public class LoginService {
    private Context context;
    private Handler handler ;
    /**
     * Assigned only inside clearAccount, so clearAccount must run before either saveAccount
     * overload.
     */
    private SharedPreferences sharedPreferences2;
    private static final int CODE_SUCCESS = 203;
    /**
     * Message.what values sent to handler: 200 carries the role list, 201 a failed role or token
     * request, and 202 a usable token.
     */
    private static final int GET_DATA_SUCCESS = 200;
    private static final int GET_DATA_FAIL = 201;
    private static final int TOKEN_USEABLE = 202;
    /**
     * Snapshot taken at construction; a later login that stores a new token does not change it, so
     * reset and getPrintInfo keep sending the older value.
     */
    private final String token ;
    private static final String pwdAES = "pwdAES";
    private static final String TAG = "LoginService";

    public LoginService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // Null when no token has been saved yet.
        this.token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token",null);
    }


    public LoginService(Context context) {
        this.context = context;
        this.token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token",null);
    }

    /**
     * Concatenates the raw username and pwd, unquoted, into a brace-wrapped string whose cid and
     * macCode parts are fixed placeholder text; no request in this class sends it.
     */
    public String bolwingJson(String username,String pwd){
     String json = "{" +
             "usernam:"+username+
             ",password:"+pwd+
             ",cid:CID_PLACEHOLDER" +
             ",macCode：MAC_CODE_PLACEHOLDER"+
             "}";
        return json;
    }

    /**
     * One client per LoginService instance, shared by every request below, with hostname checks
     * done by HaipayHostnameVerifier.
     */
    OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
            .hostnameVerifier(new HaipayHostnameVerifier())
            .build();
    //    MediaType：主要是解决服务器接收数据的编码
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    //申请post请求,通过okhttp3 获取数据
    public Boolean login(String pUrl, final String account, final String pwd, String cliendId, String macCode, final Boolean password) throws IOException {

        Log.e(TAG, "login: cliendId = "+cliendId);
        // Sent as a form-encoded body; deviceType is always "1" here.
        FormBody form = new FormBody.Builder()
                .add("username", account)
                .add("password", pwd)
                .add("cid", cliendId)
                .add("macCode", macCode)
                .add("deviceType","1")
                .build();

        Request request = new Request.Builder()
                .url(pUrl)
                .post(form)
                .build();


        Call call = okHttpClient.newCall(request);
        // enqueue runs the call on an OkHttp worker thread, so the true returned below only means
        // the request was queued, not that login succeeded.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Network failure and server rejection both reach the caller as what = 3 with a
                // text in obj.
                Log.e(TAG, "onFailure: "  );
                Message message = Message.obtain();
                message.obj = "网络异常";
                message.what = 3;
                handler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String msg = "密码错误";
                // The body can be read only once, so it is kept in a local string before parsing.
                final String string = response.body().string();
                try {
                    JSONObject responseBean = new JSONObject(string);
                    // A body that is not JSON or has no "success" field throws JSONException,
                    // which is only printed, so the caller gets no message in that case.
                    if (Boolean.valueOf(responseBean.getBoolean("success"))) {
                        // For this endpoint "data" holds the token itself as a string.
                        String token = responseBean.getString("data");
                        SharedPreferences.Editor editor = MyInfoUtils.getInstance(context).getEditor();
                        editor.putString("token", token);
                        editor.commit();

                        // Must come before saveAccount, since it loads sharedPreferences2; it
                        // removes user, pwd and ischeck but not psw_new, which both branches below
                        // overwrite.
                        clearAccount();
                        // When remembering is requested, the AES-encrypted password goes under
                        // both pwd and psw_new; otherwise both are blanked and only the username
                        // is kept.
                        if (password) {
                            saveAccount("user", account);
                            String pwdAes = aES(pwd);
                            saveAccount("pwd", pwdAes);
                            saveAccount("psw_new",pwdAes);
                            saveAccount("ischeck", true);
                        } else {
                            saveAccount("ischeck", false);
                            saveAccount("user", account);
                            saveAccount("pwd", "");
                            saveAccount("psw_new","");
                        }
                        handler.sendEmptyMessage(2);

                    } else {

                        try {
                            // A missing err_msg throws, is swallowed, and leaves the default text
                            // set above.
                            msg = responseBean.getString("err_msg");
                            if (msg == null) {
                                msg = "密码错误";
                            }
                        } catch (Exception e) {
                        }
                        Message message = Message.obtain();
                        message.obj = msg;
                        message.what = 3;
                        handler.sendMessage(message);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        return true;

    }

    //申请post请求,通过okhttp3 获取数据
    public Boolean loginCode(String pUrl, final String account, String cliendId, String macCode, String code, final Boolean password) throws IOException {

        // Same flow as login but proves identity with an SMS code, sends no password, and adds a
        // fixed version string.
        FormBody form = new FormBody.Builder()
                .add("username", account)
                .add("cid", cliendId)
                .add("macCode", macCode)
                .add("code", code)
                .add("version", "3.10.16")
                .add("deviceType", "1")
                .build();

        Request request = new Request.Builder()
                .url(pUrl)
                .post(form)
                .build();


        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Message message = Message.obtain();
                message.obj = "网络异常";
                message.what = 3;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String msg = "密码错误";
                final String string = response.body().string();
                try {
                    System.out.println(System.currentTimeMillis());
                    JSONObject responseBean = new JSONObject(string);
                    if (Boolean.valueOf(responseBean.getBoolean("success"))) {
                        // Starts empty so that a missing or null "data" still lets the lookups
                        // below run, leaving all three values null.
                        JSONObject data = new JSONObject();
                        if (!responseBean.isNull("data")) {
                            data = responseBean.getJSONObject("data");
                        }
                        String token = null;
                        String agreed = null;
                        String url = null;
                        // Each field is optional; for example data {"token":"t"} stores token "t"
                        // and null for agreed and url.
                        if (!data.isNull("token")) {
                            token = data.getString("token");
                        }
                        if (!data.isNull("url")) {
                            url = data.getString("url");
                        }
                        if (!data.isNull("agreed")) {
                            agreed = data.getString("agreed");
                        }
                        SharedPreferences.Editor editor = MyInfoUtils.getInstance(context).getEditor();
                        editor.putString("token", token);
                        editor.putString("agreed", agreed);
                        editor.putString("url", url);
                        editor.commit();

                        // Removes the stored pwd without writing a new one, so after this login
                        // only user and ischeck are set, and psw_new keeps whatever value it had.
                        clearAccount();
                        if (password) {
                            saveAccount("user", account);
                            saveAccount("ischeck", true);
                        } else {
                            saveAccount("ischeck", false);
                            saveAccount("user", account);
                        }
                        handler.sendEmptyMessage(2);

                    } else {

                        try {
                            msg = responseBean.getString("err_msg");
                            if (msg == null) {
                                msg = "密码错误";
                            }
                        } catch (Exception e) {
                            // Unlike login, a missing err_msg here turns into the
                            // verification-code error text.
                            msg = "验证码错误";
                        }
                        Message message = Message.obtain();
                        message.obj = msg;
                        message.what = 3;
                        handler.sendMessage(message);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        return true;

    }



    //查询角色权限
    public void getRoleFunction() {
        // Reads the token fresh from preferences on each call, defaulting to "" so the header
        // value is never null.
        String urlBase = InternetUtils.getBaseUrl();
        String url = urlBase + "/main/app-component-list";
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "");

        Request request = new Request.Builder()
                .url(url)
                .addHeader("token",token)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                try {
                    JSONObject responseBean = new JSONObject(string);
                    if (Boolean.valueOf(responseBean.getBoolean("success"))) {
                        // If the server reports success with null data, no message is sent at all.
                        if(!responseBean.isNull("data")) {
                            JSONArray jsonArray = responseBean.getJSONArray("data");
                            ArrayList<RoleFunctionBean> beanArrayList = new ArrayList<>();

                           // Each element needs "name" and an integer "code"; "type" falls back to
                           // "". For example {"name":"A","code":5} gives a bean with type "". A
                           // missing name or non-numeric code throws, drops the whole list, and
                           // sends GET_DATA_FAIL.
                           for( int index = 0; index < jsonArray.length(); index ++){
                               JSONObject jsonObject = jsonArray.getJSONObject(index);
                               String name = jsonObject.getString("name");
                               Integer code = jsonObject.getInt("code");
                               String type = "";
                               if(!jsonObject.isNull("type")){
                                   type = jsonObject.getString("type");
                               }
                               RoleFunctionBean roleFunctionBean = new RoleFunctionBean() ;
                               roleFunctionBean.name = name;
                               roleFunctionBean.code = code;
                               roleFunctionBean.type = type;
                               beanArrayList.add(roleFunctionBean);
                           }

                            Message message = Message.obtain();
                            message.obj = beanArrayList;
                            message.what = GET_DATA_SUCCESS;
                            handler.sendMessage(message);
                        }
                    }else{
                        // Server-side failures go to LogoutUtils, which gets the parsed response
                        // and the handler.
                        LogoutUtils.sendErrMsg(responseBean,handler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }

    //判断token是否可用
    public void isTokenUsable() {
        String urlBase = InternetUtils.getBaseUrl();
        // Uses the same token lookup and error paths as getRoleFunction, but a success carries no
        // data and only sends TOKEN_USEABLE.
        String url = urlBase + "/main/refresh-token-expire";
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "");

        Request request = new Request.Builder()
                .url(url)
                .addHeader("token",token)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                try {
                    JSONObject responseBean = new JSONObject(string);
                    if (Boolean.valueOf(responseBean.getBoolean("success"))) {
                            handler.sendEmptyMessage(TOKEN_USEABLE);
                    }else{
                        LogoutUtils.sendErrMsg(responseBean,handler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }

    /**
     * Passes the pwdAES constant as the second argument to AESUtils.encrypt; any exception yields
     * an empty string, which login then stores as the saved password.
     */
    public String aES(String data) {
        try {

            String str = AESUtils.encrypt(data, pwdAES);
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return new String();
        }
    }

    private void saveAccount(String key, String value) {
        // commit writes synchronously on the calling thread, which here is the OkHttp callback
        // thread.
        sharedPreferences2.edit().putString(key, value).commit();
    }

    private void saveAccount(String key, boolean value) {
        sharedPreferences2.edit().putBoolean(key, value).commit();
    }

    private void clearAccount() {
        // Each call re-fetches the account preferences; the three removals are separate edits,
        // each committed on its own.
        sharedPreferences2 = AccountUtils.getInstance(context).getMySharedPreferences();
        sharedPreferences2.edit().remove("user").commit();
        sharedPreferences2.edit().remove("pwd").commit();
        sharedPreferences2.edit().remove("ischeck").commit();
    }
    /**
     * Asks the server to text a code to tel; a network failure sends nothing to handler.
     */
    public void getCodeMsg(String tel) {
        String urlBase = InternetUtils.getBaseUrl();
        String url = urlBase + "/tel-code";
        FormBody form = new FormBody.Builder()
                .add("telephone", tel)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(form)
                .build();
        // 子线程
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String msg = response.body().string();

                try {
                    JSONObject object = new JSONObject(msg);
                    if (Boolean.valueOf(object.getBoolean("success"))) {
                        // 倒计时：每秒发送一次剩余秒数
                        for (int i = 60; i >= 0; i--) {
                            Message message = Message.obtain();
                            message.what = 100124;
                            message.obj = i;
                            handler.sendMessage(message);
                            Thread.sleep(1000);
                        }

                    } else {
                        // Failure text goes out once as what = 100125, using err_msg when present.
                        String msg2 = "手机号异常";
                        try {
                            msg2 = object.getString("err_msg");
                        } catch (Exception e) {
                        }

                        Message message = Message.obtain();
                        message.obj = msg2;
                        message.what = 100125;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hands params to DataLoader.getDataBean2 together with the token captured at construction and
     * returns DataLoader's Response unchanged.
     */
    public <T> com.ixderio.haifu.haifu.base.component.okhttp.global.Response reset(HashMap<String, String> params, Class<T> tClass) {
        String urlBase = InternetUtils.getBaseUrl();
        String urlValue = urlBase + "/main/app/force-edit-password";

        com.ixderio.haifu.haifu.base.component.okhttp.global.Response<T> response = DataLoader.getInstance().getDataBean2(urlValue, tClass, params, token);
        return response;
    }

    public <T> com.ixderio.haifu.haifu.base.component.okhttp.global.Response getPrintInfo(Class tClass) {

        String urlBase = InternetUtils.getBaseUrl();
        String urlValue = urlBase + "/app/config/ticketing/info";

        // The ticketing-info request sends no parameters, only the constructor-time token.
        HashMap<String, String> params = new HashMap<>();
        com.ixderio.haifu.haifu.base.component.okhttp.global.Response<T> response = DataLoader.getInstance().getDataBean2(urlValue, tClass, params, token);

        return response;
    }

}
