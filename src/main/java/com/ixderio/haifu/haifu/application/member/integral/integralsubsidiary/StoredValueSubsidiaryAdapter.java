/*
 * Draws showList in two row layouts: a StoredSubsidiarySum with a non-empty time is a date header,
 * and any other is a record row. getView stores the position and row in mPosition and
 * subsidiarySum, and getKeyView and getValueView then read those fields, so both must run only
 * right after getView sets them. Record rows reuse views through ItemViewHolder, while header rows
 * are inflated fresh each time. The list is shared with the activity, which appends to it and
 * calls notifyDataSetChanged.
 */
package com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.StringItem;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.ItemListViewBean;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredSubsidiarySum;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredValueBean;
import com.ixderio.haifu.haifu.databinding.IntegralHeadItemBinding;
import com.ixderio.haifu.haifu.databinding.ItemListviewBindBinding;

import java.util.ArrayList;

/**
 * 储值明细的适配器
 */
public class StoredValueSubsidiaryAdapter extends BaseAdapter {

    /**
     * The divider check in getValueView compares against the raw values 0 and 1, so these
     * constants must keep those values.
     */
    private static final int TYPE_KEY = 0;
    private static final int TYPE_VALUE = 1;
    private int mPosition = 0;

    private Context mContext;

    private ArrayList<StoredSubsidiarySum> showList;
    private LayoutInflater mInflater;
    private int textSize;
    private StoredSubsidiarySum subsidiarySum;
    private IntegralHeadItemBinding bindKey;

    public StoredValueSubsidiaryAdapter(Context context, ArrayList<StoredSubsidiarySum> showList, int width) {
        mContext = context;
        this.showList = showList;
        // Screens narrower than 1000 px use size 13 and wider ones 15; it is applied to the
        // upper-left text only when a record view is first created.
        if (width < 1000) {
            this.textSize = 13;
        } else {
            this.textSize = 15;
        }
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return showList.size();
    }

    @Override
    public StoredSubsidiarySum getItem(int position) {
        return showList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int posi, View convertView, ViewGroup parent) {
        // Set before the getKeyView and getValueView calls below, which read the row and position
        // from these fields.
        mPosition = posi;
        subsidiarySum = getItem(posi);
        int type = getItemViewType(posi);
        switch (type) {
            case TYPE_KEY:
                convertView = getKeyView(convertView);
                break;
            case TYPE_VALUE:
                convertView = getValueView(convertView);
                break;
        }
        return convertView;
    }

    /**
     * 设置key 的值
     *
     * @param convertView
     * @return
     */
    @NonNull
    private View getKeyView(View convertView) {
        // convertView is ignored and a new header view is inflated on every call.
        convertView = View.inflate(mContext, R.layout.integral_head_item, null);
        bindKey = DataBindingUtil.bind(convertView);
        StringItem stringItem = new StringItem();
        stringItem.setItem(subsidiarySum.getTime());
        bindKey.setStringItem(stringItem);
        return convertView;
    }

    /**
     * 设置Value的值
     *
     * @param convertView
     * @return
     */
    @NonNull
    private View getValueView(View convertView) {
        ItemViewHolder holder;
        ItemListviewBindBinding bindValue;
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = mInflater.inflate(R.layout.item_listview_bind, null);
            bindValue = DataBindingUtil.bind(convertView);
            holder.bindValue = bindValue;
            holder.icon = bindValue.ivIcon;
            holder.leftAbove = bindValue.twLeftAbove;
            holder.leftAbove.setTextSize(textSize);
            holder.leftBottom = bindValue.twLeftBottom;
            holder.rightAbove = bindValue.twRightAbove;
            holder.rightBottom = bindValue.twRightBottom;
            holder.line = bindValue.twHorizontalLine;
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) (convertView.getTag());
        }
        // The divider is hidden at positions 0 and 1 and on any record directly after a header. In
        // [header, item, item], position 1 is hidden and position 2 is shown.
        if (mPosition > 1) {
            if (getItemViewType(mPosition) == 1 && getItemViewType(mPosition - 1) == 0) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        } else {
            holder.line.setVisibility(View.GONE);
        }
        // Non-null for record rows, because getShowList sets an item on every row that has no
        // time.
        StoredValueBean item = subsidiarySum.getItem();
        String transactionAmount = "";
        String type1 = item.getTypeText();
        Integer type2 = item.getType();
        if (type2 != null) {
            // Type 2, labelled 消费 in the activity's filter, gets the minus prefix. Any other
            // non-null type gets plus, and a null type leaves the amount empty.
            if (type2 == 2) {
                transactionAmount = mContext.getString(R.string.jian) + item.getTransactionAmount();
            } else {
                transactionAmount = mContext.getString(R.string.jia) + item.getTransactionAmount();
            }
        }
        // Built from storedNum, the type text, the signed amount, an empty string and the fixed
        // stored-value icon, in that order.
        ItemListViewBean bean = new ItemListViewBean(item.getStoredNum(), type1, transactionAmount, "",
                ContextCompat.getDrawable(mContext, R.mipmap.icon_chuzhi));
        holder.bindValue.setItem(bean);
        return convertView;
    }

    /**
     * 有时间的是分组头，否则是明细项
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // A non-empty time marks a header row; a null or empty time marks a record row.
        String time = getItem(position).getTime();
        if (!TextUtils.isEmpty(time)) {
            return TYPE_KEY;
        }
        return TYPE_VALUE;
    }
}
