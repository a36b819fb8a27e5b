/*
 * Runs blocking HTTP calls through one shared OkHttpClient and turns the JSON reply into a
 * Response of the caller's type with Gson. Every public method builds a Request with a token
 * header, sent empty when the token is null, and hands it with a Type to execute. The Class
 * overloads first wrap the class as Response<cls> through responseType. Any exception or missing
 * body yields null, so callers must check for null before calling isSuccess, and since execute
 * blocks, calls belong off the main thread.
 */
package com.ixderio.haifu.haifu.base.component.okhttp.global;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 同步网络请求工具类（需在子线程中调用），请求头带token，返回结果解析为Response；网络失败时返回null
 */
public class DataLoader {
    /**
     * volatile, so the double-checked locking in getInstance never lets another thread see a
     * half-built instance.
     */
    private static volatile DataLoader dataLoader;//单例模式
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient okHttpClient;
    private final Gson gson = new Gson();

    private DataLoader() {
        // One client serves every request made here, so they share its connection pool, and the
        // custom hostname verifier applies to all of them.
        okHttpClient = new OkHttpClient().newBuilder()
                .hostnameVerifier(new HaipayHostnameVerifier())
                .build();
    }

    /**
     * 双重锁模式单例模式
     */
    public static DataLoader getInstance() {
        if (dataLoader == null) {
            synchronized (DataLoader.class) {
                if (dataLoader == null) {
                    dataLoader = new DataLoader();
                }
            }
        }
        return dataLoader;
    }

    /**
     * 表单提交，返回Response<cls>
     */
    public <T> Response<T> getDataBean2(String url, Class<?> cls, Map<String, String> params, String token) {
        return getDataBean2(url, responseType(cls), params, token);
    }

    /**
     * json提交，返回Response<cls>
     */
    public <T> Response<T> getDataBean2(String url, Class<?> cls, String json, String token) {
        return getDataBean2(url, responseType(cls), json, token);
    }

    /**
     * json提交，请求头带版本号，返回Response<cls>
     */
    public <T> Response<T> getDataBean2(String url, Class<?> cls, String json, String token, String versionName) {
        // Reuses the JSON post builder and then adds a version header; a null versionName is sent
        // as an empty header.
        Request.Builder builder = post(url, json, token);
        builder.header("version", versionName == null ? "" : versionName);
        return execute(builder.build(), responseType(cls));
    }

    /**
     * json提交，type为完整的返回类型（如Response<List<X>>）
     */
    public <T> Response<T> getDataBean2(String url, Type type, String json, String token) {
        return execute(post(url, json, token).build(), type);
    }

    /**
     * 表单提交，type为完整的返回类型（如Response<List<X>>）
     */
    public <T> Response<T> getDataBean2(String url, Type type, Map<String, String> params, String token) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key or value are skipped, so a null in the map never reaches
                // the form builder.
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request request = new Request.Builder()
                .url(url)
                .header("token", token == null ? "" : token)
                .post(form.build())
                .build();
        return execute(request, type);
    }

    /**
     * get请求，返回Response<cls>
     */
    public <T> Response<T> doGet(String url, Class<?> cls, String token) {
        return doGet(url, responseType(cls), token);
    }

    /**
     * get请求，type为完整的返回类型
     */
    public <T> Response<T> doGet(String url, Type type, String token) {
        Request request = new Request.Builder()
                .url(url)
                .header("token", token == null ? "" : token)
                .get()
                .build();
        return execute(request, type);
    }

    private Type responseType(Class<?> cls) {
        // Builds the generic type at run time; for example, cls = StatisticForDayBean gives
        // Response<StatisticForDayBean>, so Gson fills data with that class instead of a map.
        return TypeToken.getParameterized(Response.class, cls).getType();
    }

    private Request.Builder post(String url, String json, String token) {
        // A null json is sent as an empty body rather than being passed to RequestBody.create.
        RequestBody body = RequestBody.create(JSON, json == null ? "" : json);
        return new Request.Builder()
                .url(url)
                .header("token", token == null ? "" : token)
                .post(body);
    }

    private <T> Response<T> execute(Request request, Type type) {
        try {
            // Blocks the calling thread until the server answers; the HTTP status is not checked,
            // so any body that comes back is parsed.
            okhttp3.Response response = okHttpClient.newCall(request).execute();
            ResponseBody body = response.body();
            if (body == null) {
                return null;
            }
            // string() reads the whole body and closes it, so it can be read only once.
            String string = body.string();
            // Gson returns null for an empty body, and malformed JSON throws and is caught below,
            // so both give null.
            return gson.fromJson(string, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
