/*
 * Thin subclass of the library's TimePickerView that only forwards the context and picker type to
 * the parent constructor.
 */
package com.ixderio.haifu.haifu.base.ui;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

/**
 * 日期选择器（生日等）：年月日滚轮，确定后回调选中的日期
 */
public class PickViewTime extends TimePickerView {

    public PickViewTime(Context context, Type type) {
        super(context, type);
    }
}
