/*
 * Wraps four POST endpoints of the signing flow: apply, fetch QR URL, password check and info.
 * Each request carries the stored token header and is answered asynchronously through the handler
 * passed in. Each reply is JSON with a success flag. On true, the data object becomes a Message
 * whose what tells the activity what arrived; on false, LogoutUtils is consulted first, and if it
 * returns false, err_msg is sent as what 1003. A network failure sends GET_FAIL; a body that is
 * not the expected JSON is only logged and sends nothing.
 */
package com.ixderio.haifu.haifu.application.menumy.paysign;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.PaySignInfo;
import com.ixderio.haifu.haifu.base.component.http.bean.PaySignUrl;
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

public class PaySignService {
    /**
     * One client shared by all four calls, with HaipayHostnameVerifier for host name checks on
     * secure connections.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * The what codes read by PaySignActivity's handler; the values must match its constants.
     */
    public static final int GET_FAIL = 1200;

    public static final int GET_STATUS_SUCCESS = 1201;
    public static final int GET_URL_SUCCESS= 1202;
    public static final int CHECK_PWD= 1203;
    public static final int GET_INFO = 1204;
    private SharedPreferences mySharedPreferences;
    private String token;
    private int role;
    FormBody.Builder builder = new FormBody.Builder();
    private RequestBody formBody;
    /**
     * Read once when the service is created; later changes to the base URL are not seen.
     */
    private String baseUrl = InternetUtils.getBaseUrl();
    private Handler handler;
    private Context context;

    /**
     * The token is read once here, with a null default, so a token saved later needs a new
     * instance.
     */
    public PaySignService(Context context, Handler handler) {
        mySharedPreferences = MyInfoUtils.getInstance(context).getMySharedPreferences();
        token = mySharedPreferences.getString("token", null);
        role = mySharedPreferences.getInt("type", -1);
        this.handler = handler;
        this.context = context;
    }

    /**
     * Posts an empty form. On success the returned data.status is sent as GET_STATUS_SUCCESS, so
     * the activity redraws without a separate info call.
     */
    public void setApply(){
        formBody = new FormBody.Builder().build();
        String url = baseUrl + "/app/alipay-apply/apply";
        formBody = new FormBody.Builder().build();
        Request request = new Request.Builder()
            .url(url)
            .addHeader("token",token)
            .post(formBody)
            .build();
        Call call = client.newCall(request);
        // Callbacks run on an OkHttp worker thread, so they touch no views and only send Messages.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HTTP status code is not consulted; any body is parsed as JSON, and a
                // non-JSON body ends in the catch with no message sent.
                String result = response.body().string();
                try {
                    // Taken from Android's message pool; the same Message is used for whichever
                    // branch runs.
                    Message msg = Message.obtain();
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getBoolean("success")){
                        JSONObject innerObj = jsonObject.getJSONObject("data");
                        int status = innerObj.getInt("status");//装入status
                        msg.obj = status;
                        msg.what = GET_STATUS_SUCCESS;
                        handler.sendMessage(msg);
                    }else {
                        // A true result means nothing more is sent from here; false falls through
                        // to the 1003 message.
                        boolean isSuccess = LogoutUtils.sendErrMsgYourself(jsonObject, handler);//校验token失败
                        if(!isSuccess){
                            String errMsg = jsonObject.getString("err_msg");
                            msg.obj = errMsg;
                            msg.what = 1003;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Turns data.url and data.appId into a PaySignUrl, from which the activity builds the
     * authorisation URL and QR code. A missing or non-numeric appId makes getLong throw, which is
     * logged and sends nothing.
     */
    public void getAlipayUrl(){
        formBody = new FormBody.Builder().build();
        String url = baseUrl + "/app/alipay-apply/use-qrcode";
        formBody = new FormBody.Builder().build();
        Request request = new Request.Builder()
            .url(url)
            .addHeader("token",token)
            .post(formBody)
            .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    Message msg = Message.obtain();
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getBoolean("success")){
                        JSONObject innerObj = jsonObject.getJSONObject("data");
                        String url = innerObj.getString("url");//装入 url
                        Long appId = innerObj.getLong("appId");//装入appId
                        PaySignUrl payUrl = new PaySignUrl(url,appId);
                        msg.obj = payUrl;
                        msg.what = GET_URL_SUCCESS;
                        handler.sendMessage(msg);
                    }else {
                        boolean isSuccess = LogoutUtils.sendErrMsgYourself(jsonObject, handler);//校验token失败
                        if(!isSuccess){
                            String errMsg = jsonObject.getString("err_msg");
                            msg.obj = errMsg;
                            msg.what = 1003;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Sends the password as a form field named password, which FormBody URL-encodes.
     */
    public void CheckPwd(String pwd) {
        formBody = new FormBody.Builder().build();
        String url = baseUrl + "/app/alipay-apply/password-check";
        formBody = new FormBody.Builder()
            .add("password",pwd)
            .build();
        Request request = new Request.Builder()
            .url(url)
            .addHeader("token",token)
            .post(formBody)
            .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    Message msg = Message.obtain();
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getBoolean("success")){
                        // Only the what code matters to the activity; the Boolean is not read.
                        msg.obj = true;
                        msg.what = CHECK_PWD;
                        handler.sendMessage(msg);
                    }else {
                        boolean isSuccess = LogoutUtils.sendErrMsgYourself(jsonObject, handler);//校验token失败
                        if(!isSuccess){
                            String errMsg = jsonObject.getString("err_msg");
                            msg.obj = errMsg;
                            msg.what = 1003;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Fetches the current status and an optional channel id; the activity calls this on every
     * resume.
     */
    public void getInfo(){
        formBody = new FormBody.Builder().build();
        String url = baseUrl + "/app/alipay-apply/info";
        formBody = new FormBody.Builder().build();
        Request request = new Request.Builder()
            .url(url)
            .addHeader("token",token)
            .post(formBody)
            .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    Message msg = Message.obtain();
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getBoolean("success")){
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        int status = jsonObject1.getInt("status");
                        // Stays -1 when payChannelId is absent or JSON null, because isNull is
                        // true for both and getInt would throw on null. For example,
                        // {"status":3,"payChannelId":null} gives PaySignInfo(3, -1).
                        int payChannelId = -1;
                        if(!jsonObject1.isNull("payChannelId")){
                            payChannelId = jsonObject1.getInt("payChannelId");
                        }
                        PaySignInfo paySignInfo = new PaySignInfo(status, payChannelId);
                        msg.obj = paySignInfo;
                        msg.what = GET_INFO;
                        handler.sendMessage(msg);
                    }else {
                        boolean isSuccess = LogoutUtils.sendErrMsgYourself(jsonObject, handler);//校验token失败
                        if(!isSuccess){
                            String errMsg = jsonObject.getString("err_msg");
                            msg.obj = errMsg;
                            msg.what = 1003;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
