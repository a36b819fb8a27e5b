/*
 * Sends order requests over HTTP with OkHttp and reports each outcome to an Android Handler as
 * Message codes rather than return values. Each method builds a request carrying a "token" header,
 * enqueues it, parses the reply as JSON and checks its "success" boolean; a false flag is passed
 * to LogoutUtils.sendErrMsg with the same handler. Callbacks run on an OkHttp worker thread, so
 * messages are posted from there and the handler decides which thread processes them.
 * refreshOrderDetail chains into getOrderDetail after a successful refresh. getOrderNote takes no
 * handler and posts to the one stored by an earlier getOrderDetail or refreshOrderDetail call, so
 * one of those must run first.
 */
package com.ixderio.haifu.haifu.application.order;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;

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

public class OrderDetailServices {
    /**
     * Handler "what" codes for note edits and refunds; the existence checks instead use the bare
     * literals 0, 1, 3 and 4.
     */
    private static final int  GET_NOTE_SUCCESS = 100;
    private static final int  GET_NOTE_FAIL = 101;
    private static final int  GETFUND_FAIL= 102;
    private static final int  GETFUND_SUCCESS = 103;

    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");
    /**
     * Sent by getOrderDetail when the request fails or the reply cannot be parsed.
     */
    private static final int ORDER_LIST_FAIL = 104;
    /**
     * Shared between calls: set by getOrderDetail and refreshOrderDetail, read by getOrderNote.
     */
    private Handler handlerOrder;
    private Boolean status = false;
    /**
     * One client for every request of this instance; host names are checked by
     * HaipayHostnameVerifier instead of the default verifier.
     */
    OkHttpClient client = new OkHttpClient().newBuilder()
            .hostnameVerifier(new HaipayHostnameVerifier())
            .build();
    private Context context;
    private TextView orderMsg;

    public OrderDetailServices(Context context){
        this.context = context;
    }
    public OrderDetailServices(Context context,TextView orderMsg){
        this.context = context;
        this.orderMsg = orderMsg;
    }

    public Boolean getStatus(){
        return this.status;
    }

