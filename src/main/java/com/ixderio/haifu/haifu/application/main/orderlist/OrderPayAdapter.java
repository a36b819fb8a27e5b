/*
 * Feeds a ListView with a mixed list of OrderPaySum rows. Header rows, which have a non-empty
 * time, show a day label with received and refunded totals. Order rows show time, status, amount,
 * order number and a payment-method icon. getView stores the position and item in the fields
 * mPosition and orderPaySum, and the two view builders read those fields, so the builders only
 * give correct results when getView calls them. Header views are inflated fresh on every call,
 * while order views reuse convertView through a view holder. Every amount goes through
 * changeDecimal for two-decimal display.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.bean.OrderPaySum;
import com.ixderio.haifu.haifu.base.component.http.bean.OrderSubTotalDtoBean;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class OrderPayAdapter extends BaseAdapter {
    /**
     * This is the row being bound. getView sets it before either builder runs.
     */
    private OrderPaySum orderPaySum;
    private LayoutInflater mInflater = null;
    private ArrayList<OrderPaySum> showList;
    /**
     * These values must stay within 0 and getViewTypeCount() - 1, as ListView requires for view
     * type ids.
     */
    private static final int TYPE_KEY = 0;
    private static final int TYPE_VALUE = 1;
    private Context context;
    private OrderSubTotalDtoBean orderSubTotalDtoBean;
    /**
     * Position of the row being bound. getValueView reads it to decide whether to show the divider
     * line.
     */
    private int mPosition = 0;

    public OrderPayAdapter(Context context, ArrayList<OrderPaySum> showlist) {
        this.context = context;
        // The caller's list is kept by reference, so the caller's changes show up after
        // notifyDataSetChanged.
        this.showList = showlist;
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return showList.size();
    }

    @Override
    public OrderPaySum getItem(int position) {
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
        // A non-empty time marks a header row, using the same rule as OrderDataCleaner.isHeader.
        return TextUtils.isEmpty(getItem(position).time) ? TYPE_VALUE
                : TYPE_KEY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // These fields must be set before the builders are called, because the builders take no
        // position or item argument.
        mPosition = position;
        orderPaySum = getItem(position);

        int type = getItemViewType(position);
        switch (type) {
            case TYPE_KEY:
                // Header rows ignore convertView and always inflate a new view.
                convertView = getKeyView(convertView);
                break;
            case TYPE_VALUE:
                convertView = getValueView(convertView);
                break;
            default:
                break;
        }

        return convertView;
    }

    @NonNull
    private View getKeyView(View convertView) {
        convertView = mInflater.inflate(R.layout.orderpay_item, null);
        TextView time = (TextView) convertView
                .findViewById(R.id.order_pay_time);
        TextView receive = (TextView) convertView
                .findViewById(R.id.order_pay_receive);
        TextView back = (TextView) convertView
                .findViewById(R.id.order_pay_back);
        orderSubTotalDtoBean = orderPaySum.orderSubTotalDtoBean;
        System.out.println("orderSubTotalDtoBean" + orderSubTotalDtoBean);
        // The first ten characters are taken as the yyyy-MM-dd date, so startTime must be at least
        // ten characters long.
        String s1 = orderSubTotalDtoBean.startTime.substring(0, 10);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            java.util.Date date = dateFormat.parse(s1);
            long d2 = date.getTime();
            boolean today = StringUtils.isToday(d2);
            boolean yesterday = StringUtils.isYesterday(d2);
            // Today and yesterday get word labels. Any other day becomes day then month: for
            // yyyy-MM-dd, substring(8) gives dd and substring(5, 7) gives MM, so the label reads
            // "dd日/MM月".
            if (today) {
                time.setText("今天");
            } else if (yesterday) {
                time.setText("昨天");
            } else {
                time.setText(s1.substring(8) + "日" + "/" + s1.substring(5, 7)
                        + "月");
            }
        } catch (ParseException e) {

            e.printStackTrace();
        }

        // The double goes through String.valueOf, and changeDecimal pads it. For example, 12.5
        // becomes "12.5" and then "12.50".
        receive.setText("收：" + changeDecimal((String.valueOf(orderSubTotalDtoBean.totalAmount))));
        // Any refund below 0.01 is shown as a fixed "0.00", so a tiny value such as 0.004 never
        // appears as "0.004".
        if (orderSubTotalDtoBean.refundAmount < 0.01) {
            back.setText("退：0.00");
        } else {

            back.setText("退："
                    + changeDecimal((String.valueOf(orderSubTotalDtoBean.refundAmount))));
        }

        return convertView;
    }

    @NonNull
    private View getValueView(View convertView) {
        OrderListViewHolder holder = null;
        // A holder is built only when a view is newly inflated. Recycled views bring their holder
        // back in their tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new OrderListViewHolder();
            convertView = mInflater.inflate(R.layout.order_item, null);
            holder.payTime = (TextView) convertView
                    .findViewById(R.id.pay_time);
            holder.payMethod = (ImageView) convertView
                    .findViewById(R.id.iv_qrcode_num);
            holder.payStatus = (TextView) convertView
                    .findViewById(R.id.realname);
            holder.totalMoney = (TextView) convertView
                    .findViewById(R.id.qrcode_name);
            holder.orderNumber = (TextView) convertView.findViewById(R.id.pay_order);
            holder.tvHhorizontalLine = (TextView) convertView
                    .findViewById(R.id.tv_horizontal_line);
            // The screen width is measured only for new views. The cast requires the adapter's
            // context to be an Activity.
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager()
                    .getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            // Both width bands, 551 to 700 px and 451 to 550 px, apply the same smaller sizes. Any
            // other width keeps the sizes from the layout.
            if (screenWidth > 550 && screenWidth <= 700) {
                holder.payTime.setTextSize(11f);
                holder.orderNumber.setTextSize(10f);
            } else if (screenWidth > 450 && screenWidth <= 550) {
                holder.payTime.setTextSize(11f);
                holder.orderNumber.setTextSize(10f);

            }
            convertView.setTag(holder);
        } else {
            holder = (OrderListViewHolder) convertView.getTag();
        }
        // The divider is hidden for positions 0 and 1, and for an order row directly below a
        // header. For example, an order at 3 below a header at 2 has no line, while an order at 4
        // below the order at 3 shows one.
        if (mPosition > 1) {
            if (getItemViewType(mPosition) == TYPE_VALUE
                    && getItemViewType(mPosition - 1) == TYPE_KEY) {
                holder.tvHhorizontalLine.setVisibility(View.GONE);
            } else {
                holder.tvHhorizontalLine.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvHhorizontalLine.setVisibility(View.GONE);
        }
        String createTime = orderPaySum.order.getCreateTime();

        if (!TextUtils.isEmpty(createTime)) {
            // The first two characters (the century digits) are dropped, then every ".0" is
            // removed, then the text after the first space is shown. For example, "20yy-MM-dd
            // HH:mm:ss.0" becomes "yy-MM-dd HH:mm:ss" and shows "HH:mm:ss". The text must contain
            // a space.
            createTime = createTime.substring(2);
            createTime = createTime.replace(".0", "");
            String[] split = createTime.split(" ");
            holder.payTime.setText(split[1]);
        }

        int status = orderPaySum.order.getStatus();
        String satatusV = null;
        // Status code 0 shows the exception text sent with the order. Codes 1 to 9 map to fixed
        // labels. Any other code leaves satatusV null.
        switch (status) {
            case 0:
                satatusV = orderPaySum.order.getOrderException();
                break;
            case 1:
                satatusV = "支付成功";
                break;
            case 2:
                satatusV = "支付失败（已撤销）";
                break;
            case 3:
                satatusV = "已退款";
                break;
            case 4:
                satatusV = "支付失败";
                break;
            case 5:
                satatusV = "已退款(部分退款)";
                break;
            case 6:
                satatusV = "支付失败（已关闭）";
                break;
            case 7:
                satatusV = context.getString(R.string.dongjiezhong);
                break;
            case 8:
                satatusV = context.getString(R.string.tuikuanzhong);
                break;
            case 9:
                satatusV = context.getString(R.string.tuikuanshibai);
                break;
            default:
                break;
        }
        holder.payStatus.setText(satatusV);
        orderPaySum.order.getOrderAmount().intValue();
        BigDecimal orderAmount1 = orderPaySum.order.getOrderAmount();
        holder.totalMoney.setText("¥"
                + changeDecimal(orderAmount1.toString()));
        holder.orderNumber.setText(orderPaySum.order.getOrderNumber().toString());
        // The payment type byte picks the icon. Values 0 to 6 have their own icons, and anything
        // else falls back to no_logo.
        if (orderPaySum.order.getType().byteValue() == 1) {// 支付宝
            holder.payMethod.setImageResource(R.mipmap.icon_zhifubao_list);
        } else if (orderPaySum.order.getType().byteValue() == 0) {// 微信
            holder.payMethod.setImageResource(R.mipmap.icon_wechat_list);
        } else if (orderPaySum.order.getType().byteValue() == 2) {// 银行卡
            holder.payMethod
                    .setImageResource(R.mipmap.icon_bank_card_red_list);
        } else if (orderPaySum.order.getType().byteValue() == 3) {// 翼支付
            holder.payMethod.setImageResource(R.mipmap.icon_wing_pay_list);
        } else if (orderPaySum.order.getType().byteValue() == 4) {// 消费者分期
            holder.payMethod.setImageResource(R.mipmap.icon_consumption_stage);
        } else if (orderPaySum.order.getType().byteValue() == 5) {// 银联
            holder.payMethod.setImageResource(R.mipmap.icon_unionpay_list);
        } else if (orderPaySum.order.getType().byteValue() == 6) {// 商家会员卡支付
            holder.payMethod.setImageResource(R.mipmap.icon_member_card);
        } else {
            holder.payMethod.setImageResource(R.drawable.no_logo);
        }
        return convertView;
    }

    /**
     * Pads an amount string to at least two decimals and never rounds or cuts it. "12" becomes
     * "12.00", "12.5" becomes "12.50", "12.345" stays unchanged, and null becomes "".
     */
    private String changeDecimal(String currentString) {
        if (currentString != null) {
            String str = currentString;
            if (str.contains(".")) {
                // The dot is escaped because split takes a regular expression, in which an
                // unescaped "." matches any character.
                String r[] = str.split("\\.");// 字符串分割
                String string = r[1];
                if (string.length() < 2) {
                    string += "0";
                    currentString = r[0] + "." + string;
                }
            } else {
                currentString += ".00";
            }
        } else {
            currentString = "";
        }
        return currentString;
    }

}
