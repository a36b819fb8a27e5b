/*
 * Fills rows of a sales-ranking ListView from StatisticOrderBean items, in one of two layouts
 * fixed by the type passed at construction. getView inflates item_statistic_order once per
 * recycled view and caches its widgets in a holder. It then sets a medal for the top three, an
 * avatar area, truncated names, and an amount with the 元 suffix. Type 1 uses image backgrounds for
 * the avatar area and hides the real name. Type 0 shows the first character of the real name on a
 * colored border and also lists the real name.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.StatisticOrderBean;

import java.util.ArrayList;

public class StatisticListviewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<StatisticOrderBean> list;
    /**
     * getView branches on 0 and 1; any other value takes the type-0 avatar path but never fills
     * the real-name text.
     */
    private int type = 0;

    public StatisticListviewAdapter(Context context,
                                    ArrayList<StatisticOrderBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public StatisticOrderBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StatisticViewHolder holder;
        // Inflation and view lookup happen only for a fresh row; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_statistic_order,
                    null);
            holder = new StatisticViewHolder();
            holder.ivOrderIcon = (ImageView) convertView.findViewById(R.id.iv_order_icon);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.twFirstName = (TextView) convertView.findViewById(R.id.tw_first_name);
            holder.twRealName = (TextView) convertView.findViewById(R.id.tw_real_name);
            holder.twStoreName = (TextView) convertView.findViewById(R.id.tw_store_name);
            // Type-1 styling is applied only at inflation; because type is fixed for the adapter,
            // recycled rows already carry it.
            if (type == 1) {
                holder.twRealName.setVisibility(8);
                holder.twStoreName
                        .setTextColor(context.getResources().getColor(
                                R.color.title_font_color));
                holder.twStoreName.setGravity(Gravity.CENTER);
            }
            holder.twAmount = (TextView) convertView.findViewById(R.id.tw_amount);
            convertView.setTag(holder);
        } else {
            holder = (StatisticViewHolder) convertView.getTag();
        }

        StatisticOrderBean bean = list.get(position);

        // Only the first three positions show a medal icon; rows past index 2 clear it because
        // recycled views are reused.
        if (position == 0) {
            holder.ivOrderIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_first));
        }
        if (position == 1) {
            holder.ivOrderIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_second));
        }
        if (position == 2) {
            holder.ivOrderIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_third));
        }
        if (position > 2) {
            holder.ivOrderIcon.setImageDrawable(null);
        }

        // Type 1 ignores realName for the avatar, while type 0 passes it so its first character
        // can be drawn.
        if (type == 1) {
            setImageIcon(position, holder.twFirstName, bean.portrait,
                    holder.ivIcon);
        } else {
            setImageIcon(bean.realName, position, holder.twFirstName,
                    bean.portrait, holder.ivIcon);
        }

        if (type == 0) {
            setText(holder.twRealName, bean.realName);
        }

        setText(holder.twStoreName, bean.storeName);

        // The amount text comes from StringUtils.doubleForText; 元 is appended to whatever it
        // returns unless that is empty.
        setTextDouble(holder.twAmount,
                StringUtils.doubleForText(bean.amount));

        return convertView;
    }

    /**
     * Keeps at most five characters: "ABCD" shows as is, while "ABCDE" and "ABCDEFG" both show as
     * "ABCDE...". Null or empty text clears the view so a recycled row does not keep old text.
     */
    private void setText(TextView textView, String txt) {
        if (TextUtils.isEmpty(txt)) {
            textView.setText("");
        } else {
            if (txt.length() < 5) {
                textView.setText(txt);
            } else {
                textView.setText(txt.substring(0, 5) + "...");
            }
        }
    }

    /**
     * Example: "12.5" shows as "12.5元"; empty or null text clears the field.
     */
    private void setTextDouble(TextView textView, String txt) {
        if (TextUtils.isEmpty(txt))
            textView.setText("");
        else
            textView.setText(txt + "元");
    }

    private void setImageIcon(int position, TextView textView, String url,
                              ImageView imageView) {
        // The background cycles every four rows: position 5 gives 5 % 4 = 1 and so store_icon2.
        switch (position % 4) {
            case 0:
                textView.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.mipmap.store_icon1));
                break;
            case 1:
                textView.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.mipmap.store_icon2));
                break;
            case 2:
                textView.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.mipmap.store_icon3));
                break;
            case 3:
                textView.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.mipmap.store_icon4));
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            // Glide is started only on the main thread; off it, neither the image nor its
            // visibility changes.
            if (Util.isOnMainThread()) {
                imageView.setVisibility(View.VISIBLE);
                // Loading with the application context ties the request to the app rather than to
                // the hosting screen; GlideCircleTransform shapes the picture.
                Glide.with(context.getApplicationContext()).load(url)
                        .transform(new GlideCircleTransform(context)).into(imageView);
            }
        } else {
            // INVISIBLE keeps the image's space in the layout, so the row's content does not shift
            // when a portrait is missing.
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Type-0 variant: it shows the first character of firstName and picks a border by position %
     * 4, so position 6 gives 2 and the green border. The portrait handling matches the other
     * overload.
     */
    private void setImageIcon(String firstName, int position, TextView textView, String url, ImageView imageView) {
        if (!TextUtils.isEmpty(firstName)) {
            textView.setText(firstName.substring(0, 1));
        }
        switch (position % 4) {
            case 0:
                textView.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.textview_border_blue));
                break;
            case 1:
                textView.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.textview_border_yellow));
                break;
            case 2:
                textView.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.textview_border_green));
                break;
            case 3:
                textView.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.textview_border));
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            if (Util.isOnMainThread()) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(context.getApplicationContext())
                        .load(url)
                        .transform(new GlideCircleTransform(context))
                        .into(imageView);
            }
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

}
