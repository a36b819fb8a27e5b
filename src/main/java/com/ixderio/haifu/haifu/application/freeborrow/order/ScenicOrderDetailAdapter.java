/*
 * A RecyclerView adapter for the goods lines of an order detail. For each item it binds the name,
 * guarantee amount, rent price or a fixed no-rent string, and quantity, then loads the picture
 * through Glide. The list is supplied through setOrderListBeen, which only stores the reference.
 * Redrawing after a change is left to the caller through the adapter's notify methods.
 */
package com.ixderio.haifu.haifu.application.freeborrow.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.extendapp.GlideRoundTransform;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.freeborrow.ScenicDetailBean;

import java.util.List;
import java.util.Locale;

public class ScenicOrderDetailAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ScenicDetailBean.OrderGoodsListBean> orderListBeen;

    public void setOrderListBeen(List<ScenicDetailBean.OrderGoodsListBean> orderListBeen) {
        this.orderListBeen = orderListBeen;
    }

    public ScenicOrderDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_scenic_order_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        vh.tvName.setText(orderListBeen.get(position).getGoodsName());
        // Prints two decimals plus a yuan suffix, for example 12.5 becomes "12.50元". It uses the
        // device locale, so the decimal separator can differ.
        vh.tvYa.setText(String.format(Locale.getDefault(), "%.2f元", orderListBeen.get(position).getGuaranteeAmount()));
        // A rentStatus of 0 shows the mzj string resource instead of a price. Any other value
        // shows the amount per unit, for example "3.00元/" followed by the text StringUtils returns
        // for rentUnit.
        if (orderListBeen.get(position).getRentStatus() != 0) {
            vh.tvZu.setText(String.format(Locale.getDefault(), "%.2f元/%s",
                    orderListBeen.get(position).getRentAmount(), StringUtils.getTimeFromHour(orderListBeen.get(position).getRentUnit())));
        } else {
            vh.tvZu.setText(mContext.getString(R.string.mzj));
        }
        vh.tvNum.setText("x" + orderListBeen.get(position).getGoodsNum());
        // The placeholder shows until the image loads. CenterCrop runs before the rounding
        // transform with radius 5, so the corners are cut from the already cropped bitmap.
        Glide.with(mContext)
                .load(orderListBeen.get(position).getGoodsPic())
                .placeholder(R.drawable.placeholder_round_grey_5dp)
                .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                .into(vh.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return orderListBeen == null ? 0 : orderListBeen.size();
    }

    /**
     * Caches the row's views once per holder so binding avoids repeated findViewById lookups.
     */
    private static class VH extends RecyclerView.ViewHolder {
        TextView tvName, tvYa, tvZu, tvNum;
        ImageView imageView;

        private VH(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            tvName = itemView.findViewById(R.id.tv_name);
            tvYa = itemView.findViewById(R.id.tv_ya);
            tvZu = itemView.findViewById(R.id.tv_zu);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
