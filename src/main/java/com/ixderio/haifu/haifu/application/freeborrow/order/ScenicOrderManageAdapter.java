/*
 * Binds each order in the activity's shared list to a row showing its first goods picture,
 * creation time, goods name, store name and a colored status badge. Tapping a row opens
 * ScenicOrderDetailActivity with the order id. The adapter reads the list it was given on every
 * call, so rows the activity appends appear after notifyDataSetChanged.
 */
package com.ixderio.haifu.haifu.application.freeborrow.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.extendapp.GlideRoundTransform;
import com.ixderio.haifu.haifu.base.modle.freeborrow.ScenicOrderBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScenicOrderManageAdapter extends BaseAdapter {
    private Context context;
    private List<ScenicOrderBean.OrderListBean> been;

    /**
     * The list is kept by reference; the activity's later changes to it show up here.
     */
    public ScenicOrderManageAdapter(Context context, List<ScenicOrderBean.OrderListBean> been) {
        this.context = context;
        this.been = been;
    }

    public int getCount() {
        return been.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Rows are inflated once and their views cached in a VH tag. The click listener is set on
     * every bind, so a recycled row opens the order now at this position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_scenic_order_manage, parent, false);
            VH vh = new VH();
            vh.iv = (ImageView) convertView.findViewById(R.id.iv);
            vh.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            vh.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            vh.tvStore = (TextView) convertView.findViewById(R.id.tv_store);
            vh.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(vh);
        }
        VH vh = (VH) convertView.getTag();
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, ScenicOrderDetailActivity.class);
                intent.putExtra("id",been.get(position).getId());
                context.startActivity(intent);
            }
        });

        // The picture is center-cropped, then rounded with radius 5, with a grey placeholder while
        // it loads.
        Glide.with(context)
                .load(been.get(position).getFirstGoodsPic())
                .placeholder(R.drawable.placeholder_round_grey_5dp)
                .bitmapTransform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                .into(vh.iv);

        // createTime is parsed as epoch milliseconds. An empty value falls back to 0, which
        // formats as the epoch start in the device time zone.
        Date date = new Date();
        if (! TextUtils.isEmpty(been.get(position).getCreateTime())) {
            date.setTime(Long.parseLong(been.get(position).getCreateTime()));
        } else {
            date.setTime(0);
        }
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
        String data = dataFormat.format(date);
        vh.tvTime.setText(data);
        vh.tvName.setText(been.get(position).getTotalGoodsName());
        vh.tvStore.setText(been.get(position).getStoreName());
        // Codes 1 to 6 match the activity's status filter positions; 2 and 3 share the orange
        // style, and 4 and 5 share the grey one.
        if (been.get(position).getStatus() == 1) {
            vh.tvStatus.setText("待领取");
            vh.tvStatus.setTextColor(0xff00a7ff);
            vh.tvStatus.setBackgroundResource(R.drawable.bg_round_e5f6ff_11dp);
        } else if (been.get(position).getStatus() == 2) {
            vh.tvStatus.setText("待归还");
            vh.tvStatus.setTextColor(0xffff5900);
            vh.tvStatus.setBackgroundResource(R.drawable.bg_round_fff0e5_11dp);
        } else if (been.get(position).getStatus() == 3) {
            vh.tvStatus.setText("待支付");
            vh.tvStatus.setTextColor(0xffff5900);
            vh.tvStatus.setBackgroundResource(R.drawable.bg_round_fff0e5_11dp);
        } else if (been.get(position).getStatus() == 4) {
            vh.tvStatus.setText("已完成");
            vh.tvStatus.setTextColor(0xff333333);
            vh.tvStatus.setBackgroundResource(R.drawable.bg_round_ebebeb_11dp);
        } else if (been.get(position).getStatus() == 5) {
            vh.tvStatus.setText("已关闭");
            vh.tvStatus.setTextColor(0xff333333);
            vh.tvStatus.setBackgroundResource(R.drawable.bg_round_ebebeb_11dp);
        } else if (been.get(position).getStatus() == 6) {
            vh.tvStatus.setText("已逾期");
            vh.tvStatus.setTextColor(0xffff0000);
            vh.tvStatus.setBackgroundResource(R.drawable.bg_round_ffe5e5_11dp);
        }
        return convertView;
    }

    /**
     * Holds the row's views, found once at inflation, so rebinding skips findViewById.
     */
    private static class VH{
        ImageView iv;
        TextView tvTime;
        TextView tvName;
        TextView tvStore;
        TextView tvStatus;
    }
}
