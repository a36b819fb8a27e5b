/*
 * Sends card requests to the server: searching a card, listing cancel codes, and cancelling a
 * card. The constructor picks one of three endpoint sets from the role, each built on
 * InternetUtils.getBaseUrl. Every method posts a form with a "token" header through OkHttp's
 * enqueue and reports back by sending Messages to the caller's Handler from the OkHttp callback. A
 * network failure sends code 3 with a fixed text. A server failure is first passed to
 * LogoutUtils.sendErrMsgYourself and, if that returns false, its err_msg is sent. Successes use
 * codes 2 or 6, depending on the method. The list and formBody fields are shared by all calls on
 * one instance.
 */
package com.ixderio.haifu.haifu.application.card.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.modle.Card;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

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

public class CardService {
    /**
     * Read once, when the instance is created.
     */
    private String baseUrl = InternetUtils.getBaseUrl();
    /**
     * This URL and the other two stay null unless the constructor's role is 0, 1 or 2.
     */
    private String searchCardUrl;
    private String cancleCrdUrl;
    private String token;
    /**
     * Holds Card objects. It is cleared and refilled by the list request, and the same instance is
     * sent as the message object, so a later call changes what an earlier receiver holds.
     */
    private ArrayList list = new ArrayList();
    private String storeCancleListUrl;
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * Each CardService builds its own client, which checks hostnames with HaipayHostnameVerifier.
     */
    OkHttpClient client = new OkHttpClient().newBuilder()
            .hostnameVerifier(new HaipayHostnameVerifier())
            .build();

    private Handler handler;
    /**
     * Overwritten by every request method before the request is built.
     */
    private RequestBody formBody;
    private Context context;

    public CardService(Handler handler, String token, int role, Context context) {
        this.handler = handler;
        this.token = token;
        this.context = context;

        // Role 0 uses the plain paths, 1 the "store-" paths and 2 the "clerk-" paths. For example,
        // role 1 searches at baseUrl + "/card/app/store-search-card".
        switch (role) {
            case 0:

                searchCardUrl = baseUrl + "/card/app/search-card";
                storeCancleListUrl = baseUrl + "/card/app/cancel-code-list";
                cancleCrdUrl = baseUrl + "/card/app/cancel-card";
                break;
            case 1:

                searchCardUrl = baseUrl + "/card/app/store-search-card";
                storeCancleListUrl = baseUrl + "/card/app/store-cancel-code-list";
                cancleCrdUrl = baseUrl + "/card/app/store-cancel-card";
                break;
            case 2:

                searchCardUrl = baseUrl + "/card/app/clerk-search-card";
                storeCancleListUrl = baseUrl + "/card/app/clerk-cancel-code-list";
                cancleCrdUrl = baseUrl + "/card/app/clerk-cancel-card";
                break;
            default:
                break;
        }
    }

