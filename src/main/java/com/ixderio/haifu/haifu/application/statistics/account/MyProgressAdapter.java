/*
 * Fills list rows with each ProgressBean's name, its share of the total amount as a whole-number
 * percentage, its count and its amount, plus a progress bar sized to that share. The total over
 * all items is summed once in the constructor, and getView divides each row's amount by it. Row
 * views are reused by keeping their looked-up child views in a holder stored as the view's tag.
 */
package com.ixderio.haifu.haifu.application.statistics.account;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.ProgressBean;

import java.util.ArrayList;

public class MyProgressAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProgressBean> list;

    //当前的总数
    private float amountSum;

    /**
     * The total is summed here only once, so rows show shares of the list as it was when the
     * adapter was built.
     */
    public MyProgressAdapter(Context context, ArrayList<ProgressBean> list) {
        this.context = context;
        this.list = list;

        //当前总数
        amountSum = getAmountSum(list);
    }


    /**
     * 当前总数
     */
    private float getAmountSum(ArrayList<ProgressBean> list) {
        // Adds every item's amount. An empty list gives 0, which getView never divides by, because
        // it only divides for non-zero amounts.
        float amountSum = 0;
        for (int i = 0; i < list.size(); i++) {
            amountSum += list.get(i).amount;
        }
        return amountSum;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ProgressBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        MyProgressViewHolder holder;

        // A new row is inflated and its views looked up once, and the holder is saved in the tag.
        // Recycled rows read the holder back and skip the lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.item_statistic_progress, null);
            holder = new MyProgressViewHolder();

            holder.name = (TextView) view.findViewById(R.id.tw_name);
            holder.progress = (TextView) view.findViewById(R.id.tw_progress);
            holder.count = (TextView) view.findViewById(R.id.tw_count);
            holder.amount = (TextView) view.findViewById(R.id.tw_amount);

            holder.progressbar = (ProgressBar) view.findViewById(R.id.pb_progressbar);

            view.setTag(holder);

        } else {
            holder = (MyProgressViewHolder) view.getTag();
        }

        ProgressBean progressBean = getItem(position);
        setText(holder.name,progressBean.name,"");

        String progressPercent;
        //每项小计所占的百分比，并舍入成整数
       if (progressBean.amount != 0) {
           // Adding 0.5 and then cutting at the decimal point rounds half up for non-negative
           // shares. For example, amount 30 out of 70 gives 42.857 + 0.5 = 43.357, which becomes
           // "43%".
           progressPercent = (progressBean.amount / (double) amountSum * 100 + 0.5) + "%";
           if (progressPercent.contains(".")) {
               int index = progressPercent.indexOf(".");
               String substring = progressPercent.substring(0, index);
               progressPercent = substring + "%";
           }
       } else {
           // A zero amount skips the division and shows "0%".
           progressPercent = "0%";
       }
        setText(holder.progress,progressPercent,"");
        // The count is shown with the unit 笔 appended.
        setText(holder.count,progressBean.count + "","笔");
        setText(holder.amount,"￥" + StringUtils.doubleForText(progressBean.amount),"");


        // Reads the whole number back out of the text by dropping the trailing "%", so the bar
        // matches the label exactly.
        int value = Integer.parseInt(progressPercent.substring(0,progressPercent.length()-1));
        holder.progressbar.setProgress(value);

        Drawable progressSize = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_fir);
        // The drawable is chosen by row position and repeats every eight rows. Cases 0 to 7 cover
        // every non-negative position, so the default set just above is always replaced.
        switch (position % 8) {
            case 0:
                progressSize = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_fiv);
                break;
            case 1:
                progressSize = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_fir);
                break;
            case 2:
                progressSize = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_sec);
                break;
            case 3:
                progressSize = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_thr);
                break;
            case 4:
                progressSize = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_six);
                break;
            case 5:
                progressSize = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_sev);
                break;
            case 6:
                progressSize = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_eig);
                break;
            case 7:
                progressSize = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_fou);
                break;
        }
        holder.progressbar.setProgressDrawable(progressSize);

        return view;
    }


    private void setText(TextView textView,String text,String unit){
        // A null or empty text still sets the label, so it shows only the unit and no stale text
        // from a recycled row is left behind.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text+unit);
        } else{
            textView.setText("" + unit);
        }
    }

}
