/*
 * Keeps the bound row's views, so IntegralSubsidiaryAdapter can reuse a recycled entry row without
 * binding it again.
 */
package com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.databinding.ItemListviewBindBinding;

public class ItemViewHolder {
    public ImageView icon;
    public TextView leftAbove;
    public TextView leftBottom;
    public TextView rightAbove;
    public TextView rightBottom;
    public TextView line;
    public ItemListviewBindBinding bindValue;
}
