/*
 * Pairs a label text with its icon drawable for function lists.
 */
package com.ixderio.haifu.haifu.base.modle;

import android.graphics.drawable.Drawable;

/**
 * Description:功能列表数据bean（文字及图标）
 */
public class FunctionBean {
    public String text;
    public Drawable drawable;
}
