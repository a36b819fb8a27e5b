/*
 * Drop-down selection list. An inflated ListView is filled by ItemAdapter from names and optional
 * icons, wrapped in a focusable PopupWindow and shown under the anchor view. Tapping a row
 * dismisses the window and reports the row index to OnitemClickListener. With
 * setShowLocationYourself(true) the window is handed to the listener's onshowLocation instead, and
 * the caller places it.
 */
package com.ixderio.haifu.haifu.base.ui.popupwindow.top;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * 下拉选择框：在控件下方弹出选项列表（可带图标），点选后关闭并回调位置
 */
public class PopUpWindow {

    private Context context;
    private String[] names;
    /**
     * Optional, and may be shorter than names; rows without a matching icon hide their ImageView.
     */
    private int[] icons;
    private View anchor;
    //true：由调用方在onshowLocation中决定显示位置
    private boolean showLocationYourself = false;
    private PopupWindow popupWindow;

    public PopUpWindow(Context context, String[] names, int[] icons, View anchor) {
        this.context = context;
        this.names = names;
        this.icons = icons;
        this.anchor = anchor;
    }

    public void setShowLocationYourself(boolean showLocationYourself) {
        this.showLocationYourself = showLocationYourself;
    }

    public void showPopUpWindow(OnitemClickListener listener) {
        // WRAP_CONTENT height lets the list size itself to its rows.
        showPopUpWindow(listener, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * @param height 弹窗高度（像素），选项多时限制高度
     */
    public void showPopUpWindow(final OnitemClickListener listener, int height) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_top, null);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_popupwindow);
        listView.setAdapter(new ItemAdapter());
        // The width wraps the list content and the height is the given value, so a fixed pixel
        // height makes a long list scroll inside the window.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, height, true);
        // A background drawable, even a fully transparent one, together with setOutsideTouchable
        // lets a touch outside the list close the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // Falls back to showing the window under the anchor when the listener is null, because
        // nothing else would show it.
        if (showLocationYourself && listener != null) {
            listener.onshowLocation(popupWindow);
        } else {
            popupWindow.showAsDropDown(anchor, 0, 0);
        }
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null names array gives an empty list rather than a crash.
            return names == null ? 0 : names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_popupwindow_top, parent, false);
            }
            ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_popupwindow_icon);
            TextView twName = (TextView) convertView.findViewById(R.id.tw_popupwindow_name);
            twName.setText(names[position]);
            // Example: three names and two icons give icons to rows 0 and 1, while row 2 sets its
            // icon GONE. The else branch also hides an icon left visible on a recycled row.
            if (icons != null && position < icons.length) {
                ivIcon.setImageResource(icons[position]);
                ivIcon.setVisibility(View.VISIBLE);
            } else {
                ivIcon.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    public interface OnitemClickListener {
        //点击了第几项
        void onItemClick(int position);

        //setShowLocationYourself(true)时由调用方显示弹窗
        void onshowLocation(PopupWindow popupWindow);
    }
}
