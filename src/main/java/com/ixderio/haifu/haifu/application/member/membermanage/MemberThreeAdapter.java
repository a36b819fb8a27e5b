/*
 * Binds each member in the shared list to an item_member_list row: avatar, mobile, name, last
 * consumption time and a divider hidden on the last row. The list is the same ArrayList the caller
 * passes in, so the caller's changes appear after it notifies. Row clicks go from
 * ViewHolder.onClick to the OnItemClickListener that was set when that holder was created.
 */
package com.ixderio.haifu.haifu.application.member.membermanage;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.GlideRoundTransform;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.member.MemberListBean;
import com.ixderio.haifu.haifu.databinding.ItemMemberListBinding;

import java.util.ArrayList;

/**
 * 会员列表adapter
 */
public class MemberThreeAdapter extends RecyclerView.Adapter<MemberThreeAdapter.ViewHolder> {

    private Context context;
    /**
     * Same instance the activity fills and clears; the adapter only reads it.
     */
    private ArrayList<MemberListBean> list;

    public MemberThreeAdapter(Context context, ArrayList<MemberListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 设置布局
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_list, parent, false);
        // The listener is handed over at creation, so setOnItemClickListener must be called before
        // rows are created.
        return new ViewHolder(view, listener);
    }

    /**
     * 设置数据
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MemberListBean memberListBean = list.get(position);
        // 显示头像
        if (!TextUtils.isEmpty(memberListBean.getHeadImgUrl())) {
            // With a URL, Glide loads it center-cropped and then rounded by GlideRoundTransform
            // with 8; with an empty or null URL the default member icon is set instead.
            Glide.with(context).load(memberListBean.getHeadImgUrl()).transform(new CenterCrop(context), new GlideRoundTransform(context, 8)).into(holder.bind.ivIcon);
        } else {
            holder.bind.ivIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_member_default));
        }
        // 显示手机号
        holder.bind.twCode.setText(memberListBean.getMobile());
        // 显示名称
        holder.bind.twName.setText(memberListBean.getName());
        // 显示时间
        long time = memberListBean.getLastConsumeTime();
        // A time of 0 means no value, so only the label is shown; setting the text in both
        // branches keeps a reused row from showing an older time.
        if (time != 0){
            holder.bind.twTime.setText(context.getString(R.string.zjxfsj) + StringUtils.getTimeForString(time, "yyyy.MM.dd HH:mm:ss"));
        }else {
            holder.bind.twTime.setText(context.getString(R.string.zjxfsj));
        }
        // Divider visibility is set both ways because rows are reused; only the last item in the
        // list hides it.
        if (position == list.size() - 1){
            holder.bind.twLine.setVisibility(View.GONE);
        }else {
            holder.bind.twLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 监听函数
     */
    private ViewHolder.OnItemClickListener listener;

    /**
     * 设置监听
     */
    public void setOnItemClickListener(ViewHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener listener;
        private ItemMemberListBinding bind;

        public ViewHolder(View view, OnItemClickListener listener) {
            super(view);
            // 增加点击监听
            this.listener = listener;
            bind = DataBindingUtil.bind(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The holder's position at click time is passed on as the row index.
                listener.onItemClick(view, getPosition());
            }
        }

        interface OnItemClickListener {
            public void onItemClick(View view, int position);
        }
    }
}
