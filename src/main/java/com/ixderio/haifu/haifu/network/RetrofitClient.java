/*
 * Wraps one shared Retrofit service behind a lazily built singleton and exposes each backend call
 * as a Flowable that subscribes on a background scheduler. Every request made through the service
 * passes first through TokenInterceptor, then through an interceptor that stamps the stored token
 * header, then through BASIC logging. When a response reports the expired-token error code,
 * TokenInterceptor logs in again with the saved credentials, stores the new token and replays the
 * request once. The push registration in getXid is separate: it signs its own JSON request and
 * sends it on its own client, outside Retrofit.
 */
package com.ixderio.haifu.haifu.network;

import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.base.component.utils.AESUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MD5Utils;
import com.ixderio.haifu.haifu.base.modle.cloudspeaker.CloudSpeakerBindingBean;
import com.ixderio.haifu.haifu.base.modle.cloudspeaker.CloudSpeakerBindingDeviceListBean;
import com.ixderio.haifu.haifu.base.modle.cloudspeaker.CloudSpeakerDetailBean;
import com.ixderio.haifu.haifu.base.modle.network.CommonBean;
import com.ixderio.haifu.haifu.base.modle.network.ResponseBean;
import com.ixderio.haifu.haifu.base.modle.pay.OrderDetailBean;
import com.ixderio.haifu.haifu.base.modle.push.PushBean;
import com.ixderio.haifu.haifu.base.modle.push.PushRequestBean;
import com.ixderio.haifu.haifu.base.modle.qrcode.DeviceBean;
import com.ixderio.haifu.haifu.base.modle.qrcode.QRCode;
import com.ixderio.haifu.haifu.preference.AccountPreferences;
import com.ixderio.haifu.haifu.preference.MyinfoPreferences;
import com.ixderio.haifu.haifu.role.RoleCode;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Used only to read the buffered response body in isTokenExpired.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * In milliseconds, so 10 * 1000 gives a 10 second connect timeout, applied both here and to
     * the re-login client.
     */
    private static final long TIME_OUT = 10 * 1000;

    /**
     * Volatile, so the double-checked read in get() never sees a half-built instance.
     */
    private static volatile RetrofitClient mRetrofitClient;

    private ApiServer mApiServer;

    private RetrofitClient() {
        // Application interceptors run in the order added, so TokenInterceptor is outermost and
        // sees the final response, including any expiry error, after the header and logging
        // interceptors have run beneath it.
        OkHttpClient client = new OkHttpClient
                .Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        // The token is read again on every request, so a token saved by
                        // TokenInterceptor is picked up by later calls without rebuilding the
                        // client. A missing token is sent as an empty header, not left out.
                        String token = MyinfoPreferences.get().getString("token", null);
                        if (token == null) {
                            token = "";
                        }
                        Request request = chain.request();
                        // header() replaces any existing token header, including one set by
                        // TokenInterceptor on a retry, with whatever this read returns.
                        Request token1 = request.newBuilder().header("token", token).build();
                        return chain.proceed(token1);
                    }
                })
                .addInterceptor(getlogging())
                .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .build();


        // All ApiServer paths resolve against InternetUtils.getBaseUrl(), read once here, so a
        // later change to that value affects only the re-login URL, not this client.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(InternetUtils.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

        mApiServer = retrofit.create(ApiServer.class);

    }

    private HttpLoggingInterceptor getlogging() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("okhttp", message);
            }
        });
        // BASIC logs only the request line and the response status, size and timing, never headers
        // or bodies, so the token and password do not reach the log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    /*双重检查锁单例*/
    public static RetrofitClient get() {
        // The unsynchronized first check skips locking once the instance exists, and the second
        // check inside the lock stops two threads that both saw null from each building a client.
        if (mRetrofitClient == null) {
            synchronized (RetrofitClient.class) {
                if (mRetrofitClient == null) {
                    mRetrofitClient = new RetrofitClient();
                }
            }
        }
        return mRetrofitClient;
    }

    /**
     * Only forces the singleton to be built early, for example at app start, so the first API call
     * does not pay for building the client.
     */
    public static void init() {
        get();
    }

    private class TokenInterceptor implements Interceptor {
        private Gson gson = new Gson();

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // Only a 200 response whose body carries the expiry code triggers re-login. Any other
            // response, including HTTP errors, is returned unchanged.
            if (isTokenExpired(response)) {
                String clientid = PushManager.getInstance().getClientid(MyApplication.getContext());
                String username = AccountPreferences.get().getString("user", null);
                String p = AccountPreferences.get().getString("pwd", null);
                String password = null;
                try {
                    password = AESUtils.decrypt(p, "pwdAES");
                } catch (Exception e) {
                    //解密失败时使用空密码
                }
                FormBody.Builder builder = new FormBody.Builder();
                // A fresh random UUID is sent as macCode on each re-login, so this value differs
                // on every attempt.
                builder.add("macCode", UUID.randomUUID().toString());
                builder.add("cid", clientid == null ? "" : clientid);
                builder.add("username", username == null ? "" : username);
                builder.add("password", password == null ? "" : password);
                builder.add("deviceType", "1");

                Request cidRequest = new Request
                        .Builder()
                        .url(InternetUtils.getBaseUrl() + "/main/app/login")
                        .post(builder.build())
                        .build();

                // A separate plain OkHttpClient is used so the login call skips this interceptor
                // chain. It therefore cannot recurse into TokenInterceptor and carries no token
                // header.
                Call call = new OkHttpClient()
                        .newBuilder()
                        .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                        .build()
                        .newCall(cidRequest);

                Response execute = call.execute();
                ResponseBody body = execute.body();

                if (body != null) {
                    // The body is read as a CommonBean whose data is the new token string.
                    String s = body.string();
                    Gson gson = new Gson();
                    Type type = new TypeToken<CommonBean<String>>() {
                    }.getType();
                    CommonBean bean = gson.fromJson(s, type);
                    // If the login fails or the body is null, the code falls through and returns
                    // the original expired response to the caller.
                    if (bean.isSuccess()) {
                        String token = (String) bean.getData();
                        /*保存新token,之后的请求都会带上最新的token*/
                        MyinfoPreferences.edit().putString("token", token).apply();
                        // The replay goes through chain.proceed again, so the header interceptor
                        // re-reads the token just saved. The replay is not checked for expiry
                        // again, so each call re-logs in at most once.
                        Request tokenRequest = chain.request();
                        Request token1 = tokenRequest
                                .newBuilder()
                                .header("token", token == null ? "" : token)
                                .build();
                        return chain.proceed(token1);
                    }
                }
            }
            // Reached when the token is valid or re-login did not succeed. The caller still gets a
            // body it can read, because isTokenExpired read from a copy.
            return response;
        }

        /**
         * Returns true only when a 200 body parses and its errCode equals the literal below. Parse
         * or IO failures are printed and treated as not expired.
         */
        private boolean isTokenExpired(Response response) {
            boolean expired = false;
            ResponseBody responseBody = response.body();
            if (response.code() == 200 && responseBody != null) {

                BufferedSource source;
                try {
                    source = responseBody.source();
                    // Buffering the whole body and reading from a clone leaves the original buffer
                    // unread, so the Gson converter downstream can still consume the body.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();
                    Charset charset = UTF8;
                    String s = buffer.clone().readString(charset);
                    ResponseBean responseBean = gson.fromJson(s, ResponseBean.class);
                    String errCode = responseBean.getErrCode();
                    // Returning true here is what starts the re-login in intercept.
                    if ("000006".equals(errCode)) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return expired;
        }
    }

    /**
     * Runs on the IO scheduler and maps the response through ModelHandler to a plain QRCode. Some
     * methods below return the wrapped bean or ResponseBean unmapped instead.
     */
    public Flowable<QRCode> getQrCodeDetail(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return mApiServer
                .getQrCodeDetail(RoleCode.getRoleCode(), map)
                .subscribeOn(Schedulers.io())
                .map(new ModelHandler<QRCode>());
    }

    public Flowable<CloudSpeakerBindingBean> bindCloudSpeaker(
            String qrcodeId, String deviceNum, int status
    ) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("qrcodeId", qrcodeId);
        map.put("deviceNum", deviceNum);
        map.put("status", status);
        return mApiServer
                .bindCloudSpeaker(map)
                .subscribeOn(Schedulers.io())
                .map(new ModelHandler<CloudSpeakerBindingBean>());
    }

    /**
     * Instance field initializers run before the constructor body, so this executor exists before
     * any method uses it despite being declared later.
     */
    private ExecutorService mSingleExecutorService = Executors.newSingleThreadExecutor();

    public Flowable<ResponseBean> enableCloudSpeaker(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // RxJava2CallAdapterFactory.create() runs the call on the subscribing thread. Subscribing
        // on this one-thread executor makes enable and disable requests run one after another, in
        // the order they are subscribed.
        return mApiServer
                .enableCloudSpeaker(map)
                .subscribeOn(Schedulers.from(mSingleExecutorService));
    }

    public Flowable<ResponseBean> disableCloudSpeaker(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return mApiServer
                .disableCloudSpeaker(map)
                .subscribeOn(Schedulers.from(mSingleExecutorService));
    }

    public Flowable<ResponseBean> editCloudSpeaker(String id, String deviceNum) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("deviceNum", deviceNum);
        return mApiServer
                .editCloudSpeaker(map)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<CommonBean<CloudSpeakerDetailBean>> getCloudSpeakerDetail(String qrcodeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("qrcodeId", qrcodeId);
        return mApiServer
                .getCloudSpeakerDetail(map)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<CommonBean<CloudSpeakerBindingDeviceListBean>> getCloudSpeakerBindingDetail(String deviceNum) {
        HashMap<String, Object> map = new HashMap<>();
        // Always asks for the first page, starting at offset 0.
        map.put("offset", 0);
        map.put("deviceNum", deviceNum);
        return mApiServer
                .getCloudSpeakerBindingDetail(map)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<ResponseBean> deleteCloudSpeaker(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return mApiServer
                .deleteCloudSpeaker(map)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<com.ixderio.haifu.haifu.base.component.okhttp.global.Response> invoice(String orderNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        return mApiServer
                .invoice(map)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Emits a single PushBean and then completes. BUFFER holds that one item if the subscriber has
     * not yet requested it.
     */
    public Flowable<PushBean> getXid(String appid, String appSecret) {
        return Flowable.create(new FlowableOnSubscribe<PushBean>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull FlowableEmitter<PushBean> e) throws Exception {
                long timemillis = System.currentTimeMillis();
                String timestamp = String.valueOf(timemillis);
                // The nonce ranges from 0 to 999999 and is sent as a decimal string.
                int nextInt = new Random().nextInt(1000000);
                String nonceStr = String.valueOf(nextInt);
                // The secret goes only into the signed string, never into the body. For example,
                // appid "a", nonce 42, timestamp 1000 and secret "s" sign
                // "appid=a&nonce=42&timestamp=1000&appsecret=s", which is then MD5-hashed and
                // upper-cased.
                String param = "appid=" + appid + "&nonce=" + nonceStr + "&timestamp=" + timestamp + "&appsecret=" + appSecret;
                String signature = MD5Utils.md5(param);

                PushRequestBean pushRequestBean = new PushRequestBean();
                pushRequestBean.setAppid(appid);
                String data = "Android_" + Build.MANUFACTURER + "_" + Build.HOST;
                PushRequestBean.DataBean dataBean = new PushRequestBean.DataBean(data, getDeviceId(), Build.VERSION.CODENAME);
                pushRequestBean.setData(dataBean);
                pushRequestBean.setNonce(nonceStr);
                pushRequestBean.setSignature(signature.toUpperCase());
                pushRequestBean.setTimestamp(timestamp);

                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                // The body is the Gson JSON of the whole PushRequestBean, sent with a UTF-8 JSON
                // media type.
                RequestBody body = FormBody.create(mediaType, new Gson().toJson(pushRequestBean));
                Request request = new Request
                        .Builder()
                        .url(System.getProperty("haifu.pushRegisterUrl", "http://203.0.113.10:8080/api/message/device/register"))
                        .post(body)
                        .build();

                OkHttpClient okHttpClient = new OkHttpClient()
                        .newBuilder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .build();
                Call call = okHttpClient.newCall(request);
                ResponseBody responseBody = null;
                // A network failure reports onError. responseBody then stays null, so no item is
                // emitted.
                try {
                    Response execute = call.execute();
                    responseBody = execute.body();
                } catch (Exception ee) {
                    ee.printStackTrace();
                    e.onError(ee);
                }
                if (responseBody != null) {
                    String string = responseBody.string();
                    PushBean pushBean = new Gson().fromJson(string, PushBean.class);
                    e.onNext(pushBean);
                    e.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    /*优先使用厂商 + ANDROID_ID,为空时使用随机UUID*/
    private String getDeviceId() {
        // Because a new UUID is generated whenever ANDROID_ID is empty, the id returned then
        // differs on every call.
        String androidID = Settings.Secure.getString(MyApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String id = "";
        if (!TextUtils.isEmpty(androidID)) {
            id = Build.MANUFACTURER + "_" + androidID;
        } else {
            id = UUID.randomUUID().toString();
        }
        return id;
    }

    /**
     * Empty or null values are left out of the map entirely rather than sent as empty strings, so
     * the server receives only the fields that are set.
     */
    public Flowable<ResponseBean> bindPush(String xid, String deviceToken) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(xid)) {
            map.put("xid", xid);
        }
        if (!TextUtils.isEmpty(deviceToken)) {
            map.put("deviceToken", deviceToken);
        }
        return mApiServer.bindPush(map).subscribeOn(Schedulers.io());
    }

    public Flowable<OrderDetailBean> getOrderDetail(String orderNumber) {
        String path = "";
        // The path segment depends on the stored account type. For example, 0 gives "info" and 1
        // gives "store-info", while any other value, including -1 when none is stored, gives
        // "clerk-info".
        int type = MyinfoPreferences.get().getInt("type", -1);
        if (type == 0) {
            path = "info";
        } else if (type == 1) {
            path = "store-info";
        } else {
            path = "clerk-info";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        return mApiServer.getOrderDetail(path,map).subscribeOn(Schedulers.io()).map(new ModelHandler<OrderDetailBean>());
    }

    public Flowable<DeviceBean> getDevices(String qrcodeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("qrcodeId", qrcodeId);
        // Page 1 with 5000 per page fetches up to 5000 devices in one request, with no further
        // paging.
        map.put("page.pageNO", 1);
        map.put("page.everyPageCount", 5000);
        return mApiServer.getDevices(map).subscribeOn(Schedulers.io()).map(new ModelHandler<DeviceBean>());
    }
}
