/*
 * Shows a full-screen confirmation dialog in the middle of the activity, with a message, a cancel
 * button and an OK button. Cancel only dismisses the dialog, while OK dismisses it and then calls
 * OnRightClickListener. The context must be an Activity, because its decor view is used as the
 * anchor.
 */
package com.ixderio.haifu.haifu.base.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * 屏幕中间的确认弹窗：提示文字 + 取消/确定，点确定回调
 */
public class PopUpWindowCenter {

    private Context context;
    private String message;
    /**
     * Set by each showPopUpWindow call and read by both button handlers.
     */
    private PopupWindow popupWindow;

    public PopUpWindowCenter(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void showPopUpWindow(final OnRightClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_center, null);
        ((TextView) contentView.findViewById(R.id.tw_popup_message)).setText(message);
        // The match-parent size and the semi-transparent background dim the whole screen behind
        // the dialog, and focusable true lets the window take input.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        contentView.findViewById(R.id.bn_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.bn_popup_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with it
                // already closed; with a null listener OK just closes it.
                popupWindow.dismiss();
                if (listener != null) {
                    listener.setOnclickListen();
                }
            }
        });
        View parent = ((Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public interface OnRightClickListener {
        //点击了确定
        void setOnclickListen();
    }
}
