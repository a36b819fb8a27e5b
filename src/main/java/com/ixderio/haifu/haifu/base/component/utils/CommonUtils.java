/*
 * Lazily creates one holder of the private "common" preferences file from the application context.
 * Every caller gets the same Editor, so pending edits from different callers are saved together by
 * the next commit or apply.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录相关的SharedPreferences工具类（功能组件地址等），退出登录时清空
 */
public class CommonUtils {
    /**
     * volatile for double-checked locking; the context from the first call decides the instance
     * and later ones are ignored.
     */
    private static volatile CommonUtils instance;//单例模式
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
    public static CommonUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (CommonUtils.class) {
                if (instance == null) {
                    instance = new CommonUtils(context);
                }
            }
        }
        return instance;
    }

    private CommonUtils(Context context) {
        mySharedPreferences = context.getApplicationContext().getSharedPreferences("common", Context.MODE_PRIVATE);
        editor = mySharedPreferences.edit();
    }
}
