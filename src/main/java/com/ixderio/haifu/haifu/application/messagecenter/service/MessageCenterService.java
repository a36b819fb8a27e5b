/*
 * Calls the notice endpoints of the backend through OkHttp and reports each result to the caller's
 * Handler as a Message. The constructor builds the endpoint URLs from the base URL and the role
 * type. Each of the three fetch methods then posts a form with the token header asynchronously and
 * parses the JSON envelope on the OkHttp callback thread. The result goes out as what 2 with the
 * parsed object or list, what 3 with an error text, or an empty what 6 when the page total is
 * zero.
 */
package com.ixderio.haifu.haifu.application.messagecenter.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.modle.OrderMessage;
import com.ixderio.haifu.haifu.base.modle.SystemMessage;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消息中心信息
 */
public class MessageCenterService {
    /**
     * Rebuilt before each request, so every call sends its own form fields.
     */
    private RequestBody formBody;
    /**
     * Read once when the service is created; the constructor appends the endpoint paths to it.
     */
    private String baseUrl = InternetUtils.getBaseUrl();
    private String firstNotice;
    private String tradeNotice;
    private String systemNotice;
    /**
     * Receives every result; the callbacks run on OkHttp threads, so this Handler is what moves
     * results onto its own looper thread.
     */
    private Handler handler;

    /**
     * One list is reused by both paging methods: it is cleared at the start of each non-empty page
     * and sent as msg.obj. The receiver therefore gets the same instance each time and must copy
     * its elements before another page is fetched on this service.
     */
    private ArrayList list = new ArrayList();
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Every request of this instance goes through this client and its hostname verifier; each
     * service instance builds its own client.
     */
    OkHttpClient client = new OkHttpClient()
            .newBuilder()
            .hostnameVerifier(new HaipayHostnameVerifier())
            .build();
    private String token;
    private Context context;