    /**
     * Posts orderNumber as a form field; a successful reply yields what=1 carrying the "data"
     * JSONObject, and network or parse failure yields ORDER_LIST_FAIL.
     */
    public void getOrderDetail(final String url, final String orderNumber, final String token, final Handler handlerOrder){
        RequestBody formBody = new FormBody.Builder()
                .add("orderNumber",orderNumber)
                .build();
        // Stored so a later getOrderNote call can post to this handler.
        this.handlerOrder = handlerOrder;
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token",token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handlerOrder.sendEmptyMessage(ORDER_LIST_FAIL);

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                // The body can be read only once, so it is buffered into a string before parsing.
                final String resultGson =  response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(resultGson);
                    // getBoolean throws when "success" is missing or not a boolean, which lands in
                    // the catch and sends ORDER_LIST_FAIL.
                    if (jsonObject.getBoolean("success")){
                        JSONObject data = jsonObject.getJSONObject("data");

                        Message message = Message.obtain();
                        message.obj =data;
                        message.what = 1;
                        handlerOrder.sendMessage(message);
                    }else {
                        LogoutUtils.sendErrMsg(jsonObject,handlerOrder);
                    }
                } catch (JSONException e) {
                    handlerOrder.sendEmptyMessage(ORDER_LIST_FAIL);
                    e.printStackTrace();
                }
            }
        });
    }


    //订单详情刷新(刷新)
    public void refreshOrderDetail(final String url, final String orderUrl, final String orderId, final String orderNumber, final String token, final Handler handlerOrder){
        // Two steps: posts orderId to orderUrl, and only if that reply reports success fetches the
        // detail from url by orderNumber, so the handler ends up with the same what=1 data message
        // as getOrderDetail. A network failure or an unparsable refresh reply sends nothing to the
        // handler.
        RequestBody formBody = new FormBody.Builder()
                .add("orderId",orderId)
                .build();
        this.handlerOrder = handlerOrder;
        Request request = new Request.Builder()
                .url(orderUrl)
                .addHeader("token",token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                final String resultGson =  response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(resultGson);
                    if (jsonObject.getBoolean("success")){
                        // Reuses this call's token and handler, so the detail result goes to the
                        // same receiver.
                        getOrderDetail(url,orderNumber,token,handlerOrder);
                    }else {
                        LogoutUtils.sendErrMsg(jsonObject,handlerOrder);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //查询订单是否存在
    public void getOrderIsExist(String url, final String orderNumber, final String token, final Handler handlerOrder){
        // Network failure sends 0; a reply sends 3 on success and always ends with 1, so the
        // handler must treat 1 as "finished" rather than as a result.
        RequestBody formBody = new FormBody.Builder()
                .add("orderNumber",orderNumber)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token",token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handlerOrder.sendEmptyMessage(0);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                final String resultGson =  response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(resultGson);
                    if (jsonObject.getBoolean("success")){
                        handlerOrder.sendEmptyMessage(3);
                    }else {
                        LogoutUtils.sendErrMsg(jsonObject,handlerOrder);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after any reply, even a parse error; for example, a successful reply
                // produces 3 followed by 1.
                handlerOrder.sendEmptyMessage(1);
            }
        });
    }


    //查询会员订单是否存在
    public void getMbrOrderIsExist(String url, final String orderNumber, final String token, final Handler handlerOrder){

        // orderNumber is appended to url with no separator, so "…/order/" and "A1" give
        // "…/order/A1"; url must already end where the number belongs.
        Request request = new Request.Builder()
                .url(url+orderNumber)
                .addHeader("token",token)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handlerOrder.sendEmptyMessage(0);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                final String resultGson =  response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(resultGson);
                    // The label lets the empty-data case skip the success code while still falling
                    // through to the trailing 1.
                    getOrderNote:
                    if (jsonObject.getBoolean("success")){
                        // optJSONObject gives null when "data" is absent, JSON null or not an
                        // object, all treated as "order not found".
                        JSONObject obj = jsonObject.optJSONObject("data");
                        if (obj == null){
                            Message message1 = Message.obtain();
                            // The order-not-found case is sent as what=4 with this text as obj,
                            // then 1 follows as usual.
                            message1.obj = "订单不存在";
                            message1.what = 4;
                            handlerOrder.sendMessage(message1);
                            break getOrderNote;
                        }

                        handlerOrder.sendEmptyMessage(3);
                    }else {
                        LogoutUtils.sendErrMsg(jsonObject,handlerOrder);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handlerOrder.sendEmptyMessage(1);
            }
        });
    }

    //编辑订单备注
    public void getOrderNote(final String url, final long orderId, final String note, final String token){
        // Posts orderId, written as a decimal string, and the note text; on success the handler
        // gets GET_NOTE_SUCCESS with the note as obj so the screen can show it without another
        // fetch.
        RequestBody formBody = new FormBody.Builder()
                .add("orderId",orderId+"")
                .add("note",note)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token",token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = Message.obtain();
                message.what = GET_NOTE_FAIL;
                // Uses the handlerOrder field, which stays null unless getOrderDetail or
                // refreshOrderDetail ran earlier on this instance.
                handlerOrder.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                final String resultGson =  response.body().string();
                // Obtained before parsing so the catch block can reuse it for GET_NOTE_FAIL.
                Message message = Message.obtain();
                try {
                    JSONObject jsonObject = new JSONObject(resultGson);
                    if (jsonObject.getBoolean("success")){
                        message.what = GET_NOTE_SUCCESS;
                        message.obj = note;
                        handlerOrder.sendMessage(message);
                        System.out.println("编辑备注成功"+jsonObject.getBoolean("success"));
                    }else {
                        LogoutUtils.sendErrMsg(jsonObject,handlerOrder);
                    }
                } catch (JSONException e) {
                    message.what = GET_NOTE_FAIL;
                    handlerOrder.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }
    //发起退款
    public void getRefund(String url, final long orderId, final double refundFee, final String password, final String token, final Handler mainHandler){
        // refundFee is sent through Java's double-to-string form, for example 12.5 becomes "12.5",
        // 10 becomes "10.0", and 1.0E7 keeps exponent notation. Success posts what=3 to
        // mainHandler; network or parse failure posts GETFUND_FAIL.
        RequestBody formBody = new FormBody.Builder()
                .add("orderId",orderId+"")
                .add("refundFee",refundFee+"")
                .add("password",password)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token",token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = Message.obtain();
                message.what = GETFUND_FAIL;
                mainHandler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                final String resultGson =  response.body().string();
                Message message = Message.obtain();
                try {
                    JSONObject jsonObject = new JSONObject(resultGson);
                    if (jsonObject.getBoolean("success")){
                        message.what = 3;
                        // isNull is true for a missing key or JSON null, in which case obj stays
                        // null and the handler gets a bare what=3.
                        if (!jsonObject.isNull("data")){
                            message.obj = jsonObject.getJSONObject("data");
                        }

                        mainHandler.sendMessage(message);
                        System.out.println("退款成功"+jsonObject.getBoolean("success"));
                    }else {
                        LogoutUtils.sendErrMsg(jsonObject,mainHandler);
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is reported with the same code as a network
                    // failure, so the handler cannot tell the two apart.
                    message.what = GETFUND_FAIL;
                    mainHandler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }


}
