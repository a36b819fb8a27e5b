/*
 * Base list adapter for rows that hold a swipeable ZSwipeItem. getView either creates a row
 * through generateView and registers its ZSwipeItem, or reuses a recycled row and closes its item
 * first; in both cases fillValues then binds the data. Every registered item shares one listener,
 * and when any item starts to open that listener closes all other registered items.
 */
package com.ixderio.haifu.haifu.base.ui.mylistview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem;
import com.ixderio.haifu.haifu.base.ui.mylistview.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑列表的适配器基类
 * 子类在generateView中创建条目，在fillValues中填充数据；
 * 同一时间只有一个条目处于打开状态，复用的条目先收起。
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    /**
     * Holds every ZSwipeItem found in a newly created row. Entries are only added, never removed,
     * and the one-open rule walks this whole list.
     */
    private final List<ZSwipeItem> mSwipeItems = new ArrayList<>();

    /**
     * 条目中ZSwipeItem的id
     */
    public abstract int getSwipeLayoutResourceId(int position);

    /**
     * 创建条目
     */
    public abstract View generateView(int position, ViewGroup parent);

    /**
     * 填充条目数据
     */
    public abstract void fillValues(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
            // This lookup runs for new rows only and uses the id from getSwipeLayoutResourceId. A
            // row without that view is still returned, but it takes no part in the one-open rule.
            ZSwipeItem swipeItem = (ZSwipeItem) v.findViewById(getSwipeLayoutResourceId(position));
            if (swipeItem != null) {
                mSwipeItems.add(swipeItem);
                swipeItem.addSwipeListener(mOnlyOneOpen);
            }
        } else {
            // A recycled row may still be open from its previous position, so it is closed before
            // fillValues binds the new data.
            ZSwipeItem swipeItem = (ZSwipeItem) v.findViewById(getSwipeLayoutResourceId(position));
            if (swipeItem != null) {
                swipeItem.close(false);
            }
        }
        fillValues(position, v);
        return v;
    }

    //一个条目开始打开时，收起其他已打开的条目
    private final SwipeListener mOnlyOneOpen = new SwipeListener() {
        @Override
        public void onStartOpen(ZSwipeItem swipeItem) {
            // Skips the item that is opening and calls close() on every other registered item,
            // whether it is open or not.
            for (ZSwipeItem item : mSwipeItems) {
                if (item != swipeItem) {
                    item.close();
                }
            }
        }

        @Override
        public void onOpen(ZSwipeItem swipeItem) {
        }

        @Override
        public void onStartClose(ZSwipeItem swipeItem) {
        }

        @Override
        public void onClose(ZSwipeItem swipeItem) {
        }

        @Override
        public void onUpdate(ZSwipeItem swipeItem, int leftOffset, int topOffset) {
        }

        @Override
        public void onHandRelease(ZSwipeItem swipeItem, float xVelocity, float yVelocity) {
        }
    };
}
