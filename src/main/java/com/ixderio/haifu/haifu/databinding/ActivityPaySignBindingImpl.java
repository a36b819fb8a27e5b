/*
 * A concrete binding for the pay-sign layout that has no variables or expressions; its only job is
 * to resolve the seventeen views into the superclass fields. A static table maps sixteen view ids
 * to slots 1 to 16, and the root sits in slot 0. The constructor maps the tree into a 17-slot
 * array and passes each slot to the superclass in its parameter order. The dirty-flag cycle still
 * runs, but executeBindings only clears the flag, because nothing is bound.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityPaySignBindingImpl extends ActivityPaySignBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every view comes from this layout alone.
        sIncludes = null;
        // Each view found by id gets a fixed slot, and the constructor's casts rely on these
        // numbers. For example, bn_button is slot 16 and becomes bnButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.iw_pay_sign_one, 1);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_apply, 2);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.bn_status, 3);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.iw_pay_sign_middle, 4);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.iw_pay_sign_two, 5);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_alipay_sign, 6);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_saoma, 7);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_method_one, 8);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_failure, 9);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.iw_url, 10);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_method_two, 11);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_lock, 12);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.et_check_pwd, 13);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_authorise_success, 14);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_authorise_failure, 15);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.bn_button, 16);
    }

    public ActivityPaySignBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at slot 0 plus the sixteen views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPaySignBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are registered, so onFieldChange has
        // no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // Only the root carries a tag that needs clearing; the other views were found by id.
        this.activityPaySign.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 stands for a full refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the constructor
            // calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change callback returns false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits is the only effect; afterwards hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
