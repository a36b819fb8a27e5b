/*
 * Requests three customer statistics from the server (the unit price per customer, the
 * new-to-returning customer ratio and the spread of consumption times) and hands each result to a
 * Handler as a Message. The constructor reads the base URL, token and account role once. Each
 * getter then picks a role-specific endpoint, posts a form that carries storeId only for role 0,
 * and enqueues the call asynchronously. Every callback parses the same JSON envelope: a true
 * success sends data under a success code, a false one is offered to LogoutUtils first and
 * otherwise sent as GET_ERROR, and I/O or parse failures send GET_FAIL.
 */
package com.ixderio.haifu.haifu.application.customer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerService {
    /**
     * Receives every result as a Message; the callbacks run on OkHttp's worker thread, so this
     * handler is what carries results back to its own thread.
     */
    private Handler handler;
    private Context context;
    private String baseUrl;
    private SharedPreferences mySharedPreferences;
    private String token;
    /**
     * Read once in the constructor, and -1 when no type is stored; it picks which endpoint each
     * getter calls and whether storeId is sent.
     */
    private int role;//0:老板账户 1：店铺账户 2：员工账户
    /**
     * Shared by the three getters; each one resets it to an empty form first, so roles 1 and 2
     * post an empty body.
     */
    private RequestBody formBody;
    /**
     * Each instance builds its own client with the custom hostname verifier, and all three getters
     * enqueue on it.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();
    FormBody.Builder builder = new FormBody.Builder();
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * These are the what codes sent to the handler: GET_FAIL covers network failures and
     * unparsable bodies, and GET_ERROR is a server-reported error carrying its err_msg text.
     */
    public static final int GET_FAIL = 0x4B0;//获取失败
    public static final int GET_UNIT_PRICE_SUCCESS = 0x4B1;//获取客单价成功
    public static final int GET_ERROR = 0x4B2;//获取错误
    public static final int GET_CONSUMER_RATIO_SUCCESS = 0x4B3;//获取新老客比例成功
    public static final int GET_CONSUMER_TIME_SUCCESS = 0x4B4;//获取客户时间分布成功
    public CustomerService(Context context, Handler handler){
        // The URL, token and role are captured here, so a login change after construction is not
        // seen by this instance.
        baseUrl = InternetUtils.getBaseUrl();
        mySharedPreferences = MyInfoUtils.getInstance(context).getMySharedPreferences();
        token = mySharedPreferences.getString("token",null);
        role = mySharedPreferences.getInt("type",-1);
        this.handler = handler;
        this.context = context;

    }

    /**
     * 获取客单价
     * @param storeId 当账户为老板时填入
     */
    public void getUnitPrice(Long storeId){
        // Reset before the switch so that only the role 0 branch adds storeId.
        formBody = new FormBody.Builder()
                .build();
        String url = "";
        switch (role){
            case 0:
                url = baseUrl + "/consumer/analysis/unit-price";
                // String.valueOf on a null Long yields the text null, which is then posted as the
                // storeId value.
                formBody = new FormBody.Builder()
                        .add("storeId",String.valueOf(storeId))
                        .build();
                break;
            case 1:
                url = baseUrl + "/consumer/analysis/store-unit-price";
                break;
            case 2:
                url = baseUrl + "/consumer/analysis/clerk-unit-price";
                break;
            default:
                break;
        }
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token",token)
                .post(formBody)
                .build();
        // enqueue returns at once; the result arrives later through one of the two callbacks
        // below, off the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here without a status check, so a non-JSON error page ends in
                // the JSONException branch, which sends GET_FAIL.
                String res = response.body().string();
                try {
                    Message msg = Message.obtain();
                    JSONObject resObject = new JSONObject(res);
                    // A missing success key or a non-boolean value throws JSONException and lands
                    // in the catch below as GET_FAIL.
                    if(resObject.getBoolean("success")){
                        // data must be numeric here, and msg.obj then holds a boxed Double; for
                        // example, a body of {"success":true,"data":35.5} sends 35.5 with
                        // GET_UNIT_PRICE_SUCCESS.
                        msg.obj = resObject.getDouble("data");
                        msg.what = GET_UNIT_PRICE_SUCCESS;
                        handler.sendMessage(msg);
                    }else {
                        // When sendErrMsgYourself returns true, nothing more is sent from here;
                        // only on false does err_msg go out as GET_ERROR.
                        if (!LogoutUtils.sendErrMsgYourself(resObject,handler)) {
                            // getString throws if err_msg is absent, and that case also falls
                            // through to GET_FAIL.
                            msg.obj = resObject.getString("err_msg");
                            msg.what = GET_ERROR;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_FAIL);
                }
            }
        });
    }

    /**
     * 获取新老客户比例
     * @param storeId 当账户为老板时填入
     */
    public void getConsumerRatio(Long storeId){
        // Same flow as getUnitPrice; only the endpoints and the success payload differ.
        formBody = new FormBody.Builder()
                .build();
        String url = "";
        switch (role){
            case 0:
                url = baseUrl + "/consumer/analysis/new-old-consumer-ratio";
                formBody = new FormBody.Builder()
                        .add("storeId",String.valueOf(storeId))
                        .build();
                break;
            case 1:
                url = baseUrl + "/consumer/analysis/store-new-old-consumer-ratio";
                break;
            case 2:
                url = baseUrl + "/consumer/analysis/clerk-new-old-consumer-ratio";
                break;
            default:
                break;
        }
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token",token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    Message msg = Message.obtain();
                    JSONObject resObject = new JSONObject(res);
                    if(resObject.getBoolean("success")){
                        // data is passed on as a JSONObject, so the handler must cast msg.obj
                        // accordingly; a data value that is not an object gives GET_FAIL.
                        msg.obj = resObject.getJSONObject("data");
                        msg.what = GET_CONSUMER_RATIO_SUCCESS;
                        handler.sendMessage(msg);
                    }else {
                        if (!LogoutUtils.sendErrMsgYourself(resObject,handler)) {
                            msg.obj = resObject.getString("err_msg");
                            msg.what = GET_ERROR;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_FAIL);
                }
            }
        });
    }

    /**
     * 获取顾客消费时间分布
     * @param storeId 当账户为老板时填入
     */
    public void getConsumerTime(Long storeId){
        // Same role switch and callback shape as the two getters above.
        formBody = new FormBody.Builder()
                .build();
        String url = "";
        switch (role){
            case 0:
                url = baseUrl + "/consumer/analysis/consume-time";
                formBody = new FormBody.Builder()
                        .add("storeId",String.valueOf(storeId))
                        .build();
                break;
            case 1:
                url = baseUrl + "/consumer/analysis/store-consume-time";
                break;
            case 2:
                url = baseUrl + "/consumer/analysis/clerk-consume-time";
                break;
            default:
                break;
        }
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token",token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_FAIL);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    Message msg = Message.obtain();
                    JSONObject resObject = new JSONObject(res);
                    if(resObject.getBoolean("success")){
                        // Both this result and the ratio result carry a JSONObject, so the handler
                        // tells them apart only by GET_CONSUMER_TIME_SUCCESS.
                        msg.obj = resObject.getJSONObject("data");
                        msg.what = GET_CONSUMER_TIME_SUCCESS;
                        handler.sendMessage(msg);
                    }else {
                        if (!LogoutUtils.sendErrMsgYourself(resObject,handler)) {
                            msg.obj = resObject.getString("err_msg");
                            msg.what = GET_ERROR;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_FAIL);
                }
            }
        });
    }
}
