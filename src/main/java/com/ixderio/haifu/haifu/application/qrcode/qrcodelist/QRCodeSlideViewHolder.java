/*
 * Holds the view references of one swipeable row, including the ZSwipeItem with its slide menu.
 * StoreSlideViewHolder extends it unchanged, so changing these fields also changes store rows.
 */
package com.ixderio.haifu.haifu.application.qrcode.qrcodelist;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem;

/**
 * 二维码列表（可侧滑）条目的控件
 */
public class QRCodeSlideViewHolder {
    public ImageView templateStyleImageView;
    public TextView qrNameText;
    public TextView amountText;
    public TextView realNameText;
    public TextView storeNameText;
    public TextView menuText;
    public ZSwipeItem menuzSwipeItem;
    public LinearLayout linearLayout;
    public RelativeLayout rlBackgroundColor;
    public LinearLayout llBackgroundColor;
}
