/*
 * Lazily creates one holder of the private "city" preferences file, built from the application
 * context, and hands out the same preferences and Editor to every caller. Edits take effect only
 * after a commit or apply on that Editor.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 省市编码与名称缓存的SharedPreferences工具类
 */
public class CityUtils {
    /**
     * volatile for double-checked locking; only the first call's context is used to build the
     * instance.
     */
    private static volatile CityUtils instance;//单例模式
    private SharedPreferences mySharedPreferences;
    private SharedPreferences.Editor editor;

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public SharedPreferences getMySharedPreferences() {
        return mySharedPreferences;
    }

    /**
     * 双重锁模式单例模式
     */
    public static CityUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (CityUtils.class) {
                if (instance == null) {
                    instance = new CityUtils(context);
                }
            }
        }
        return instance;
    }

    private CityUtils(Context context) {
        mySharedPreferences = context.getApplicationContext().getSharedPreferences("city", Context.MODE_PRIVATE);
        editor = mySharedPreferences.edit();
    }
}
