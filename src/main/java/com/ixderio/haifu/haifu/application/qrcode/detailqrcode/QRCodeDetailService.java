/*
 * Sends QR-code detail, create and edit requests over OkHttp and reports each outcome to a Handler
 * as a Message: what 2 means success (the detail request attaches the data JSONObject), and what 3
 * carries an error text. The four-argument constructor picks the endpoint set from role (0 and 1
 * each have their own paths); any other role leaves the URLs null. The one-argument constructor
 * sets only context and a token read from shared preferences, so the handler and URLs stay null
 * and only activateQrcode can be used. The OkHttp callbacks run off the main thread, and the
 * Handler's own thread processes the messages.
 */
package com.ixderio.haifu.haifu.application.qrcode.detailqrcode;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import java.io.IOException;
import java.util.HashMap;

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

public class QRCodeDetailService {
    private Handler handler;
    private String token;
    private String qrcodeDetailUrl;
    private String qrcodeSaveUrl;
    private String qrcodeUpdateUrl;
    private Integer role;
    private Context context;
    /**
     * Field initializers run before the constructor body, so baseUrl is ready when the role URLs
     * are built from it.
     */
    private String baseUrl = InternetUtils.getBaseUrl();
    /**
     * This builder is shared by the instance; addQRCode builds each request from a new builder,
     * so fields from earlier requests do not carry over.
     */
    FormBody.Builder builder = new FormBody.Builder();
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private RequestBody formBody;
    /**
     * Each service instance builds its own client, using a custom hostname verifier.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public QRCodeDetailService(Context context) {
        this.context = context;
        // The token defaults to an empty string when none is stored.
        token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "");
    }

    //QRcode Detail
    public QRCodeDetailService(Handler handler, String token, int role, Context context) {
        this.handler = handler;
        this.token = token;
        this.role = role;
        this.context = context;
        if (role == 0) {
            this.qrcodeDetailUrl = baseUrl + "/qrcode/app/info";
            this.qrcodeSaveUrl = baseUrl + "/qrcode/app/create";
            this.qrcodeUpdateUrl = baseUrl + "/qrcode/app/edit";
        } else if (role == 1) {
            this.qrcodeDetailUrl = baseUrl + "/qrcode/app/store-info";
            this.qrcodeSaveUrl = baseUrl + "/qrcode/app/store-create";
            this.qrcodeUpdateUrl = baseUrl + "/qrcode/app/store-edit";
        }
    }

    public void getQRCodeDetail(String qrcodeId) {
        // Posts the id as a form field with the token in a header, to the detail URL chosen by
        // role.
        formBody = new FormBody.Builder()
                .add("id", qrcodeId)
                .build();
        Request request = new Request.Builder()
                .url(this.qrcodeDetailUrl)
                .addHeader("token", token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Message message = Message.obtain();
                message.obj = "网络异常";
                message.what = 3;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so it is stored as a string before
                // parsing.
                final String jsonStr = response.body().string();

                try {
                    Message message = Message.obtain();
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // A missing or non-boolean "success" throws a JSONException, which is caught
                    // and ends the callback without sending any message.
                    if (jsonObject.getBoolean("success")) {
                        if (!jsonObject.isNull("data")) {
                            message.obj = jsonObject.getJSONObject("data");
                            message.what = 2;
                            handler.sendMessage(message);
                        } else {
                            // When success comes with null data, the user only sees a message and
                            // the handler is not told.
                            ConstraintUtils.showMessageCenter(context, "获取数据出错");
                        }
                    } else {
                        // The server's err_msg is forwarded as what 3 only when
                        // LogoutUtils.sendErrMsgYourself returns false.
                        if (!LogoutUtils.sendErrMsgYourself(jsonObject, handler)) {
                            message.obj = jsonObject.getString("err_msg");
                            message.what = 3;
                            handler.sendMessage(message);
                        }
                    }

                } catch (JSONException e) {
                }
            }
        });
    }

    //Save update QRCode
    public void addQRCode(HashMap repForm, boolean isUpdateHttp) {
        this.formBody = ConstraintUtils.formateRequest(new FormBody.Builder(), repForm);
        // isUpdateHttp true posts to the edit URL, false to the create URL, both chosen by role.
        String strUrl = isUpdateHttp ? this.qrcodeUpdateUrl : this.qrcodeSaveUrl;

        Request request = new Request.Builder()
                .url(strUrl)
                .addHeader("token", token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Message message = Message.obtain();
                message.obj = "网络异常";
                message.what = 3;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String jsonStr = response.body().string();

                try {
                    Message message = Message.obtain();
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.getBoolean("success")) {
                        // Success carries no payload; the receiver only sees code 2.
                        handler.sendEmptyMessage(2);
                    } else {
                        if (!LogoutUtils.sendErrMsgYourself(jsonObject, handler)) {
                            message.obj = jsonObject.getString("err_msg");
                            message.what = 3;
                            handler.sendMessage(message);
                        }
                    }

                } catch (JSONException e) {
                }
            }
        });
    }


    public <T> com.ixderio.haifu.haifu.base.component.okhttp.global.Response activateQrcode(String qrcodeId) {
        // This path is fixed and does not depend on role, so it works with either constructor; the
        // token is passed along with the id.
        String strUrl = baseUrl + "/app/qrcode/activate";
        return DataLoader.getInstance().getDataBean2(strUrl, Object.class, qrcodeId, token);
    }
}
