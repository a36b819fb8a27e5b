/*
 * Shows an inflated panel as an overlay by adding its root to the activity's content frame, and
 * hides it by removing the root again. Whether it is showing is simply whether the root has a
 * parent. The context must be an Activity, or the cast in the constructor fails.
 */
package com.ixderio.haifu.haifu.base.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.R;

/**
 * 底部弹出的时间选择面板（时、分两个滚轮 + 取消/确定），盖在当前界面上；
 * 滚轮和按钮由调用方通过getContentView()设置
 */
public class BasePicker0View {

    private ViewGroup decorView;
    private ViewGroup rootView;
    private View contentView;
    /**
     * Defaults to false, so taps outside the panel do nothing until setCancelable(true) is called.
     */
    private boolean cancelable;

    public BasePicker0View(Context context) {
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflated with the content frame as parent but not attached, so the layout params match
        // that frame while show() controls attachment.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pickerview_time0, decorView, false);
        contentView = rootView.findViewById(R.id.content_container);
        //点击面板外的半透明区域：可取消时关闭
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        //面板本身的点击不传到外层
        contentView.setClickable(true);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void show() {
        // The guard stops the same view from being added twice, which would throw because it
        // already has a parent.
        if (!isShowing()) {
            decorView.addView(rootView);
        }
    }

    public void dismiss() {
        if (isShowing()) {
            decorView.removeView(rootView);
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public View getContentView() {
        return contentView;
    }
}
