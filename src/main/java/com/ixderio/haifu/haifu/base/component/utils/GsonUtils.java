package com.ixderio.haifu.haifu.base.component.utils;

import com.google.gson.Gson;

/**
 * json解析工具类，解析失败时返回null
 */
public class GsonUtils {

    public static <T> T gsonFormate(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
