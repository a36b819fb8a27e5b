/*
 * Builds the Retrofit HttpApi against the base URL from InternetUtils, with Gson converting
 * request and response bodies. The no-argument factory uses Retrofit's default client. The Context
 * overload plugs in genericClient, which attaches the stored token as a header to every request.
 * Each call builds a new Retrofit and replaces the static httpApi field with it.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixderio.haifu.haifu.base.component.http.HttpApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {
    private static HttpApi httpApi = null;
    /**
     * 创建 HttpApi 实例
     */
    public static HttpApi createHttpApiInstance() {
        System.out.println("我是没有请求头的方法");
        httpApi = new Retrofit.Builder().baseUrl(InternetUtils.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build().create(HttpApi.class);
        return httpApi;
    }
    /**
     * 创建带请求头的 HttpApi 实例
     */
    public static HttpApi createHttpApiInstance(Context context) {
        System.out.println("我是有请求头的方法");
        httpApi = new Retrofit.Builder().baseUrl(InternetUtils.getBaseUrl()).client(genericClient(context))
                .addConverterFactory(GsonConverterFactory.create()).build().create(HttpApi.class);
        return httpApi;
    }
    /**
     * 重写OkHttpClient，为每个请求添加token请求头
     * @return  OkHttpClient
     */
    public static OkHttpClient genericClient(Context context) {
        SharedPreferences sharedPreferences =MyInfoUtils.getInstance(context).getMySharedPreferences();
        // The token is read once, when the client is built. A token saved later is only picked up
        // by a newly created client.
        final String token = sharedPreferences.getString("token",null);
        System.out.println("我获取到的token值是" + (token != null ? "***" : null));
        OkHttpClient client = new OkHttpClient
                .Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Without a stored token, the request is sent unchanged, with no token
                        // header at all.
                        if (token == null) {
                            return chain.proceed(chain.request());
                        }
                        // addHeader appends, so a token header already on the request would be
                        // sent alongside this one.
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("token", token)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        return client;
    }
}
