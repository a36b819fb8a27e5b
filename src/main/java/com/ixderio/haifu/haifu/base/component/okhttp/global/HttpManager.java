/*
 * Performs blocking GET requests through its own shared OkHttpClient and returns the raw body
 * text, leaving parsing to the caller. dataGet turns the map into query parameters, adds the token
 * header and runs the call on the calling thread. Every failure, including a URL that cannot be
 * parsed, returns null.
 */
package com.ixderio.haifu.haifu.base.component.okhttp.global;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * 同步网络请求工具类（需在子线程中调用），返回服务器的json字符串；失败时返回null
 */
public class HttpManager {
    /**
     * volatile for the double-checked locking in getInstance, so no thread sees a half-built
     * instance.
     */
    private static volatile HttpManager httpManager;//单例模式
    private final OkHttpClient okHttpClient;

    private HttpManager() {
        okHttpClient = new OkHttpClient().newBuilder()
                .hostnameVerifier(new HaipayHostnameVerifier())
                .build();
    }

    public static HttpManager getInstance() {
        if (httpManager == null) {
            synchronized (HttpManager.class) {
                if (httpManager == null) {
                    httpManager = new HttpManager();
                }
            }
        }
        return httpManager;
    }

    /**
     * get请求，参数拼接在url上，请求头带token
     */
    public String dataGet(String url, HashMap<String, String> params, String token) {
        try {
            // HttpUrl.parse returns null for a malformed or non-http URL instead of throwing,
            // hence the explicit check.
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null) {
                return null;
            }
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        // addQueryParameter percent-encodes names and values, so callers pass them
                        // raw; a space in a value becomes %20 in the query.
                        urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
            }
            Request request = new Request.Builder()
                    .url(urlBuilder.build())
                    .header("token", token == null ? "" : token)
                    .get()
                    .build();
            okhttp3.Response response = okHttpClient.newCall(request).execute();
            ResponseBody body = response.body();
            // The status code is not checked, so the body of an error reply is returned just like
            // a successful one.
            return body == null ? null : body.string();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
