/*
 * Switches the status bar's icons and text between dark and light by setting or clearing a single
 * system UI flag.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏文字、图标颜色
 */
public class StatusBarUtil {

    /**
     * 浅色状态栏：黑色文字、图标
     */
    public static void statusBarLightMode(Activity activity) {
        // The light status bar flag exists only from API 23; on older versions nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // OR keeps every other visibility flag as it was; the & ~ in statusBarBlackMode
            // likewise clears only this one flag.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 深色状态栏：白色文字、图标
     */
    public static void statusBarBlackMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
