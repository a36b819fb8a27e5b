/*
 * Binds a list of store goods to ListView rows, showing picture, name, deposit, rent price and
 * shelf status for each. The list is held by reference, so the fragment that owns it can add rows
 * and then call notifyDataSetChanged. Each row's buttons call back into MerchandiseRentFragment
 * with the row position: sj or xj depending on status, and delete on every row.
 */
package com.ixderio.haifu.haifu.application.freeborrow.merchandisemanage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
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
import com.ixderio.haifu.haifu.base.modle.freeborrow.MerchandiseRentResultBean;

import java.util.List;
import java.util.Locale;

public class MerchandiseRentAdapter extends BaseAdapter {

    private Context context;
    private MerchandiseRentFragment rentFragment;
    private List<MerchandiseRentResultBean.StoreGoodsListBean> been;

    /**
     * Context is taken from the fragment here, so the fragment must already be attached; the list
     * reference is stored as given.
     */
    public MerchandiseRentAdapter(MerchandiseRentFragment rentFragment, List<MerchandiseRentResultBean.StoreGoodsListBean> been) {
        this.context = rentFragment.getContext();
        this.rentFragment = rentFragment;
        this.been = been;
    }

    @Override
    public int getCount() {
        return been.size();
    }

    /**
     * getView indexes been directly rather than going through getItem or getItemId.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are inflated and looked up only for a new row; a recycled row reuses the VH stored
        // in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_merchandise_rent, parent, false);
            VH holder = new VH();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvYa = (TextView) convertView.findViewById(R.id.tv_ya);
            holder.tvZu = (TextView) convertView.findViewById(R.id.tv_zu);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            holder.btnDelete = (Button) convertView.findViewById(R.id.btn_delete);
            holder.btnSj = (Button) convertView.findViewById(R.id.btn_sj);
            convertView.setTag(holder);
        }

        VH holder = (VH) convertView.getTag();

        // The image load is started on every bind so a recycled ImageView gets this row's picture;
        // the placeholder shows until it arrives.
        Glide.with(context)
                .load(been.get(position).getGoodsPic())
                .placeholder(R.drawable.placeholder_round_grey_5dp)
                .bitmapTransform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                .into(holder.imageView);

        holder.tvName.setText(been.get(position).getGoodsName());
        // Deposit is shown with two decimals and the 元 suffix, e.g. 12.5 becomes 12.50元, with the
        // decimal mark taken from the default locale.
        holder.tvYa.setText(String.format(Locale.getDefault(), "%.2f元", been.get(position).getDeposit()));
        // A non-zero rentStatus shows the rent amount per unit, the unit passed through
        // StringUtils.getTimeFromHour; zero shows the mzj string instead.
        if (been.get(position).getRentStatus() != 0) {
            holder.tvZu.setText(String.format(Locale.getDefault(), "%.2f元/%s", been.get(position).getRentAmt(),
                    StringUtils.getTimeFromHour(been.get(position).getUnit())));
        } else {
            holder.tvZu.setText(context.getString(R.string.mzj));
        }

        // Status 0 renders the ysj label and a button that calls xj; any other status renders yxj
        // and a button that calls sj. Both branches set every property, so a recycled row carries
        // nothing over.
        if (been.get(position).getStatus() == 0) {
            holder.tvStatus.setText(R.string.ysj);
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.themeColor));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_dot_croci_3dp);
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvStatus.setCompoundDrawables(drawable, null, null, null);
            holder.btnSj.setText(R.string.xjsp);
            holder.btnSj.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_round_stroke_grey_2dp));
            holder.btnSj.setTextColor(ContextCompat.getColor(context, R.color.selector_press_grey));
            // Listeners are replaced on every bind because a recycled row would otherwise keep the
            // previous row's position.
            holder.btnSj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rentFragment.xj(position);
                }
            });
        } else {
            holder.tvStatus.setText(R.string.yxj);
            holder.tvStatus.setTextColor(0xFF7A7A7A);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_dot_grey_3dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvStatus.setCompoundDrawables(drawable, null, null, null);
            holder.btnSj.setText(R.string.sjsp);
            holder.btnSj.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_round_solid_croci_2dp));
            holder.btnSj.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
            holder.btnSj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rentFragment.sj(position);
                }
            });
        }

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rentFragment.delete(position);
            }
        });

        return convertView;
    }

    /**
     * Holds one row's child views so getView does not repeat findViewById on recycled rows.
     */
    private static class VH {
        ImageView imageView;
        TextView tvName;
        TextView tvYa;
        TextView tvZu;
        Button btnDelete;
        TextView tvStatus;
        Button btnSj;
    }

}
