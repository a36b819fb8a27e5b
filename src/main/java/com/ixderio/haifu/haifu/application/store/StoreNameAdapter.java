/*
 * Draws the flattened store list in a single row layout that has two looks: header rows show only
 * the key1 text, and store rows show the name, an optional phone and a divider. The look is chosen
 * from key1 alone, and getViewTypeCount tells ListView to keep two separate recycling pools. Every
 * getView call sets the visibility of all four text views, so a recycled row does not keep
 * visibility left over from its previous item.
 */
package com.ixderio.haifu.haifu.application.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.bean.StoreNameDetailBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StroeNameSum;

import java.util.List;

public class StoreNameAdapter extends BaseAdapter {
    private static final int TYPE_KEY = 0;
    private static final int TYPE_VALUE = 1;

    private Context context;
    /**
     * The list is kept by reference; SelectStoreActivity gives each new adapter its own fresh
     * list.
     */
    private List<StroeNameSum> showList;


    public StoreNameAdapter(Context context, List<StroeNameSum> showList) {
        this.context = context;
        this.showList = showList;
    }

    @Override
    public int getCount() {
        return showList.size();
    }

    @Override
    public StroeNameSum getItem(int i) {
        return showList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id because rows have no stable id of their own.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Uses the same rule as the click listener: a non-empty key1 means a header row, and null or
     * an empty string means a store row.
     */
    @Override
    public int getItemViewType(int position) {
        StroeNameSum stroeNameSum = getItem(position);
        if (!TextUtils.isEmpty(stroeNameSum.key1)) {
            return TYPE_KEY;
        } else {
            return TYPE_VALUE;
        }
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as is; the code below sets the visibility of every child again
        // for the new item.
        if (view == null) {
            view = View.inflate(context, R.layout.store_item, null);
        }
        TextView tvSelectStorecity = (TextView) view.findViewById(R.id.tv_select_storecity);
        TextView tvSelectStorename = (TextView) view.findViewById(R.id.tv_select_storename);
        TextView tvSelectStorephone = (TextView) view.findViewById(R.id.tv_select_storephone);
        TextView tvHorizontalLine = (TextView) view.findViewById(R.id.tv_horizontal_line);
        int type = getItemViewType(i);
        StroeNameSum stroeNameSum = getItem(i);

        switch (type) {
            case TYPE_KEY:
                String key = stroeNameSum.key1;
                tvSelectStorecity.setVisibility(View.VISIBLE);
                tvSelectStorecity.setText(key);
                tvSelectStorename.setVisibility(View.GONE);
                tvSelectStorephone.setVisibility(View.GONE);
                tvHorizontalLine.setVisibility(View.GONE);
                break;

            case TYPE_VALUE:
                // no divider directly under a city header
                if ((getItemViewType(i) == 1) && (getItemViewType(i-1)==0)){
                    tvHorizontalLine.setVisibility(View.GONE);
                }else {
                    tvHorizontalLine.setVisibility(View.VISIBLE);
                }
                StoreNameDetailBean storeNameDetailBean =  stroeNameSum.value1;
                String storeName = storeNameDetailBean.storeName;
                String mobilePhone = storeNameDetailBean.mobilePhone;
                tvSelectStorecity.setVisibility(View.GONE);
                tvSelectStorename.setVisibility(View.VISIBLE);
                tvSelectStorename.setText(storeName);
                // When there is no phone number, the phone view is hidden and the name is centered
                // vertically in the row.
                if (!TextUtils.isEmpty(mobilePhone)) {
                    tvSelectStorephone.setVisibility(View.VISIBLE);
                    tvSelectStorephone.setText(mobilePhone);
                } else {
                    tvSelectStorephone.setVisibility(View.GONE);
                    tvSelectStorename.setGravity(Gravity.CENTER_VERTICAL);
                }
                break;

            default:
                break;
        }

        return view;
    }
}
