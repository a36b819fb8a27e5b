/*
 * Copies five properties of ItemListViewBean, the icon drawable and four corner texts, into the
 * row's views. setItem sets dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes
 * and clears the flags under the lock and writes the views only when one of these bits, mask 0x3,
 * is set. The background containers and the horizontal line are located by id only and never
 * receive data.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ItemListviewBindBindingImpl extends ItemListviewBindBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fills slots 6 to 8 by resource id. Slots 0 to 5 are the root and the five bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_background_color, 6);
        sViewsWithIds.put(R.id.tw_horizontal_line, 7);
        sViewsWithIds.put(R.id.rl_background_color, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemListviewBindBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemListviewBindBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers do not follow parameter order. For example, llBackgroundColor is slot
        // 6, but rlBackgroundColor is slot 8 and twHorizontalLine is slot 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.twLeftAbove.setTag(null);
        this.twLeftBottom.setTag(null);
        this.twRightAbove.setTag(null);
        this.twRightBottom.setTag(null);
        setRootTag(root);
        // Schedules the first bind before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits; 0x2 alone still passes the 0x3 check.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 12 is the only one this binding accepts; any other id returns false.
        if (12 == variableId) {
            setItem((com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.ItemListViewBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.ItemListViewBean Item) {
        this.mItem = Item;
        // The flag is set under the same lock that executeBindings uses to take it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers under id 12, the same id that setVariable maps to setItem.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags together so that an update arriving during the bind is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.ItemListViewBean item = mItem;
        java.lang.String itemTextRightBottom = null;
        java.lang.String itemTextLeftAbove = null;
        java.lang.String itemTextRightAbove = null;
        java.lang.String itemTextLeftBottom = null;
        android.graphics.drawable.Drawable itemIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all five values null, and those nulls are then passed
                // straight to the views.
                if (item != null) {
                    // read item.textRightBottom
                    itemTextRightBottom = item.getTextRightBottom();
                    // read item.textLeftAbove
                    itemTextLeftAbove = item.getTextLeftAbove();
                    // read item.textRightAbove
                    itemTextRightAbove = item.getTextRightAbove();
                    // read item.textLeftBottom
                    itemTextLeftBottom = item.getTextLeftBottom();
                    // read item.icon
                    itemIcon = item.getIcon();
                }
        }
        // Every view is written in one step. Even when only the item changed, all five views are
        // set again.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcon, itemIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twLeftAbove, itemTextLeftAbove);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twLeftBottom, itemTextLeftBottom);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twRightAbove, itemTextRightAbove);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twRightBottom, itemTextRightBottom);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
