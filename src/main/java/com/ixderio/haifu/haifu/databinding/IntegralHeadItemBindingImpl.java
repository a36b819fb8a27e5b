/*
 * Renders one header row by copying a StringItem's text into the row's only TextView.
 * setStringItem, called directly or through setVariable, stores the item, raises bit 0x1, notifies
 * listeners and asks for a rebind; invalidateAll raises bit 0x2. executeBindings takes and clears
 * the flags under the lock and, if either bit was present, writes the item's text.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Copies stringItem.item into the header text whenever the item is replaced.
 */
public class IntegralHeadItemBindingImpl extends IntegralHeadItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is mapped by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public IntegralHeadItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2: slot 0 is the root LinearLayout, slot 1 the header text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IntegralHeadItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "invalidate all" bit; with 0x1 (stringItem changed) it forms the 0x3
                // mask that executeBindings checks.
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
        // 18 is the generated id for stringItem; any other id returns false.
        if (18 == variableId) {
            // A non-StringItem passed under id 18 fails here with a ClassCastException.
            setStringItem((com.ixderio.haifu.haifu.base.modle.StringItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStringItem(@Nullable com.ixderio.haifu.haifu.base.modle.StringItem StringItem) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mStringItem = StringItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the null check and getItem use the same item even if setStringItem runs
        // meanwhile.
        com.ixderio.haifu.haifu.base.modle.StringItem stringItem = mStringItem;
        java.lang.String stringItemItem = null;

        // For example, after construction the flags are 0x2, and 0x2 & 0x3 = 2 is nonzero, so the
        // first pass reads the item.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the text null, so the header is emptied rather than keeping
                // its old text.
                if (stringItem != null) {
                    // read stringItem.item
                    stringItemItem = stringItem.getItem();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringItemItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
