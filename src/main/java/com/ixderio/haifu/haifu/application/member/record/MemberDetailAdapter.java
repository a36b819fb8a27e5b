/*
 * Fills a list view with refund records, and each element of the list must be a
 * ConsumerDetailBean.RefundInfosBean because getView casts to it. Every row is bound to its bean
 * and given one summary line. The divider is hidden on the last row.
 */
package com.ixderio.haifu.haifu.application.member.record;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerDetailBean;
import com.ixderio.haifu.haifu.databinding.ItemMemberListBackBinding;

import java.util.List;

/**
 * 记录Adapter.
 */
public class MemberDetailAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private List list;
    private Context context;

    public MemberDetailAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and bound on every call, and convertView is not reused.
        View view = mInflater.inflate(R.layout.item_member_list_back, null);
        ItemMemberListBackBinding bind = DataBindingUtil.bind(view);
        final ConsumerDetailBean.RefundInfosBean bean = (ConsumerDetailBean.RefundInfosBean) list.get(position);
        bind.setBean(bean);
        // A status of 0 picks the tuikuanshibai string; any other status picks tuikuanchenggong.
        String type = bean.getStatus() == 0 ? context.getString(R.string.tuikuanshibai) : context.getString(R.string.tuikuanchenggong);
        String score = String.valueOf(bean.getScore()).concat(context.getString(R.string.member_record_score));
        String refundAmount = context.getString(R.string.fuhao).concat(bean.getRefundAmount());
        // The three parts are joined by two spaces each: for status 0 and score 5 this gives the
        // tuikuanshibai text, then 5 followed by the score suffix, then the fuhao sign and the
        // refund amount.
        bind.twRight.setText(type
                .concat("  ")
                .concat(score)
                .concat("  ")
                .concat(refundAmount));
        bind.twLine.setVisibility(position == list.size()-1?View.GONE:View.VISIBLE);
        return view;
    }


}
