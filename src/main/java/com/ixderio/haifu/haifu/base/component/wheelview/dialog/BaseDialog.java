/*
 * Gives date picker dialogs a shared context and AlertDialog field, with no behavior of its own.
 */
package com.ixderio.haifu.haifu.base.component.wheelview.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 日期选择弹窗的基类
 */
public abstract class BaseDialog {

    protected Context context;
    protected AlertDialog dialog;
}
