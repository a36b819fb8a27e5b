/*
 * Keeps a content view's height equal to the bottom edge of the window's visible frame, and
 * separately reports whether the device shows an on-screen navigation bar. assistActivity creates
 * an instance that lives only through the global layout listener it registers, so there is no
 * handle for removing it. On every layout pass the visible frame is read again, and the view's
 * LayoutParams height is rewritten only when that value changed since the previous pass.
 */
package com.ixderio.haifu.haifu.base.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

/**
 * 解决带虚拟导航栏的手机上界面被导航栏遮挡的问题：内容区高度跟随可见区域调整
 */
public class AndroidWorkaround {

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with any nonzero visible bottom always applies a
     * height.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidWorkaround(View content) {
        // A null view leaves the instance inert: no listener is registered and nothing is resized.
        if (content == null) {
            return;
        }
        mChildOfContent = content;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // Read after the listener is added; if the view has no LayoutParams yet, this stays null
        // and every resize is skipped.
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    public static void assistActivity(View content) {
        new AndroidWorkaround(content);
    }

    //内容区高度 = 可见区域高度（不含导航栏）
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Comparing with the previous value avoids calling requestLayout on every pass, which
        // would trigger yet another global layout.
        if (usableHeightNow != usableHeightPrevious && frameLayoutParams != null) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Uses r.bottom, the lower edge of the visible frame in window coordinates; for example, a
        // frame spanning 72 to 1920 yields 1920.
        return r.bottom;
    }

    /**
     * 判断是否有虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // getIdentifier returns 0 when the framework resource does not exist, which leaves the
        // default of false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        // SystemProperties is not part of the public SDK, so it is reached by reflection; any
        // failure keeps the answer from the resource.
        try {
            //系统属性可覆盖资源里的配置
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // Only "1" and "0" override; any other value keeps the answer from the resource.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;
    }
}
