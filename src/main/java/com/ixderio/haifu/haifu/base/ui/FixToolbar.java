/*
 * Toolbar whose three constructors chain to the one taking a style attribute. That constructor
 * zeroes the start and end content insets and the extra inset used when a navigation icon is
 * present.
 */
package com.ixderio.haifu.haifu.base.ui;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * 去掉左侧默认留白的Toolbar，标题和导航按钮从最左边开始
 */
public class FixToolbar extends Toolbar {

    public FixToolbar(Context context) {
        this(context, null);
    }

    public FixToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.toolbarStyle);
    }

    public FixToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentInsetsRelative(0, 0);
        setContentInsetStartWithNavigation(0);
    }
}
