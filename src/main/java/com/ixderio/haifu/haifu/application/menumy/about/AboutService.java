/*
 * Fetches update information from the server and reports it to a Handler as Message codes, because
 * both requests finish on background threads. getVersion downloads a JSON document with OkHttp and
 * sends GET_VERSION_SUCCESS carrying the "version" string. It sends GET_VERSION_ERROR when that
 * key is absent or null, and GET_VERSION_FAIL on a network or parse failure. update calls the
 * Retrofit appUpdate endpoint with empty parameters and sends GET_SUCCESS with the UpdateBean,
 * 1111 for error code "000006", 1003 with the server message, or GET_FAIL.
 */
package com.ixderio.haifu.haifu.application.menumy.about;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.UpdateBean;
import com.ixderio.haifu.haifu.base.component.http.response.ResponseUpDate;
import com.ixderio.haifu.haifu.base.component.utils.RetrofitUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutService {

    /**
     * 获取版本号返回
     */
    private static final int GET_SUCCESS = 100;
    private static final int GET_FAIL = 102;

    private Context context;
    private Handler handler;
    private UpdateBean updateBean;
    private Request request;

    //  版本信息地址
    private static String versionUrl = System.getProperty("haifu.versionUrl", "http://downloads.example/android/version.json");
    /**
     * These values must match the codes that AboutActivity's handler switches on.
     */
    private static final int GET_VERSION_FAIL = 100;    // 获取版本号失败
    private static final int GET_VERSION_SUCCESS = 101;// 获取版本号成功

    private static final int GET_VERSION_ERROR = 102;


    /**
     * One client per service instance; its requests use HaipayHostnameVerifier in place of the
     * default hostname check.
     */
    OkHttpClient client = new OkHttpClient().newBuilder()
            .hostnameVerifier(new HaipayHostnameVerifier())
            .build();

    public AboutService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void update() {
        Map<String, String> data = new HashMap<String, String>();
        System.out.println("11111111111111111");
        Call<ResponseUpDate> call = RetrofitUtil.createHttpApiInstance().appUpdate(data);

        call.enqueue(new Callback<ResponseUpDate>() {
            @Override
            public void onResponse(Call<ResponseUpDate> call, Response<ResponseUpDate> response) {
                if (response.isSuccessful()) {
                    ResponseUpDate body1 = response.body();
                    // The body is read only after a successful HTTP status, and the body's own
                    // success flag then picks the branch.
                    if (body1.success) {
                        updateBean = body1.data;
                        Message message = Message.obtain();
                        message.what = GET_SUCCESS;
                        message.obj = updateBean;
                        handler.sendMessage(message);
                    } else {
                        String err_msg = body1.err_msg;
                        String err_code = "";
                        // err_code is read inside a try, so any exception leaves it empty, which
                        // falls into the generic 1003 branch.
                        try {
                            err_code = body1.err_code;
                        } catch (Exception e) {

                        }
                        // "000006" sends 1111, which the activity's handler turns into a logout.
                        if ("000006".equals(err_code)) {
                            handler.sendEmptyMessage(1111);
                        } else {
                            Message message = Message.obtain();
                            message.what = 1003;
                            message.obj = err_msg;
                            handler.sendMessage(message);
                        }

                    }
                } else {
                    // Non-2xx statuses and transport failures both end as GET_FAIL with no
                    // payload.
                    handler.sendEmptyMessage(GET_FAIL);
                }
            }

            @Override
            public void onFailure(Call<ResponseUpDate> call, Throwable t) {
                handler.sendEmptyMessage(GET_FAIL);
            }
        });
    }

    public void getVersion(){
        //拿到服务器最新版本号
        String url= versionUrl;
        request=new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                handler.sendEmptyMessage(GET_VERSION_FAIL);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                Gson gson = new Gson();
                String json=response.body().string();

                Message message = Message.obtain();
                //键值转换
                JSONObject object = null;
                try {
                    object = new JSONObject(json);
                    // isNull is true for both a missing key and a JSON null, so either case yields
                    // GET_VERSION_ERROR. Any other value is read as a string: for example,
                    // {"version":2} sends "2".
                    if (!object.isNull("version")) {
                        //键值转换
                        String version = object.getString("version");

                        message.what = GET_VERSION_SUCCESS;
                        message.obj = version;

                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(GET_VERSION_ERROR);
                    }
                } catch (JSONException e) {
                    // Malformed JSON reports GET_VERSION_FAIL, the same code as a network failure,
                    // so the handler cannot tell the two apart.
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_VERSION_FAIL);
                }
            }
        });
    }

}
