/*
 * Gives lazy, process-wide access to the private SharedPreferences file "account", which holds the
 * account, push and printer keys declared here. get and edit both create the single instance on
 * first use with double-checked locking on the class, so the file is opened once even if threads
 * race.
 */
package com.ixderio.haifu.haifu.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixderio.haifu.haifu.application.MyApplication;

/**
 * 用户相关的数据保存到该SP中
 */

public class AccountPreferences {
    private static final String NAME = "account";

    public static final String KEY_USERNAME = "user";
    public static final String KEY_PASSWORD = "";
    public static final String KEY_PUSH_MACCODE = "PUSH_CODE";
    public static final String KEY_HUAWEI_CODE = "";
    /**
     * BluetoothPrinterService reads this key as the printer address it passes to getRemoteDevice.
     */
    public static final String KEY_BLUETOOTH_ADDRESS ="deviceAddress";
    public static final String KEY_HAVE_PUSH_MACCODE = "KEY_HAVE_PUSH_MACCODE";
    public static final String KEY_HAVE_HUAWEI_PUSH = "KEY_HAVE_HUAWEI_PUSH";


    /**
     * Marked volatile so a thread reading it outside the lock sees a fully built instance.
     */
    private static volatile AccountPreferences sInstance;
    private SharedPreferences mPref;

    public static SharedPreferences get() {
        if (sInstance == null) {
            synchronized (AccountPreferences.class) {
                if (sInstance == null) {
                    sInstance = new AccountPreferences();
                }
            }
        }
        return sInstance.mPref;
    }

    /**
     * Returns a new Editor on each call; changes persist only after the caller commits or applies
     * it.
     */
    public static SharedPreferences.Editor edit() {
        if (sInstance == null) {
            synchronized (AccountPreferences.class) {
                if (sInstance == null) {
                    sInstance = new AccountPreferences();
                }
            }
        }
        return sInstance.mPref.edit();
    }

    private AccountPreferences() {
        // Requires MyApplication.getContext() to be usable; runs on the first get or edit.
        mPref = MyApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
