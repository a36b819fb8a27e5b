/*
 * Enforces the limit in afterTextChanged by deleting the tail beyond maxLen and then restoring the
 * cursor, clamped to the new end. The counter text is updated only on passes where the length is
 * already within the limit.
 */
package com.ixderio.haifu.haifu.base.ui.dialogedit;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 限制输入框最大长度：超出的部分被截掉，光标留在原来的位置；countView不为空时显示“已输入/最大”
 */
public class MaxLengthWatcher implements TextWatcher {

    private int maxLen;
    private EditText editText;
    private TextView countView;

    public MaxLengthWatcher(int maxLen, EditText editText, TextView countView) {
        this.maxLen = maxLen;
        this.editText = editText;
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int len = editable.length();
        if (len > maxLen) {
            // Read before deleting, so the cursor position can be restored afterwards.
            int selEndIndex = Selection.getSelectionEnd(editable);
            //删掉超出的字符（这次修改会再次回调本方法，届时长度已合法）
            editable.delete(maxLen, len);
            // For example, with maxLen 10, a paste that makes the length 14 with the cursor at 14
            // removes positions 10 to 14 and puts the cursor at 10. A negative position, meaning
            // no selection, also goes to the end.
            if (selEndIndex > maxLen || selEndIndex < 0) {
                selEndIndex = maxLen;
            }
            Selection.setSelection(editText.getText(), selEndIndex);
            // Returning here leaves the counter update to the nested callback that the delete
            // causes.
            return;
        }
        if (countView != null) {
            countView.setText(len + "/" + maxLen);
        }
    }
}
