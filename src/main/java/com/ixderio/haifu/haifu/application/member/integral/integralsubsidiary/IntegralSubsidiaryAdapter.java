/*
 * Turns the activity's flat row list into two kinds of list rows: date headers for rows whose time
 * is set, and entry rows for the rest. getView records the position and row in fields before
 * delegating, and getKeyView and getValueView read those fields, so they depend on getView calling
 * them. Entry rows reuse recycled views through an ItemViewHolder tag, while header rows are
 * inflated anew each time.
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
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiaryBean;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiarySum;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.ItemListViewBean;
import com.ixderio.haifu.haifu.databinding.IntegralHeadItemBinding;
import com.ixderio.haifu.haifu.databinding.ItemListviewBindBinding;

import java.util.ArrayList;

public class IntegralSubsidiaryAdapter extends BaseAdapter {
    /**
     * Position of the view being built. getView sets it, and getValueView reads it to decide on
     * the divider.
     */
    private int mPosition = 0;
    private ArrayList<IntegralSubsidiarySum> showList;
    private Context context;
    private static final int TYPE_KEY = 0;
    private static final int TYPE_VALUE = 1;
    private LayoutInflater mInflater;
    private IntegralHeadItemBinding bindKey;
    private ItemListviewBindBinding bindValue;
    /**
     * Row of the view being built, set by getView before either builder runs.
     */
    private IntegralSubsidiarySum subsidiarySum;

    public IntegralSubsidiaryAdapter(Context context, ArrayList<IntegralSubsidiarySum> showList) {
        super();
        this.context = context;
        // The list is held by reference: the activity appends to it and then calls
        // notifyDataSetChanged.
        this.showList = showList;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return showList.size();
    }

    @Override
    public IntegralSubsidiarySum getItem(int position) {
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
    public int getItemViewType(int position) {
        // A non-empty time marks a header row; rows with a null or empty time are entries.
        if (!TextUtils.isEmpty(getItem(position).getTime())) {
            return TYPE_KEY;
        }
        return TYPE_VALUE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mPosition = position;
        subsidiarySum = getItem(position);
        int type = getItemViewType(position);
        View view = convertView;
        switch (type) {
            case TYPE_KEY:
                view = getKeyView(view);
                break;
            case TYPE_VALUE:
                view =getValueView(view);
                break;
        }
        return view;
    }

    @NonNull
    private View getKeyView(View view) {
        // convertView is not used here, so header rows are always freshly inflated and bound.
        view = View.inflate(context, R.layout.integral_head_item, null);
        bindKey = DataBindingUtil.bind(view);
        StringItem item = new StringItem();
        item.setItem(subsidiarySum.getTime());
        bindKey.setStringItem(item);
        return view;
    }

    @NonNull
    private View getValueView(View convertView) {
        ItemViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new ItemViewHolder();
            view = mInflater.inflate(R.layout.item_listview_bind, null);
            bindValue = DataBindingUtil.bind(view);
            holder.bindValue = bindValue;
            holder.icon = bindValue.ivIcon;
            holder.leftAbove = bindValue.twLeftAbove;
            holder.leftBottom = bindValue.twLeftBottom;
            holder.rightAbove = bindValue.twRightAbove;
            holder.rightBottom = bindValue.twRightBottom;
            holder.line = bindValue.twHorizontalLine;
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }
        // The divider is hidden at positions 0 and 1 and right after a header. For header, entry,
        // entry, header, entry, only position 2 shows it.
        if (mPosition > 1) {
            boolean front = getItemViewType(mPosition) == TYPE_VALUE && getItemViewType(mPosition - 1) == TYPE_KEY;
            if (front) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        } else {
            holder.line.setVisibility(View.GONE);
        }
        IntegralSubsidiaryBean scoreBean = subsidiarySum.getItem();
        String jia="";
        // Types 2 and 3, the codes the activity's type menu sends for its third and fourth
        // entries, get the jian prefix. Every other type gets jia, and a null type leaves the
        // score text empty.
        if (scoreBean.getType()!=null){
            if (scoreBean.getType()==2||scoreBean.getType()==3){
                jia=context.getString(R.string.jian)+scoreBean.getScore();
            }else {
                jia=context.getString(R.string.jia)+scoreBean.getScore();
            }
        }
        // Every entry row gets the same icon, and its fourth text is left empty.
        ItemListViewBean itemListViewBean = new ItemListViewBean(scoreBean.getMobile(), scoreBean.getTypeText(),
                jia , "",
                ContextCompat.getDrawable(context, R.mipmap.icon_king));
        holder.bindValue.setItem(itemListViewBean);
        return view;
    }

}
