/*
 * LinearLayout subclass with no behaviour of its own. The three constructors only pass through to
 * the parent, so the view can be created from code or inflated from XML with attributes and a
 * style.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 布局中使用的LinearLayout（我的页面中的签约入口）
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
