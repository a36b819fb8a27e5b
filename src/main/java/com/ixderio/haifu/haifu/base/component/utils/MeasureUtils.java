/*
 * Reads the pixel width of the display that an Activity's window is on.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 尺寸测量工具类
 */
public class MeasureUtils {

    /**
     * 获取界面宽度（像素）
     */
    public static int getActivityWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics on the default display reports the display size, which can differ from the
        // window's own width.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
