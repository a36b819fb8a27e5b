/*
 * Renders one row per consumption category from parallel arrays: a name, a colour swatch, the raw
 * count and a text built by StringUtils.accuracy from that count and the overall total. The item
 * count comes from the name array alone, so the count and colour arrays must be at least as long,
 * and index i of each array describes the same row. The divider view is hidden on the final row
 * only.
 */
package com.ixderio.haifu.haifu.application.member.consumption;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;

/**
 * 类描述：消费详情列表适配器
 */
public class MemberConsumptionAdapter extends RecyclerView.Adapter<MemberConsumptionAdapter.ViewHolder> {
    private int[] mCounts;
    private int mCountAll;
    private String[] mName;
    private String[] mColor;
    private Context mContext;

    public MemberConsumptionAdapter(Context context, String[] name, int[] count, String[] color, int countAll) {
        mContext = context;
        mName = name;
        mCounts = count;
        mCountAll = countAll;
        mColor = color;
    }
    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_consumption, parent, false);
        return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTwFir.setText(mName[position]);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // colour entry must be a valid colour string.
        holder.mIwIcon.setBackgroundColor(Color.parseColor(mColor[position]));
        holder.mTwSec.setText(String.valueOf(mCounts[position]));
        // Both the row's count and the overall total are passed, with 0 as the final argument; a
        // zero total reaches the helper unchanged.
        String s = StringUtils.accuracy(mCounts[position] , mCountAll , 0);
        holder.mTwThr.setText(s);
        // With three names, positions 0 and 1 show the divider and position 2 hides it.
        holder.mTwLine.setVisibility(position == mName.length - 1 ? View.GONE : View.VISIBLE);
    }
    @Override
    public int getItemCount() {
        return mName.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTwFir;
        private TextView mTwSec;
        private TextView mTwThr;
        private ImageView mIwIcon;
        private TextView mTwLine;

        public ViewHolder(View itemView) {
            super(itemView);
            mIwIcon = (ImageView) itemView.findViewById(R.id.iw_icon);
            mTwFir = (TextView) itemView.findViewById(R.id.tw_fir);
            mTwSec = (TextView) itemView.findViewById(R.id.tw_sec);
            mTwThr = (TextView) itemView.findViewById(R.id.tw_thr);
            mTwLine = (TextView) itemView.findViewById(R.id.tw_line);
        }
    }
}
