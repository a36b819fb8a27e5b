/*
 * Holds the four TextViews and the ProgressBar of one row; the fields are package-private.
 */
package com.ixderio.haifu.haifu.application.statistics.account;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 对账渠道列表的一行
 */
public class MyProgressViewHolder {
    TextView name;
    TextView progress;
    TextView count;
    TextView amount;
    ProgressBar progressbar;
}
