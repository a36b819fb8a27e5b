/*
 * Binds the list of goods waiting to be collected to a ListView. Each row shows the picture,
 * center-cropped with 5-unit rounded corners, along with the name, the deposit and the rent. Each
 * row's button calls the fragment's getMerchandise with its position. The adapter keeps the list
 * it is given, so rows the fragment appends show up after notifyDataSetChanged.
 */
package com.ixderio.haifu.haifu.application.freeborrow.merchandisemanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.extendapp.GlideRoundTransform;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.freeborrow.MerchandiseGetResultBean;

import java.util.List;
import java.util.Locale;

/**
 * 待领取商品适配器
 */

public class MerchandiseGetAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the fragment's showList object itself, so changes made there are seen here.
     */
    private List<MerchandiseGetResultBean.StoreGoodsListBean> been;
    private MerchandiseGetFragment getFragment;

    public MerchandiseGetAdapter(MerchandiseGetFragment getFragment, List<MerchandiseGetResultBean.StoreGoodsListBean> been) {
        this.getFragment = getFragment;
        context = getFragment.getContext();
        this.been = been;
    }

    @Override
    public int getCount() {
        return been.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is exposed, so callers must work by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are built only for a new row; recycled rows reuse the VH stored in the tag.
        if (convertView == null) {
            convertView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_merchandise_get, parent, false);
            VH vh = new VH();
            vh.imageView = (ImageView) convertView.findViewById(R.id.iv);
            vh.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            vh.tvYa = (TextView) convertView.findViewById(R.id.tv_ya);
            vh.tvZu = (TextView) convertView.findViewById(R.id.tv_zu);
            vh.btnGet = (Button) convertView.findViewById(R.id.btn_get);
            convertView.setTag(vh);

        }

        VH vh = (VH) convertView.getTag();

        // A grey rounded placeholder shows until the picture loads.
        Glide.with(context).load(been.get(position).getGoodsPic()).placeholder(R.drawable.placeholder_round_grey_5dp)
                .bitmapTransform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                .into(vh.imageView);

        vh.tvName.setText(been.get(position).getGoodsName());
        // A deposit of 99.5 shows as "99.50元"; the default locale decides the decimal mark.
        vh.tvYa.setText(String.format(Locale.getDefault(), "%.2f元", been.get(position).getDeposit()));
        // A rentStatus of 0 shows the R.string.mzj text instead of a price. Any other value shows
        // the rent amount per unit, with the unit turned into text by StringUtils.getTimeFromHour.
        if (been.get(position).getRentStatus() != 0) {
            vh.tvZu.setText(String.format(Locale.getDefault(), "%.2f元/%s",been.get(position).getRentAmt(),
                    StringUtils.getTimeFromHour(been.get(position).getUnit())));
        } else {
            vh.tvZu.setText(context.getString(R.string.mzj));
        }
        // The listener is replaced on every bind, so a recycled row always reports the position it
        // now shows.
        vh.btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragment.getMerchandise(position);
            }
        });
        return convertView;
    }

    private static class VH{
        ImageView imageView;
        TextView tvName;
        TextView tvYa;
        TextView tvZu;
        Button btnGet;
    }
}
