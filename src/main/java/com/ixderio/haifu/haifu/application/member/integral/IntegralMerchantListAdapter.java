/*
 * Feeds a ListView of shop items that can be bought with points. Each row binds the item's name
 * and score, and its button is styled by whether the item can be converted. Rows are inflated once
 * and reused through convertView, and every getView call binds the row again through data binding.
 * Tapping the enabled button passes the item id to the supplied IConversionListener, which decides
 * what happens next.
 */
package com.ixderio.haifu.haifu.application.member.integral;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.integral.listener.IConversionListener;
import com.ixderio.haifu.haifu.base.modle.member.shop.IntegralShop;
import com.ixderio.haifu.haifu.databinding.ItemListviewShoppingBinding;

import java.util.ArrayList;

public class IntegralMerchantListAdapter extends BaseAdapter {
    private ArrayList<IntegralShop> listMerchantIntegral;
    private Context context;
    private IConversionListener listener;
    private ItemListviewShoppingBinding bind;

    public IntegralMerchantListAdapter(Context context, ArrayList listMerchantIntegral, IConversionListener listener) {
        this.listMerchantIntegral = listMerchantIntegral;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the ListView shows no rows instead of failing.
        return listMerchantIntegral == null ? 0 : listMerchantIntegral.size();
    }

    @Override
    public Object getItem(int position) {
        return listMerchantIntegral.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the slot and not the item when the list is
        // reordered or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated; a recycled convertView already holds the layout and is
        // just bound again below.
        if(convertView == null){
            convertView = generateView(position,parent);
        }
        bind = DataBindingUtil.bind(convertView);
        final IntegralShop item = ((IntegralShop)getItem(position));
        bind.twName.setText(item.getName());
        bind.twAmount.setText(item.getScore() + "积分");
        //设置是否积分不足
        if(item.getAvailableConvert()==1){
            // Only an availableConvert of exactly 1 enables conversion; any other value, such as
            // 0, falls to the greyed-out branch with the not-enough-points text.
            bind.bnConversion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.conversionClickListener(item.getId());
                }
            });
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                bind.bnConversion.setBackground(ContextCompat.getDrawable(context,R.drawable.login_button));
            }

            bind.bnConversion.setClickable(true);
            bind.bnConversion.setText(context.getString(R.string.duihuan));
            bind.bnConversion.setTextColor(ContextCompat.getColor(context,R.color.startToolbar));
            bind.bnConversion.setBackground(ContextCompat.getDrawable(context,R.drawable.login_button));

        }else{
            // The disabled branch sets clickability, background, text and colour explicitly
            // because a recycled row may still carry the enabled styling from an earlier item.
            bind.bnConversion.setClickable(false);
            bind.bnConversion.setBackground(ContextCompat.getDrawable(context,R.mipmap.icon_not_enough));
            bind.bnConversion.setText("积分不足");
            bind.bnConversion.setTextColor(ContextCompat.getColor(context,R.color.login_hint_color));
        }

        return convertView;
    }

    private View generateView(int position, ViewGroup parent) {
        return View.inflate(context, R.layout.item_listview_shopping,null);
    }
}
