/*
 * Renders OrderMessage items as ListView rows, reading them directly from the list passed in. The
 * activity appends to that list and then calls notifyDataSetChanged. For each position, getView
 * builds a row that shows the pay time, status, amount, payment method and note, and makes the
 * detail text open OrderDetailActivity for that order's number.
 */
package com.ixderio.haifu.haifu.application.messagecenter.ordermessage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.messagecenter.systemmessage.MessageViewHolder;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.base.modle.OrderMessage;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class OrderMessageAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater mInflater = null;
    private View convertView;
    /**
     * The constructor stores this reference without copying it, so the caller's later additions
     * appear after notifyDataSetChanged.
     */
    private ArrayList list;

    public OrderMessageAdapter(Context context, ArrayList list) {

        this.list = list;
        this.context = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(final int position, View view, ViewGroup parent) {
        // Every call inflates a new row from message_order_item and binds a new holder to it.
        MessageViewHolder holder = new MessageViewHolder();
        this.convertView = mInflater.inflate(
                R.layout.message_order_item, null);
        holder.twTimew = (TextView) convertView.findViewById(R.id.tw_time);
        holder.twOrderStatus = (TextView) convertView.findViewById(R.id.tw_order_type);
        holder.twTime2 = (TextView) convertView.findViewById(R.id.tw_time2);
        holder.twOrderAmount = (TextView) convertView.findViewById(R.id.tw_order_amount);
        holder.twStorePayMethod = (TextView) convertView.findViewById(R.id.tw_store_pay_method);
        holder.twOrderNotice = (TextView) convertView.findViewById(R.id.tw_order_notice);
        holder.twOrderDetail = (TextView) convertView.findViewById(R.id.tw_order_detail);
        convertView.setTag(holder);
        OrderMessage item = (OrderMessage) getItem(position);

        Long time = item.getPayTime();
        // Both formats read payTime as epoch milliseconds. The first shows month, day and 24-hour
        // time; the second shows month and day only.
        SimpleDateFormat sdf=new SimpleDateFormat("MM月dd日 HH:mm");//小写的mm表示的是分钟
        SimpleDateFormat sdf2=new SimpleDateFormat("MM月dd日 ");
        String date=sdf.format(time);
        String date2=sdf2.format(time);

        holder.twTimew.setText(date);
        holder.twTime2.setText(date2);

        //订单状态显示
        if(item.getStatus() == 0){
            // Status 0 gets the refund label and 1 the payment-received label; other values keep
            // the layout's text.
            holder.twOrderStatus.setText("退款成功");
        }else if (item.getStatus() == 1){
            holder.twOrderStatus.setText("收款成功");
        }

        //金额显示
        if(item.getAmount() > 0){
            // Only positive amounts are shown, with exactly two decimals; for example, 12.5
            // becomes 12.50 and 3.456 becomes 3.46.
            DecimalFormat df=new DecimalFormat("0.00");
            holder.twOrderAmount.setText(df.format(item.getAmount()));
        }

        //支付方式
        if(item.getType() == 0){
            // Type codes 0 to 5 each map to one payment-method label; any other code leaves the
            // view unchanged.
            holder.twStorePayMethod.setText("微信支付");
        }else if (item.getType() == 1){
            holder.twStorePayMethod.setText("支付宝支付");
        }else if(item.getType() == 2){
            holder.twStorePayMethod.setText("银行卡支付");
        }else if (item.getType() == 3){
            holder.twStorePayMethod.setText("翼支付支付");
        }else if ((item.getType() == 4)){
            holder.twStorePayMethod.setText("分期支付");
        }else if ((item.getType() == 5)){
            holder.twStorePayMethod.setText("银联二维码支付");
        }

        //通知
        if(item.getNote() != null){
            // A null note leaves the layout's default text in place.
            holder.twOrderNotice.setText(item.getNote());
        }
        final String orderNumber = item.getTxOrderNumber();
        // Without an order number the detail text gets no listener. Because each row is freshly
        // inflated, it never keeps another order's listener.
        if(orderNumber != null) {
            holder.twOrderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    // The detail screen receives the number under the extra key orderNumber.
                    intent.putExtra("orderNumber", orderNumber);
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }
}
