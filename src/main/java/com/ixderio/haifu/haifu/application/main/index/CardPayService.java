/*
 * Sends bank-card payment requests for the card reader given by MachineManage. creatOrderNumber
 * posts the amount and terminal serial and reports through the handler. updateOrderNumber sends
 * the card result as query parameters and, on any failure, hands it to the reader's database and
 * BillSynService for later upload. Both run asynchronously on OkHttp threads with one shared
 * client and the token header. ReceiveMenoyAction.hasStartBankcard is cleared whenever a card flow
 * ends: on any create failure and at the start of every update.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.bankcard.BankCardable;
import com.ixderio.haifu.haifu.bankcard.database.BillSynService;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.machine.MachineManage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡收款：先向服务器创建订单拿到订单号（handler 14 带订单号，13 带错误信息），
 * 刷卡结束后把交易结果上传；上传失败的结果存入本地账单表，由BillSynService补传
 */
public class CardPayService {
    /**
     * what codes for the caller's handler: obj carries the error text on 13 and the order number
     * from data on 14.
     */
    private static final int CREATE_FAIL = 13;
    private static final int CREATE_SUCCESS = 14;

    private Handler handler;
    private String token;
    /**
     * Resolved once when the service is built; the create and update URLs and the serial number
     * all come from this reader.
     */
    private BankCardable bankCardable = MachineManage.getMachine().getBankCardable();
    /**
     * Host names are checked by HaipayHostnameVerifier instead of OkHttp's default verifier.
     */
    private OkHttpClient client = new OkHttpClient().newBuilder()
            .hostnameVerifier(new HaipayHostnameVerifier())
            .build();

    public CardPayService(Handler handler, String token) {
        this.handler = handler;
        this.token = token;
    }

    /**
     * 创建银行卡订单：totalFee 金额，termid 终端序列号
     */
    public void creatOrderNumber(String money) {
        FormBody.Builder builder = new FormBody.Builder().add("totalFee", money);
        String serialNo = bankCardable.getSerialNo();
        // termid is left out of the form when the reader reports no serial number.
        if (serialNo != null) {
            builder.add("termid", serialNo);
        }
        Request request = new Request.Builder()
                .url(InternetUtils.getBaseUrl() + bankCardable.getCreateUrl())
                .addHeader("token", token)
                .post(builder.build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cleared on every failure path so a new card payment can start; on success it
                // stays set until updateOrderNumber runs.
                ReceiveMenoyAction.hasStartBankcard = false;
                send(CREATE_FAIL, "请求超时");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getBoolean("success")) {
                        send(CREATE_SUCCESS, jsonObject.getString("data"));
                    } else {
                        ReceiveMenoyAction.hasStartBankcard = false;
                        // When err_msg is absent or JSON null, the handler gets a null obj.
                        send(CREATE_FAIL, jsonObject.isNull("err_msg") ? null : jsonObject.getString("err_msg"));
                    }
                } catch (JSONException e) {
                    ReceiveMenoyAction.hasStartBankcard = false;
                    send(CREATE_FAIL, "创建订单失败");
                }
            }
        });
    }

    /**
     * 上传刷卡结果；没有上传成功的存入本地数据库，由BillSynService稍后补传
     */
    public void updateOrderNumber(final HashMap<String, String> params) {
        // Cleared before the null check, so even null params end the card flow; null params are
        // neither sent nor saved.
        ReceiveMenoyAction.hasStartBankcard = false;
        if (params == null) {
            return;
        }
        HttpUrl.Builder urlBuilder = HttpUrl.parse(InternetUtils.getBaseUrl() + bankCardable.getUpdateUrl()).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with a null key or value are dropped rather than sent.
            if (entry.getKey() != null && entry.getValue() != null) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("token", token)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure, a success flag of false and an unparsable body all lead to
                // the same local save.
                saveForRetry(params);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    if (!new JSONObject(json).getBoolean("success")) {
                        saveForRetry(params);
                    }
                } catch (JSONException e) {
                    saveForRetry(params);
                }
            }
        });
    }

    /**
     * Called on an OkHttp thread with no activity at hand, so the application context starts
     * BillSynService after the params are written to the database.
     */
    private void saveForRetry(HashMap<String, String> params) {
        bankCardable.saveToDatabase(params);
        MyApplication.getContext().startService(new Intent(MyApplication.getContext(), BillSynService.class));
    }

    private void send(int what, String obj) {
        // With a null handler the result is dropped silently.
        if (handler != null) {
            Message message = Message.obtain();
            message.what = what;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }
}
