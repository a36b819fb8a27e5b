/*
 * Holds the single TextView of a one-line list row.
 */
package com.ixderio.haifu.haifu.application.qrcode.qrcodelist;

import android.widget.TextView;

/**
 * 单行文字条目（员工名、二维码名）的控件
 */
public class EmployeeViewHolder {
    public TextView qrNameText;
}