    /**
     * Posts the map's entries, converted by ConstraintUtils.formateRequest, to the
     * cancel-code-list URL and reports the parsed cards.
     */
    public void getStoreCancleListUrl(HashMap<String, String> map) {

        FormBody.Builder builder = new FormBody.Builder();
        formBody = ConstraintUtils.formateRequest(builder, map);
        Request request = new Request.Builder()
                .url(storeCancleListUrl)
                .addHeader("token", token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message obtain = Message.obtain();
                obtain.obj = "网络异常";
                obtain.what = 3;
                handler.sendMessage(obtain);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string before parsing. A body that is not JSON ends
                // in the empty catch and no message.
                String result = response.body().string();
                JSONObject jsonObject1;
                try {
                    Message obtain = Message.obtain();
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    if (!success) {
                        // LogoutUtils gets the first chance to handle the error. err_msg is sent
                        // as code 3 only when that call returns false.
                        if (!LogoutUtils.sendErrMsgYourself(jsonObject, handler)) {

                            String string = jsonObject.getString("err_msg");
                            obtain.obj = string;
                            obtain.what = 3;
                            handler.sendMessage(obtain);
                        }
                    } else {
                        if (!jsonObject.isNull("data")) {
                            jsonObject1 = jsonObject.getJSONObject("data");
                            // With data but no page, nothing is sent to the handler.
                            if (!jsonObject1.isNull("page")) {
                                JSONObject page = jsonObject1.getJSONObject("page");
                                int totalCount = page.getInt("totalCount");
                                // A totalCount of 0 sends empty code 6 and leaves list as it was,
                                // not cleared.
                                if (totalCount == 0) {
                                    handler.sendEmptyMessage(6);
                                } else {
                                    list.clear();

                                    //代金券领取列表cancelListDto,,,createTime,title.discountNumber
                                    if (!jsonObject1.isNull("cancelListDto")) {
                                        JSONArray cancelListDto = jsonObject1.getJSONArray("cancelListDto");
                                        int length = cancelListDto.length();
                                        for (int i = 0; i < length; i++) {
                                            JSONObject object = cancelListDto.getJSONObject(i);
                                            Card card = new Card();
                                            card.setCreateTime(object.getLong("createTime"));
                                            card.setTitle(object.getString("title"));
                                            card.setDiscountNumber(object.getString("discountNumber"));

                                            list.add(card);
                                        }
                                        obtain.obj = list;
                                        obtain.what = 2;
                                        handler.sendMessage(obtain);
                                    } else {
                                        // Without cancelListDto, the just-cleared, empty list is
                                        // still sent as code 2.
                                        obtain.obj = list;
                                        obtain.what = 2;
                                        handler.sendMessage(obtain);
                                    }
                                }

                            }
                        } else {
                            // Null data shows a message through the context and sends nothing to
                            // the handler.
                            ConstraintUtils.showMessageCenter(context, "获取数据出错");
                        }

                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Posts the code as the single form field "code". On success, the "data" object itself is sent
     * as code 2 for the receiver to read.
     */
    public void searchCard(String code) {
        formBody = new FormBody.Builder()
                .add("code", code)
                .build();
        Request request = new Request.Builder()
                .url(searchCardUrl)
                .addHeader("token", token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message obtain = Message.obtain();
                obtain.obj = "网络异常";
                obtain.what = 3;
                handler.sendMessage(obtain);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    Message obtain = Message.obtain();
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    if (!success) {
                        if (!LogoutUtils.sendErrMsgYourself(jsonObject, handler)) {
                            String string = jsonObject.getString("err_msg");
                            obtain.obj = string;
                            obtain.what = 3;
                            handler.sendMessage(obtain);
                        }
                    } else {

                        // If data is null, the handler gets no message and only the context
                        // message appears.
                        if (!jsonObject.isNull("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            obtain.obj = data;
                            obtain.what = 2;
                            handler.sendMessage(obtain);
                        } else {
                            ConstraintUtils.showMessageCenter(context, "获取数据出错");
                        }

                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Posts the map to the cancel URL. Success sends code 6 with no object. A server error not
     * handled by LogoutUtils sends code 7 with err_msg, not 3, so the receiver can tell a cancel
     * failure apart. A network failure still uses code 3.
     */
    public void cancleCard(HashMap<String, String> map) {

        FormBody.Builder builder = new FormBody.Builder();
        formBody = ConstraintUtils.formateRequest(builder, map);
        Request request = new Request.Builder()
                .url(cancleCrdUrl)
                .addHeader("token", token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message obtain = Message.obtain();
                obtain.obj = "网络异常";
                obtain.what = 3;
                handler.sendMessage(obtain);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As in the other callbacks, a JSONException here ends in the empty catch, so the
                // caller gets no reply.
                String result = response.body().string();
                try {
                    Message obtain = Message.obtain();
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        obtain.what = 6;
                        handler.sendMessage(obtain);
                    } else {
                        if (!LogoutUtils.sendErrMsgYourself(jsonObject, handler)) {

                            String string = jsonObject.getString("err_msg");
                            obtain.obj = string;
                            obtain.what = 7;
                            handler.sendMessage(obtain);
                        }
                    }
                } catch (JSONException e) {
                }
            }
        });

    }
}
