/*
 * Binds the cloud speaker layout without any variables: it only resolves the ten id-bearing views
 * plus the root and keeps the dirty-flag state that ViewDataBinding checks. executeBindings just
 * consumes the dirty mask, so a rebind writes nothing to the views.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityCloudSpeakerBindingImpl extends ActivityCloudSpeakerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, and each child is found by id. The numbers are slots in
        // the eleven-element array the constructor reads, with slot 0 being the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 1);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.content, 2);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.et_num, 3);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tv_modify, 4);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tv_delete, 5);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tv_hint, 6);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.radio_group, 7);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.rb_enable, 8);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.rb_disable, 9);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ok_button, 10);
    }
    /**
     * Only bit 0x1 (full invalidation) is ever set, and the initial -1 keeps the binding pending
     * until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityCloudSpeakerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCloudSpeakerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable local slots, which is why onFieldChange has nothing to
        // dispatch. The arguments follow the superclass parameter order, so rbDisable takes slot 9
        // and rbEnable takes slot 8, as mapped above.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.Button) bindings[10]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.activityQrcodeDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask is the only work a pass does, and afterwards hasPendingBindings
        // returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
