/*
 * Binds each MemberCoupon to a data-bound row by setting it as the row's detail variable. The logo
 * is loaded with Glide, center-cropped and rounded, and a default icon is used when the logo URL
 * is empty. The adapter reads the list passed in by reference, so the owner's in-place changes
 * plus notifyDataSetChanged show up directly.
 */
package com.ixderio.haifu.haifu.application.member.membermanage.coupon;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.GlideRoundTransform;
import com.ixderio.haifu.haifu.base.modle.member.coupon.MemberCoupon;
import com.ixderio.haifu.haifu.databinding.RvCouponCenterBinding;

import java.util.ArrayList;

class CouponCenterAdapter extends RecyclerView.Adapter<CouponCenterAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<MemberCoupon> mList;
    /**
     * Passed into each holder when it is created. A listener set later reaches only holders
     * created after that call; earlier holders keep the old value, possibly null.
     */
    private ViewHolder.OnItemClickListener mListener;

    public CouponCenterAdapter(Context context, ArrayList<MemberCoupon> list) {
        mContext = context;
        mList = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener listener;
        private final RvCouponCenterBinding mBind;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);

            this.listener = listener;
            mBind = DataBindingUtil.bind(itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // A holder built with a null listener ignores clicks.
                listener.setOnItemClickListener(v, getPosition());
            }
        }

        interface OnItemClickListener {
            public void setOnItemClickListener(View v, int position);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.rv_coupon_center, parent, false);
        ViewHolder holder = new ViewHolder(itemView, mListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MemberCoupon memberCoupon = mList.get(position);
        holder.mBind.setDetail(memberCoupon);

        String logoUrl = memberCoupon.getLogo();
        // TextUtils.isEmpty treats both null and "" as no logo.
        if (!TextUtils.isEmpty(logoUrl)) {
            // Transformations run in array order, so the image is cropped to the view first and
            // then given corners with radius 8.
            Glide.with(mContext).load(logoUrl)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext),
                            new GlideRoundTransform(mContext, 8)})
                    .into(holder.mBind.ivIcon);
        } else {
            // The default is set explicitly so a recycled row does not keep the previous coupon's
            // logo.
            holder.mBind.ivIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_member_default));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(ViewHolder.OnItemClickListener listener) {
        mListener = listener;
    }
}
