/*
 * Renders stored-value rules as selectable tiles. Ordinary rows show "充¥" plus the amount, and the
 * gift text. When the switch is open, the last row is the custom-amount entry. It shows either the
 * prompt string or, once an amount has been set, that amount formatted. The first row gets the
 * recommend tag, and the checked flag picks the frame background. Clicks report the holder's
 * current layout position and its bean.
 */
package com.ixderio.haifu.haifu.application.member.membermanage.stored;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.store.StoredBean;
import com.ixderio.haifu.haifu.databinding.ItemStoredBinding;

import java.util.ArrayList;

public class StoredAdapter extends RecyclerView.Adapter<StoredAdapter.ViewHolder> {
    private Context context;
    private ArrayList<StoredBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Same resource text the activity puts in the placeholder; matching it means no custom amount
     * has been entered yet.
     */
    private String concat;
    private boolean isSwitchOpen;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, StoredBean bean);
    }

    public StoredAdapter(Context context, ArrayList<StoredBean> list, boolean isSwitchOpen) {
        this.context = context;
        this.list = list;
        this.isSwitchOpen = isSwitchOpen;
        concat = context.getString(R.string.member_manager_edit_money);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_stored, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        StoredBean bean = list.get(position);
        //充值
        if (isSwitchOpen && position == list.size() -1){
            if (concat.equals(bean.getAmount())) {
                holder.bind.twCharge.setText(bean.getAmount());
            } else {
                // Once it differs from the prompt, the amount must parse as a double;
                // Double.valueOf throws NumberFormatException otherwise.
                holder.bind.twCharge.setText("¥" + StringUtils.doubleForText(Double.valueOf(bean.getAmount())));
            }
        }else {
            holder.bind.twCharge.setText("充¥" + bean.getAmount());
        }
        // Set on every bind so a recycled holder does not keep the tag away from position 0.
        holder.bind.twRecommend.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        //赠送
        holder.bind.twSend.setText(bean.getFreeGift());
        //是否被选中
        Drawable bg;
        // Both branches assign a background, so recycled tiles never keep a stale selection.
        if (bean.isChecked()) {
            bg = ContextCompat.getDrawable(context, R.drawable.theme_color_kuang_bg);
        } else {
            bg = ContextCompat.getDrawable(context, R.drawable.grey_color_kuang);
        }
        holder.bind.ftLayout.setBackground(bg);
        if (isSwitchOpen){
            setPositionUI(holder, position);
        }
        // The click listener is attached only if one was set before binding; setting it later
        // takes effect on the next bind.
        if (onItemClickListener != null) {
            holder.bind.ftLayout.setOnClickListener(v -> {
                // Reads the position at click time, since the captured position can go stale after
                // items move.
                int adapterPosition = holder.getLayoutPosition();
                onItemClickListener.onItemClick(holder.itemView, adapterPosition,
                        list.get(adapterPosition));
            });
        }
    }

    /**
     * 设置点击控件变化,为其他金额处的UI处理
     */
    private void setPositionUI(ViewHolder holder, int position) {
        if (position == list.size() -1){
            holder.bind.twSend.setVisibility(View.GONE);
            // Compares the text set earlier in this bind with the prompt: equal means the custom
            // amount is still unset and the row gets the plain color.
            String chargData = (String) holder.bind.twCharge.getText();
            if (concat.equals(chargData)){
                //其他金额点击的时候，跟普通点击的时候颜色一样
                holder.bind.twCharge.setTextColor(ContextCompat.getColor(context, R.color.order_cut_line));
            }else {
                holder.bind.twCharge.setTextColor(ContextCompat.getColor(context, R.color.statistic_black_textcolor));
            }
        }
        // Applied to every row so recycled holders reset: the gift text is hidden and the
        // other-amount view is shown only on the last row.
        holder.bind.twSend.setVisibility(position == list.size()-1 ? View.GONE : View.VISIBLE);
        holder.bind.twOther.setVisibility(position == list.size() -1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemStoredBinding bind;

        public ViewHolder(View itemView) {
            super(itemView);

            bind = DataBindingUtil.bind(itemView);
        }
    }

}
