/*
 * Builds a fresh list dialog from the item array every time showDialog is called. A tap dismisses
 * the dialog, writes the chosen text into the bound row if there is one, and then calls the
 * abstract callback with that text.
 */
package com.ixderio.haifu.haifu.base.ui.dialogedit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

/**
 * 自定义选择弹窗：列出选项，点中一项后关闭弹窗；
 * 传入了行控件时，选中的值写到该行右侧，再交给调用方处理
 */
public abstract class DialogChooseYourself {

    private Context context;
    private String[] items;
    private CommonViewItem commonViewItem;

    public DialogChooseYourself(Context context, String[] items, CommonViewItem commonViewItem) {
        this.context = context;
        this.items = items;
        this.commonViewItem = commonViewItem;
    }

    public DialogChooseYourself(Context context, String[] items) {
        this(context, items, null);
    }

    /**
     * 选中后的处理
     *
     * @param chosen 选中的文字
     */
    public abstract void writeOkButtonYouselfSuccess(String chosen);

    public void showDialog() {
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // which is an index into the same items array that was handed to setItems.
                        String chosen = items[which];
                        if (commonViewItem != null) {
                            commonViewItem.setText_right(chosen);
                        }
                        writeOkButtonYouselfSuccess(chosen);
                    }
                })
                .show();
    }

    /**
     * 只弹出选择，选中的值不写到行控件
     */
    public void showDialogNoSetText() {
        // Clears the bound row for good, so later showDialog calls on this instance also stop
        // writing to it.
        commonViewItem = null;
        showDialog();
    }
}
