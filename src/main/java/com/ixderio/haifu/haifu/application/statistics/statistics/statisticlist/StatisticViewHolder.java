/*
 * Holds two ImageViews and four TextViews of one ranking row; the fields are package-private.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 排行列表的一行
 */
public class StatisticViewHolder {
    ImageView ivOrderIcon;
    ImageView ivIcon;
    TextView twFirstName;
    TextView twRealName;
    TextView twStoreName;
    TextView twAmount;
}
