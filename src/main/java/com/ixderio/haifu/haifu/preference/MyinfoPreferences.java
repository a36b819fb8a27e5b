/*
 * Uses the same lazily created singleton as AccountPreferences, but over a separate private file
 * "myinfo" that holds the token and role code.
 */
package com.ixderio.haifu.haifu.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixderio.haifu.haifu.application.MyApplication;

/**
 * 我的信息
 */

public class MyinfoPreferences {
    private static final String NAME = "myinfo";

    public static final String KEY_TOKEN = "token";
    public static final String KEY_ROLE_CODE = "type";

    /**
     * Volatile, and checked both outside and inside the class lock in get and edit.
     */
    private static volatile MyinfoPreferences mInstance;
    private SharedPreferences mPref;

    public static SharedPreferences get() {
        if (mInstance == null) {
            synchronized (MyinfoPreferences.class) {
                if (mInstance == null) {
                    mInstance = new MyinfoPreferences();
                }
            }
        }
        return mInstance.mPref;
    }

    /**
     * Each call returns a fresh Editor that the caller must commit or apply.
     */
    public static SharedPreferences.Editor edit() {
        if (mInstance == null) {
            synchronized (MyinfoPreferences.class) {
                if (mInstance == null) {
                    mInstance = new MyinfoPreferences();
                }
            }
        }
        return mInstance.mPref.edit();
    }

    /**
     * Runs once, on whichever of get or edit is called first.
     */
    private MyinfoPreferences() {
        mPref = MyApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
