package com.ixderio.haifu.haifu.application.store.storelist;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem;

/**
 * 门店列表（可侧滑）条目的控件
 */
public class StoreSlideViewHolder {
    public ImageView templateStyleImageView;
    public TextView qrNameText;
    public TextView amountText;
    public TextView realNameText;
    public TextView storeNameText;
    public TextView menuText;
    public ZSwipeItem menuzSwipeItem;
    public LinearLayout linearLayout;
    public LinearLayout llBackgroundColor;
}
