/*
 * Wraps one AlertDialog, built once in the constructor, around an inflated layout with a title, an
 * input field and two buttons. Subclasses supply the input style, the length limit and the confirm
 * handler, and showTextDialog applies the first two just before showing. Cancel always closes;
 * confirm closes only when the handler returns true; closing hides the soft keyboard first.
 */
package com.ixderio.haifu.haifu.base.ui.dialogedit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * 自定义输入弹窗：标题 + 输入框 + 取消/确定
 * 输入框的样式、最大长度和确定后的处理都由调用方实现
 */
public abstract class DialogEditYourself {

    private Activity activity;
    private AlertDialog dialog;
    private View dialogView;
    private TextView twTitle;
    private EditText etContent;

    /**
     * The dialog is created here but not shown, so the views exist and setTextShow can fill the
     * field before showTextDialog.
     */
    public DialogEditYourself(Activity activity) {
        this.activity = activity;
        // Inflated with a null parent, because the dialog supplies the window.
        dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_yourself, null);
        twTitle = (TextView) dialogView.findViewById(R.id.tw_dialog_title);
        etContent = (EditText) dialogView.findViewById(R.id.et_dialog_content);
        dialogView.findViewById(R.id.bn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        dialogView.findViewById(R.id.bn_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回true才关闭弹窗，false时保留弹窗让用户修改
                if (writeOkButtonYouselfSuccess(etContent)) {
                    closeDialog();
                }
            }
        });
        dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
    }

    /**
     * 点击确定
     *
     * @param editText 输入框
     * @return true 关闭弹窗
     */
    public abstract boolean writeOkButtonYouselfSuccess(EditText editText);

    /**
     * 设置输入框样式（输入类型等）
     */
    public abstract void editStyleYouself(EditText editText);

    /**
     * 最多输入的字数
     */
    public abstract int countSizeYouself();

    /**
     * 显示弹窗
     *
     * @param title 标题
     */
    public void showTextDialog(String title) {
        twTitle.setText(title);
        editStyleYouself(etContent);
        // countSizeYouself is read once at this point; changing its result later does not affect
        // this watcher.
        etContent.addTextChangedListener(new MaxLengthWatcher(countSizeYouself(), etContent, null));
        // Showing a dialog for an activity that is finishing can fail on its closing window, so
        // showing is skipped.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 弹出软键盘
     */
    public void setInputShow() {
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        if (dialog.getWindow() != null) {
            // FLAG_ALT_FOCUSABLE_IM is cleared so the dialog's field can receive the soft
            // keyboard, and the input mode asks for the keyboard to be visible.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * 输入框的初始内容
     */
    public void setTextShow(String text) {
        etContent.setText(text);
        if (!TextUtils.isEmpty(text)) {
            // Moves the cursor to the end of the initial text; for example, "abc" puts it at 3.
            etContent.setSelection(etContent.getText().length());
        }
    }

    /**
     * 关闭弹窗（先收起软键盘）
     */
    public void closeDialog() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        }
        // dismiss is called only while the dialog is showing, so closeDialog can be called
        // repeatedly.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
