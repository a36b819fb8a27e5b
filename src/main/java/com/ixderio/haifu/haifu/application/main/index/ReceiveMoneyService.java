/*
 * Runs two payment flows against the backend over OkHttp. scanCode posts a scanned authorization
 * code; on success it opens a success screen and finishes the current Activity. getQRCode fetches
 * a payment QR URL, renders it off the main thread, and schedules a fresh request five minutes
 * after each successful render. Network callbacks run on OkHttp worker threads, so they post
 * numeric codes to the shared handler, which hides the loading panel, re-arms the scanner or shows
 * a message. The coupon and member-payment methods pass JSON to DataLoader with the same token and
 * app version.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.ixderio.haifu.haifu.application.member.membermanage.stored.StoredReceiveSuccessActivity;
import com.ixderio.haifu.haifu.application.order.ReceiveSuccess;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveMoneyService {

    /**
     * Sent as the "token" header on both OkHttp requests and passed to every DataLoader call.
     */
    private String token;
    private Context context;
    /**
     * Read once at construction; only the DataLoader calls use it.
     */
    private String versionName;
    /**
     * Stored by getQRCode so the five-minute refresh can resend the same value as form field "id".
     */
    private String webScoketId;
    /**
     * Sent unchanged as the "totalFee" form field by both pay requests; the two-argument
     * constructor leaves it null.
     */
    private String totalFee;
    private Bitmap bitmap;
    private QRCodeView pQRCodeView;
    /**
     * Target of the rendered QR bitmap; the refresh reuses whatever view is stored here at that
     * time.
     */
    private ImageView imageView;

    /**
     * Set only by the five-argument constructor, yet loadingShow, loadingHide and handler codes 0,
     * 2 and 1003 dereference it, so those paths need that constructor.
     */
    private LinearLayout loadingPay;
    private ImageView loadingImageView;


    public ReceiveMoneyService(Context context, String token) {
        this.token = token;
        this.context = context;
        this.versionName = StringUtils.getVersionName(context);
    }

    public ReceiveMoneyService(Context context, String totalFee, String token) {
        this.totalFee = totalFee;
        this.token = token;
        this.context = context;
        this.versionName = StringUtils.getVersionName(context);
    }

    public ReceiveMoneyService(Context context, String totalFee, String token, LinearLayout loadingPay, ImageView loadingImageView) {
        this.totalFee = totalFee;
        this.token = token;
        this.context = context;
        this.loadingPay = loadingPay;
        this.loadingImageView = loadingImageView;
        this.versionName = StringUtils.getVersionName(context);
    }


    /**
     * One client per service instance, with hostname checks delegated to HaipayHostnameVerifier; a
     * stalled connect or read fails after 60 seconds and reaches onFailure.
     */
    OkHttpClient client = new OkHttpClient().newBuilder()
            .hostnameVerifier(new HaipayHostnameVerifier())
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the service must be built on a Looper thread such as the UI thread for these cases to run UI
     * work.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1111:
                    LogoutUtils.logout(context, handler);
                    break;
                // Sent from scanCode's onFailure: hides the loading panel, restarts the camera and
                // scan rectangle so the customer can scan again, then shows a timeout message.
                case 0:
                    loadingHide();
                    try {
                        pQRCodeView.startSpot();
                        pQRCodeView.startCamera();
                        pQRCodeView.startSpot();
                        pQRCodeView.showScanRect();
                        ConstraintUtils.showMessageCenter(context.getApplicationContext(), "请求超时");
                    } catch (Exception e) {
                    }
                    break;
                // Sent after a successful payment, once the next screen has been started.
                case 2:
                    loadingHide();
                    break;
                // obj must be a String; the JSON-parse failure in scanCode sends this code with a
                // fixed text.
                case 1003:
                    String msg1 = (String) msg.obj;
                    try {
                        pQRCodeView.startCamera();
                        pQRCodeView.startSpot();
                        pQRCodeView.showScanRect();
                        ConstraintUtils.showMessageCenter(context, msg1);
                    } catch (Exception e) {
                    }
                    loadingHide();
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(context);
                    break;
                // obj must be a String, shown as a centered message.
                case 1000:
                    String data = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(context, data);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(context, "操作失败");
                    break;
            }
        }
    };

    /**
     * Built once when the instance is created, so a later base-URL change does not affect this
     * instance.
     */
    String urlScanCode = InternetUtils.getBaseUrl() + "/pay/wx-pay";

    /**
     * Posts one pay request and returns at once; qrCodeView is stored only on failing paths so the
     * handler can re-arm scanning, and resultHandler gets 100126 from every outcome shown.
     */
    public void scanCode(String authCode, String memberId, Integer ruleId, Integer payType, QRCodeView qrCodeView, final Handler resultHandler, String outTradedNo) {
        FormBody body;
        // outTradedNo takes priority: with outTradedNo "A1" and memberId "m7", the body carries
        // outTradedNo and omits memberId and ruleId.
        if (outTradedNo != null) {
            body = new FormBody.Builder()
                    .add("totalFee", totalFee)
                    .add("authCode", authCode)
                    .add("payType", payType.toString())
                    .add("outTradedNo", outTradedNo)
                    .add("channel", "2")
                    .build();
        } else if (memberId != null) {
            // A ruleId of 0 means no rule: memberId "m7" with ruleId 0 sends memberId only, while
            // ruleId 3 adds "ruleId"="3".
            if (ruleId == 0) {
                body = new FormBody.Builder()
                        .add("totalFee", totalFee)
                        .add("authCode", authCode)
                        .add("memberId", memberId)
                        .add("payType", payType.toString())
                        .add("channel", "2")
                        .build();
            } else {
                body = new FormBody.Builder()
                        .add("totalFee", totalFee)
                        .add("authCode", authCode)
                        .add("memberId", memberId)
                        .add("ruleId", String.valueOf(ruleId))
                        .add("payType", payType.toString())
                        .add("channel", "2")
                        .build();
            }
        } else {
            // No order number and no member: only the amount, code, pay type and channel are sent.
            body = new FormBody.Builder()
                    .add("totalFee", totalFee)
                    .add("authCode", authCode)
                    .add("payType", payType.toString())
                    .add("channel", "2")
                    .build();
        }
        Request request = new Request.Builder()
                .url(urlScanCode)
                .addHeader("token", token)
                .post(body)
                .build();
        // enqueue runs the call on an OkHttp worker thread, which is why UI changes go through
        // handler messages.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // pQRCodeView is set only here, at the business-failure branch and when the body
                // fails to parse, just before the handler is told to restart the camera. A message
                // 0 that arrives with pQRCodeView still null falls into the empty catch in
                // handleMessage.
                pQRCodeView = qrCodeView;
                // resultHandler receives 100126 on network failure, after any parsed response, and
                // when the body fails to parse as JSON.
                resultHandler.sendEmptyMessage(100126);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully into a string once, so the same text can be parsed and
                // forwarded to the next screen.
                String str = response.body().string();
                try {
                    JSONObject resultObject = new JSONObject(str);
                    if (resultObject.getBoolean("success")) {
                        // ReceiveSuccess is the default screen; a nonzero rule switches to the
                        // stored-value screen.
                        Intent intent = new Intent(context, ReceiveSuccess.class);
                        // ruleId is compared again here, even when outTradedNo or a null memberId
                        // meant it was never sent. A null ruleId is treated as no rule.
                        if (ruleId != null && ruleId != 0) {
                            intent = new Intent(context, StoredReceiveSuccessActivity.class);
                        }
                        // The raw JSON is forwarded under "response" for the next screen to read.
                        intent.putExtra("response", str);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                        // Finishing the Activity requires context to be an Activity; code 2 then
                        // hides the loading panel.
                        handler.sendEmptyMessage(2);
                    } else {
                        // A true result from sendErrMsgYourself skips the rest of this branch;
                        // only on false is the scanner view stored before the generic error
                        // messages are posted.
                        if (!LogoutUtils.sendErrMsgYourself(resultObject, handler)) {
                            pQRCodeView = qrCodeView;
                            handler.sendEmptyMessage(1);
                            LogoutUtils.sendErrMsg(resultObject, handler);
                        }
                    }
                    // Reached after both the success and the error branch.
                    resultHandler.sendEmptyMessage(100126);
                } catch (JSONException e) {
                    // A body that is not JSON reuses code 1003 so the scanner is re-armed with a
                    // fixed error text.
                    pQRCodeView = qrCodeView;
                    resultHandler.sendEmptyMessage(100126);
                    handler.obtainMessage(1003, "操作失败").sendToTarget();
                }
            }
        });
    }

    /**
     * Like urlScanCode, fixed when the instance is created.
     */
    String urlCreateCode = InternetUtils.getBaseUrl() + "/pay/create-pay-qrcode";


    /**
     * Requests a payment QR URL for the current amount and shows it in imageView; nothing visible
     * happens on network failure or a non-success response.
     */
    public void getQRCode(ImageView imageView, String webScoketId, String memberId, Integer ruleId) {
        // Stored before the request so the delayed refresh in createEnglishQRCode can call back
        // with the same arguments.
        this.webScoketId = webScoketId;
        this.imageView = imageView;
        FormBody body;
        // Without a member only amount, channel and id are sent; with a member, ruleId 0 again
        // means no "ruleId" field.
        if (memberId == null) {
            body = new FormBody.Builder()
                    .add("totalFee", totalFee)
                    .add("channel", "2")
                    .add("id", webScoketId)
                    .build();
        } else {
            if (ruleId == 0) {
                body = new FormBody.Builder()
                        .add("totalFee", totalFee)
                        .add("channel", "2")
                        .add("id", webScoketId)
                        .add("memberId", memberId)
                        .build();
            } else {
                body = new FormBody.Builder()
                        .add("totalFee", totalFee)
                        .add("channel", "2")
                        .add("id", webScoketId)
                        .add("ruleId",String.valueOf(ruleId))
                        .add("memberId", memberId)
                        .build();
            }
        }
        Request request = new Request.Builder()
                .url(urlCreateCode)
                .addHeader("token", token)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                try {
                    JSONObject resultObject = new JSONObject(str);
                    // A non-success response renders nothing and schedules no refresh.
                    if (resultObject.getBoolean("success")) {
                        JSONObject resultData = resultObject.getJSONObject("data");
                        // payQrcodeUrl inside "data" is the text encoded into the QR image.
                        String url = resultData.getString("payQrcodeUrl");
                        try {
                            createEnglishQRCode(url, memberId, ruleId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //生成英文二维码
    private void createEnglishQRCode(final String url, String memberId, Integer ruleId) {
        // Encoding runs in doInBackground off the main thread; onPostExecute runs on the main
        // thread, where setting the ImageView is allowed.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // The 150 dp size is converted to pixels for this device and the code is drawn in
                // the given color.
                return QRCodeEncoder.syncEncodeQRCode(url,
                        BGAQRCodeUtil.dp2px(context, 150), Color.parseColor("#FF5500"));
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap shows nothing and schedules no refresh, which ends the refresh
                // cycle.
                if (bitmap != null) {
                    // 1000 * 60 * 5 = 300000 ms, five minutes; each successful render schedules
                    // one new request, which schedules the next, so the cycle continues while
                    // requests succeed. memberId and ruleId are those captured from the first
                    // call.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getQRCode(imageView, webScoketId, memberId, ruleId);
                        }
                    }, 1000 * 60 * 5);
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }


    /**
     * 检验优惠券
     */
    public <T> com.ixderio.haifu.haifu.base.component.okhttp.global.Response verifyCoupons(Class<T> cls, String json) {
        // Sends the JSON to the uniform-orders path with the stored token and version, returning
        // DataLoader's Response unchanged.
        String url = InternetUtils.getBaseUrl() + "/mbr/pay/uniform-orders";
        return DataLoader.getInstance().getDataBean2(url, cls, json, token, versionName);
    }

    /**
     * 验证后下单
     */
    public <T> com.ixderio.haifu.haifu.base.component.okhttp.global.Response memberPayAfterVerifyCoupons(Class<T> cls, String json) {
        // Same pattern as verifyCoupons, against the pay-order path.
        String url = InternetUtils.getBaseUrl() + "/mbr/pay/pay-order";
        return DataLoader.getInstance().getDataBean2(url, cls, json, token, versionName);
    }

    /**
     * 付款
     */
    public <T> com.ixderio.haifu.haifu.base.component.okhttp.global.Response memberPay(Class<T> cls, String json) {
        // Same pattern, against the quick-pay path.
        String url = InternetUtils.getBaseUrl() + "/mbr/pay/quick-pay";
        return DataLoader.getInstance().getDataBean2(url, cls, json, token, versionName);
    }

    /**
     * 取消优惠券
     */
    public <T> com.ixderio.haifu.haifu.base.component.okhttp.global.Response couponUnlock(Class<T> cls, String couponId) {
        // couponId is appended to the path and an empty string is passed as the body.
        String url = InternetUtils.getBaseUrl() + "/mbr/coupon/unlock/" + couponId;
        return DataLoader.getInstance().getDataBean2(url, cls, "", token, versionName);
    }

    public void loadingShow() {
        // The loading image is set up through LoadingUtil before the panel is made visible.
        LoadingUtil.loadingShow(context, loadingImageView);
        loadingPay.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        // Only hides the panel; loadingImageView is left as loadingShow set it.
        loadingPay.setVisibility(View.GONE);
    }
}
