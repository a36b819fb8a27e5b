/*
 * Shows the dialog immediately from the constructor. One cancelable flag controls both back-key
 * and outside-tap dismissal, and closeDialog dismisses only while the dialog is showing.
 */
package com.ixderio.haifu.haifu.base.ui.dialogedit;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 显示调用方布局的弹窗，创建即显示；按钮的事件由调用方设置，调用closeDialog关闭
 */
public class MyAlertDialog {

    private AlertDialog dialog;

    public MyAlertDialog(Context context, View view, boolean cancelable) {
        //同一个View再次使用时先从原来的父布局移除
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(cancelable)
                .create();
        // setCancelable on the builder does not set outside-touch behaviour, so the same flag is
        // applied here as well.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
