/*
 * Delegates to the okhttp GsonUtils, so malformed JSON likewise returns null.
 */
package com.ixderio.haifu.haifu.base.component.utils;

/**
 * json解析工具类，解析失败时返回null
 */
public class GsonUtils {

    public static <T> T gsonFormate(String json, Class<T> cls) {
        return com.ixderio.haifu.haifu.base.component.okhttp.global.GsonUtils.parseJsonToBean(json, cls);
    }
}
