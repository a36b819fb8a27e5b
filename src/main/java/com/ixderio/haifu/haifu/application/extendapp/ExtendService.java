/*
 * Sends POST requests to three extension endpoints under InternetUtils' base URL, each with the
 * stored token as a "token" header. Results reach the caller's Handler as messages. OkHttp runs
 * every callback on its own threads, and the Handler moves the result to its thread. Code 2
 * carries the parsed data on success. Code 3 covers a network failure, a rejected request or any
 * parsing exception. When LogoutUtils.sendErrMsgYourself returns true for a server error, no
 * code-3 message is sent from here.
 */
package com.ixderio.haifu.haifu.application.extendapp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.modle.extend.ExtendApplicationBean;
import com.ixderio.haifu.haifu.base.modle.extend.ExtendCodeBean;
import com.ixderio.haifu.haifu.base.modle.extend.ExtendListBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ExtendService {
    private Handler handler;
    private String token;
    /**
     * Field initializers run before the constructor body, so baseUrl is already set when the
     * endpoint URLs are built.
     */
    private String baseUrl = InternetUtils.getBaseUrl();
    private String extendApplicationUrl;
    private String extendListUrl;
    private String clickApplicationUrl;

    private Context context;

    public ExtendService(Handler handler, String token, Context context) {
        this.handler = handler;
        this.token = token;
        this.context = context;
        extendApplicationUrl = baseUrl + "/extend/app/extend-application";
        extendListUrl = baseUrl + "/extend/app/extend-list";
        clickApplicationUrl = baseUrl + "/extend/app/click-application";
    }


    public void getExtendApplicationUrl() {
        // This is a fixed request for the first page of four items; the JSON literal is not built
        // from any parameter.
        String Json = "{\"page\": {\"pageNO\": 1,\"everyPageCount\": 4,\"totalCount\": 4}}";
        RequestBody body = RequestBody.create(JSON, Json);

        Request.Builder builder = new Request.Builder();
        Request request = builder.url(extendApplicationUrl).addHeader("token", token).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures carry readable text in obj. The exception path below sends code
                // 3 with no obj, so handlers must not rely on obj for code 3.
                Message message = Message.obtain();
                message.obj = "网络异常";
                message.what = 3;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read outside the try block, so an IOException here is thrown out of
                // onResponse rather than turned into a code-3 message.
                String result = response.body().string();
                Gson gson = new Gson();
                try {
                    // Gson returns null for an empty body. The isSuccess call then throws a
                    // NullPointerException, which the catch below reports as code 3.
                    ExtendApplicationBean e = gson.fromJson(result, ExtendApplicationBean.class);
                    Message message = Message.obtain();
                    if (e.isSuccess()) {

                        // On success the raw response text is cached under "extendlist" in the
                        // "extend" preferences. commit writes synchronously, here on OkHttp's
                        // thread.
                        context.getSharedPreferences("extend", Context.MODE_PRIVATE).edit().putString("extendlist", result).commit();
                        message.obj = e.getData();
                        message.what = 2;
                        handler.sendMessage(message);
                    } else {
                        // The error body is parsed again as raw JSON so LogoutUtils can inspect
                        // it. If that call returns false, the err_msg text goes out as code 3. A
                        // body with no err_msg throws JSONException and still ends as code 3,
                        // without text.
                        JSONObject jsonObject = new JSONObject(result);
                        if (!LogoutUtils.sendErrMsgYourself(jsonObject, handler)) {
                            message.obj = jsonObject.getString("err_msg");
                            message.what = 3;
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = 3;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getExtendList() {
        Request.Builder builder = new Request.Builder();
        // Posts an empty body with the JSON media type. Unlike getExtendApplicationUrl, the result
        // is not cached.
        Request request = builder.url(extendListUrl).addHeader("token", token).post(RequestBody.create(JSON, "")).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = Message.obtain();
                message.obj = "网络异常";
                message.what = 3;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                try {
                    ExtendListBean e = gson.fromJson(result, ExtendListBean.class);
                    Message message = Message.obtain();
                    if (e.isSuccess()) {
                        message.obj = e.getData();
                        message.what = 2;
                        handler.sendMessage(message);
                    } else {
                        JSONObject jsonObject = new JSONObject(result);
                        if (!LogoutUtils.sendErrMsgYourself(jsonObject, handler)) {
                            message.obj = jsonObject.getString("err_msg");
                            message.what = 3;
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = 3;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 点击功能板块，启动
     *
     * @param id
     */
    public void getApplicationCode(long id) {
        // The id is sent as a decimal form field (42 becomes "42"), not as JSON.
        FormBody formBody = new FormBody.Builder().add("id", String.valueOf(id)).build();
        Request request = new Request.Builder().url(clickApplicationUrl).addHeader("token", token).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = Message.obtain();
                message.obj = "网络异常";
                message.what = 3;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                try {
                    ExtendCodeBean e = gson.fromJson(result, ExtendCodeBean.class);
                    Message message = Message.obtain();
                    if (e.isSuccess()) {
                        message.obj = e.getData();
                        message.what = 2;
                        handler.sendMessage(message);
                    } else {
                        JSONObject jsonObject = new JSONObject(result);
                        if (!LogoutUtils.sendErrMsgYourself(jsonObject, handler)) {
                            message.obj = jsonObject.getString("err_msg");
                            message.what = 3;
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = 3;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Though declared after the methods, this is initialized with the other instance fields when
     * the object is built, so it exists before any request method runs. Each ExtendService builds
     * its own client with HaipayHostnameVerifier as its hostname verifier.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier())
            .build();


    /**
     * Media type for the JSON request bodies, shared by getExtendApplicationUrl and getExtendList.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
}
