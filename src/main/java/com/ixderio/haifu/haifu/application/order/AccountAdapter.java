/*
 * Shows refund records as list rows. Each row reuses an inflated list_back_item view. Its two text
 * views are cached in an OrderListViewHolder stored as the view's tag, then filled with the refund
 * time and a status label followed by the refund amount. The adapter keeps the passed list itself
 * rather than a copy, so rows reflect whatever that list holds when they are drawn.
 */
package com.ixderio.haifu.haifu.application.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.orderlist.OrderListViewHolder;
import com.ixderio.haifu.haifu.base.modle.OrderBack;

import java.util.List;

public class AccountAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Raw list whose elements must be OrderBack; getView casts each one, so any other type throws
     * ClassCastException when its row is drawn.
     */
    private List list;
    private Context context;

    public AccountAdapter(Context context, List list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderListViewHolder holder;
        // A row is inflated only when no recycled view is passed in, and the holder tag saves
        // repeated findViewById lookups on reuse.
        if (convertView == null) {
            holder = new OrderListViewHolder();
            convertView = mInflater.inflate(R.layout.list_back_item, null);
            holder.payTime =  (TextView)convertView.findViewById(R.id.tw_time);
            holder.payStatus  = (TextView)convertView.findViewById(R.id.tw_money);
            convertView.setTag(holder);
        } else {
            holder = (OrderListViewHolder) convertView.getTag();
        }

        OrderBack orderBack = (OrderBack)list.get(position);
        holder.payTime.setText(orderBack.getRefundTime());
        String status = getStatusText(orderBack);
        // Example: status 1 with refund amount 10.00 shows the tuikuanchenggong string immediately
        // followed by 10.00, with no separator.
        holder.payStatus.setText(status+orderBack.getRefundAmount());

        return convertView;
    }

    /**
     * Maps status codes 0 to 3 onto string resources; a null status or any other code yields an
     * empty string, so only the amount shows.
     */
    private String getStatusText(OrderBack get) {
        if(get.getStatus() != null){
            int status = get.getStatus();
            if(status == 0){
                return context.getString(R.string.tuikuanshibai);
            } else if(status == 1){
                return context.getString(R.string.tuikuanchenggong);
            } else if(status == 2){
                return context.getString(R.string.tuikuanchulizhong);
            } else if(status == 3){
                return context.getString(R.string.zhuanrudaifa);
            }
        }
        return "";
    }
}
