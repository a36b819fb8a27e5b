/*
 * Parses JSON strings with one shared Gson, either into a plain class or into a Response wrapping
 * that class, and returns null on any parse error.
 */
package com.ixderio.haifu.haifu.base.component.okhttp.global;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * json解析工具类，解析失败时返回null
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    /**
     * json转为对象
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * json转为Response<cls>
     */
    public static <T> Response<T> parseJsonToBean2(String json, Class<T> cls) {
        try {
            // Wraps cls in Response at run time so data is built as cls, the same type
            // DataLoader.responseType builds.
            return gson.fromJson(json, TypeToken.getParameterized(Response.class, cls).getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
