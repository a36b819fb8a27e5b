/*
 * Lazily creates one holder of the private "account" preferences file and shares it, along with a
 * single Editor, with every caller. It uses the application context, so passing an Activity does
 * not keep that Activity alive. Changes made through getEditor are saved only when the caller
 * commits or applies them.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 账号相关（记住的账号密码、是否首次打开、打印机设置等）的SharedPreferences工具类
 */
public class AccountUtils {
    /**
     * volatile for the double-checked locking in getInstance; the context from the first call
     * decides the instance and later contexts are ignored.
     */
    private static volatile AccountUtils instance;//单例模式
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
    public static AccountUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountUtils.class) {
                if (instance == null) {
                    instance = new AccountUtils(context);
                }
            }
        }
        return instance;
    }

    private AccountUtils(Context context) {
        mySharedPreferences = context.getApplicationContext().getSharedPreferences("account", Context.MODE_PRIVATE);
        editor = mySharedPreferences.edit();
    }
}
