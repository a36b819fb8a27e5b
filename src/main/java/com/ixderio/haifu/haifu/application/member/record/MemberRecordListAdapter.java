/*
 * Turns a flat list of ConsumerListSum items into two kinds of rows. Header rows, for items whose
 * time is set, show the time with total deduct and refund. Record rows show one order's time,
 * status, icon, amount and number. getView stores the current item and position in mBean and
 * mPosition, which the two row builders then read, so those builders must only be called from
 * getView. Each call inflates and binds a new row.
 */
package com.ixderio.haifu.haifu.application.member.record;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerListSum;
import com.ixderio.haifu.haifu.databinding.MemberRecordHeadItemBinding;
import com.ixderio.haifu.haifu.databinding.MemberRecordListItemBinding;

import java.util.List;

/**
 * *****************************************************************
 * MemberRecordListAdapter.java
 * <p>
 * 会员消费记录
 * <p>
 * *****************************************************************
 */
public class MemberRecordListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ConsumerListSum> mList;
    private LayoutInflater mInflater;
    private ConsumerListSum mBean;
    private static final int TYPE_KEY = 0;
    private static final int TYPE_VALUE = 1;
    private int mPosition;
    /**
     * Screen width in pixels from the default display, read once; 700 or less shrinks two text
     * sizes in record rows.
     */
    private int mWidth;


    public MemberRecordListAdapter(Context mContext, List<ConsumerListSum> list) {
        this.mContext = mContext;
        this.mList = list;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mWidth = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ConsumerListSum getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mBean = getItem(position);
        mPosition = position;
        // The type picks the builder: TYPE_KEY for items with a time, TYPE_VALUE otherwise.
        int type = getItemViewType(position);

        if (type == TYPE_KEY) {
            return getKeyView(convertView);
        } else {
            return getValueView(convertView);
        }


    }

    private View getValueView(View convertView) {
        View mView = mInflater.inflate(R.layout.member_record_list_item, null);
        MemberRecordListItemBinding mBind = DataBindingUtil.bind(mView);
        if (mWidth <= 700) {
            mBind.twMemberTime.setTextSize(11);
            mBind.twMemberNum.setTextSize(10);
        }

        // A record row's item must carry a bean; the context is set on it before its status text
        // and drawable are read.
        mBean.getBean().setContext(mContext);

        // The divider shows only past position 1 and when the previous row is not a header. E.g.
        // for header, record, record, header, record: position 1 has no line, 2 has one, 4 has
        // none.
        boolean showLine = !(mPosition > 1 && (getItemViewType(mPosition) == 1 && getItemViewType(mPosition - 1) == 0)) && (mPosition > 1);
        mBind.twMemberLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
        mBind.twMemberTime.setText(StringUtils.getTimeForString(mBean.getBean().getCreateTime(), "HH:mm:ss"));
        mBind.twMemberStatus.setText(mBean.getBean().getStatusText());
        mBind.ivMemberIcon.setImageDrawable(mBean.getBean().getDrawable());
        mBind.twMemberMoney.setText(mContext.getString(R.string.fuhao).concat(StringUtils.doubleForText(Double.valueOf(mBean.getBean().getOrderAmount()))));
        mBind.twMemberNum.setText(mBean.getBean().getOrderNumber());

        return mView;
    }

    private View getKeyView(View convertView) {

        View mView = mInflater.inflate(R.layout.member_record_head_item, null);
        MemberRecordHeadItemBinding mNBind = DataBindingUtil.bind(mView);
        mNBind.twMemberTime.setText(mBean.getTime());
        // Totals are filled only when head is present; otherwise the row shows only the time.
        if (mBean.getHead() != null) {
            mNBind.twMemberDeduct.setText(mContext.getString(R.string.member_record_deduct) + StringUtils.doubleForText(Double.valueOf(mBean.getHead().getTotalDeduct())));
            mNBind.twMemberBack.setText(mContext.getString(R.string.member_record_back) + StringUtils.doubleForText(Double.valueOf(mBean.getHead().getTotalRefund())));
        }
        return mView;
    }

    @Override
    public int getItemViewType(int position) {
        ConsumerListSum parts = getItem(position);
        // A non-null time marks a header; getView's branch and the divider rule both rely on this.
        return (parts.getTime() != null) ? TYPE_KEY : TYPE_VALUE;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching TYPE_KEY and TYPE_VALUE.
        return 2;
    }


}