    /**
     * type picks the role endpoints for the first and trade notices. A value other than 0, 1 or 2
     * leaves both URLs null. systemNotice is set before the switch for every type, so
     * getsystemNotice works whatever the type is.
     */
    public MessageCenterService(Handler handler, String token, int type, Context context) {
        this.handler = handler;
        this.token = token;
        this.context = context;
        systemNotice = baseUrl + "/notice/app/system-notice";
        switch (type){
            case 2://店员
                firstNotice = baseUrl + "/notice/app/clerk-first-notice";
                tradeNotice = baseUrl + "/notice/app/clerk-trade-notice";
                break;
            case 1://门店
                firstNotice = baseUrl + "/notice/app/store-first-notice";
                tradeNotice = baseUrl + "/notice/app/store-trade-notice";
                break;
            case 0:
                firstNotice = baseUrl + "/notice/app/first-notice";
                tradeNotice = baseUrl + "/notice/app/trade-notice";
                break;
        }

    }
    //获取首条消息接口
    public void getFirstMessage() {

        // An empty form still gives the POST a body.
        formBody = new FormBody.Builder()
                .build();
        // The session token travels as a header named "token".
        Request request = new Request.Builder().url(firstNotice).addHeader("token", token).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure uses code 3 with a fixed text, the same code as a server-side
                // error, so the receiver handles both the same way.
                Message error = Message.obtain();
                error.obj = "网络异常";
                error.what = 3;
                handler.sendMessage(error);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The whole body is read into a string before parsing.
                String json = response.body().string();
                try {
                    Message msg = Message.obtain();
                    JSONObject object = new JSONObject(json);
                    // The envelope's success flag decides the branch. A missing key throws
                    // JSONException, which ends up in the catch and sends no message.
                    boolean det = object.getBoolean("success");
                    if (det) {
                        if(!object.isNull("data")){

                            JSONObject firstMessage = object.getJSONObject("data");
                                // The data object is passed as is, and the receiver reads its
                                // fields.
                                msg.obj = firstMessage;
                                msg.what = 2;
                                handler.sendMessage(msg);


                        }else {
                            // Null data shows a prompt through ConstraintUtils, and no Handler
                            // message is sent for this case.
                            ConstraintUtils.showMessageCenter(context, "获取数据出错");
                        }


                    } else {
                        // When sendErrMsgYourself returns true, the error counts as handled and
                        // nothing is sent here. Otherwise the server's err_msg text goes out as
                        // code 3.
                        if (!LogoutUtils.sendErrMsgYourself(object, handler)) {
                            msg.obj = object.getString("err_msg");
                            msg.what = 3;
                            handler.sendMessage(msg);
                        }
                    }

                } catch (JSONException e) {

                }
            }
        });
    }

    //获取交易通知接口
    public void getTradeNotice(String pageNO){
        // The page number from the caller and a fixed page size of 15 are sent as form fields.
        formBody = new FormBody.Builder()
                .add("page.pageNO",pageNO)
                .add("page.everyPageCount","15")
                .build();
        Request request = new Request.Builder().url(tradeNotice).addHeader("token", token).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message error = Message.obtain();
                error.obj = "网络异常";
                error.what = 3;
                handler.sendMessage(error);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String json = response.body().string();
                try {
                    Message msg = Message.obtain();
                    JSONObject object = new JSONObject(json);
                    boolean det = object.getBoolean("success");
                    if (det) {
                        if(!object.isNull("data")){

                                JSONObject data = object.getJSONObject("data");
                                if (!data.isNull("page")) {
                                    JSONObject page = data.getJSONObject("page");
                                    // With totalCount 0, only an empty message 6 with no obj is
                                    // sent. With any other count, the noticeDto array is mapped
                                    // into OrderMessage rows.
                                    int totalCount = page.getInt("totalCount");
                                    if (totalCount == 0) {
                                        handler.sendEmptyMessage(6);
                                    } else {
                                        // Clearing first means msg.obj holds only this page's
                                        // rows.
                                        list.clear();
                                        JSONArray noticeArray = data.getJSONArray("noticeDto");
                                        int length = noticeArray.length();
                                        for (int l = 0; l < length; l++) {
                                            JSONObject noticeObject = noticeArray.getJSONObject(l);
                                            OrderMessage orderMessage = new OrderMessage();
                                            // Each key is read with a throwing getter, so one
                                            // missing field aborts the whole page through the
                                            // JSONException catch.
                                            orderMessage.setPayTime(noticeObject.getLong("payTime"));
                                            orderMessage.setStatus(noticeObject.getInt("status"));
                                            orderMessage.setType(noticeObject.getInt("type"));
                                            orderMessage.setTxOrderNumber(noticeObject.getString("orderNumber"));
                                            orderMessage.setAmount(noticeObject.getDouble("amount"));
                                            orderMessage.setNote(noticeObject.getString("note"));
                                            list.add(orderMessage);
                                        }
                                        // The shared list is sent as code 2.
                                        msg.obj = list;
                                        msg.what = 2;
                                        handler.sendMessage(msg);
                                    }
                                }

                        }else {
                            ConstraintUtils.showMessageCenter(context, "获取数据出错");
                        }

                    } else {
                        if (!LogoutUtils.sendErrMsgYourself(object, handler)) {
                            msg.obj = object.getString("err_msg");
                            msg.what = 3;
                            handler.sendMessage(msg);
                        }
                    }


                } catch (JSONException e) {

                }
            }
        });
    }

    //获取系统通知接口
    public void getsystemNotice(String pageNO){
        formBody = new FormBody.Builder()
                .add("page.pageNO",pageNO)
                .add("page.everyPageCount","15")
                .build();
        Request request = new Request.Builder().url(systemNotice).addHeader("token", token).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message error = Message.obtain();
                error.obj = "网络异常";
                error.what = 3;
                handler.sendMessage(error);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String json = response.body().string();
                try {
                    Message msg = Message.obtain();
                    JSONObject object = new JSONObject(json);
                    boolean det = object.getBoolean("success");
                    if (det) {
                        if(!object.isNull("data")){

                            JSONObject data = object.getJSONObject("data");
                            if (!data.isNull("page")) {
                                JSONObject page = data.getJSONObject("page");
                                int totalCount = page.getInt("totalCount");
                                if (totalCount == 0) {
                                    handler.sendEmptyMessage(6);
                                } else {
                                    list.clear();
                                    // System notices come from the systemNoticeDto array.
                                    // releaseTime is kept as a long, which the adapter formats as
                                    // epoch milliseconds.
                                    JSONArray noticeArray = data.getJSONArray("systemNoticeDto");
                                    int length = noticeArray.length();
                                    for (int l = 0; l < length; l++) {
                                        JSONObject noticeObject = noticeArray.getJSONObject(l);
                                        SystemMessage systemMessage = new SystemMessage();
                                        systemMessage.setTime(noticeObject.getLong("releaseTime"));
                                        systemMessage.setTitle(noticeObject.getString("title"));
                                        systemMessage.setContentText(noticeObject.getString("content"));
                                        list.add(systemMessage);
                                    }
                                    msg.obj = list;
                                    msg.what = 2;
                                    handler.sendMessage(msg);
                                }
                            }

                        }else {
                            ConstraintUtils.showMessageCenter(context, "获取数据出错");
                        }

                    } else {
                        if (!LogoutUtils.sendErrMsgYourself(object, handler)) {
                            msg.obj = object.getString("err_msg");
                            msg.what = 3;
                            handler.sendMessage(msg);
                        }
                    }


                } catch (JSONException e) {

                }
            }
        });
    }
}
