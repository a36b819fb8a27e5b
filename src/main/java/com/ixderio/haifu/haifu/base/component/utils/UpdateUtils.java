/*
 * Holds one shared handle to the SharedPreferences file "update" and one editor for it, both
 * created on the first getInstance call from the context passed then; callers read and write
 * through the two getters.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UpdateUtils {
    private static volatile UpdateUtils upDateUtils;
    private static Context update;
    static SharedPreferences mySharedPreferences;
    static SharedPreferences.Editor editor;
    private UpdateUtils() {
        mySharedPreferences = update.getSharedPreferences("update", 0);
        editor = mySharedPreferences.edit();
    }
    public SharedPreferences.Editor getEditor()
    {
        return editor;
    }
    public SharedPreferences getMySharedPreferences()
    {
        return mySharedPreferences;
    }
    public static UpdateUtils getInstance(Context init)
    {
        // Each call stores the new context, but it is only used when the instance is first built.
        update = init;
        if (upDateUtils == null) {
            synchronized (UpdateUtils.class)
            {
                if (upDateUtils == null)
                {
                    upDateUtils = new UpdateUtils();
                }
            }
        }
        return upDateUtils;
    }
}
