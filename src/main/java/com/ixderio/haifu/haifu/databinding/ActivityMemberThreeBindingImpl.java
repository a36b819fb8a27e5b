/*
 * Concrete binding for activity_member_three. The constructor maps 14 view slots, declares two
 * local fields and asks for a first bind. Pending work is kept as bits in one long, guarded by
 * synchronized(this). The setters only store their objects, while onFieldChange turns change
 * events from local field 0, toolbar, and local field 1, showbean, into bits 0x1 and 0x2.
 * executeBindings clears the bits but writes nothing to any view, so neither variable currently
 * changes what is displayed.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public class ActivityMemberThreeBindingImpl extends ActivityMemberThreeBinding {

    /**
     * This layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 1 to 13; slot 0 is the root FrameLayout, which the constructor reads directly.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 1);
        sViewsWithIds.put(R.id.iw_back, 2);
        sViewsWithIds.put(R.id.iw_add, 3);
        sViewsWithIds.put(R.id.tw_cancel, 4);
        sViewsWithIds.put(R.id.tw_qrcode_msg, 5);
        sViewsWithIds.put(R.id.tw_qrcode_msg_show, 6);
        sViewsWithIds.put(R.id.st_refreshLayout, 7);
        sViewsWithIds.put(R.id.lt_layout, 8);
        sViewsWithIds.put(R.id.lt_total_item, 9);
        sViewsWithIds.put(R.id.tw_total_item, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.lt_loadfail, 12);
        sViewsWithIds.put(R.id.tv_loadfail, 13);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Asks for 14 slots, which is the highest slot index, 13, plus one.
     */
    public ActivityMemberThreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Declares 2 local fields: index 0 for toolbar and index 1 for showbean, the same indices
     * onFieldChange switches on.
     */
    private ActivityMemberThreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (com.ixderio.haifu.haifu.base.ui.EditTextClear) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once mapping is done.
        this.mboundView0.setTag(null);
        // Records this binding on the root, so a later bind or lookup on that root returns this
        // instance.
        setRootTag(root);
        // Sets the invalidate-all bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than OR-ing, replacing any pending bits with 0x4 alone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including the all-ones starting value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 16 and 21 select toolbar and showbean; any other id returns false. A value of the wrong
     * type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16: toolbar, 21: showbean
        if (16 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else if (21 == variableId) {
            setShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it neither marks a dirty bit nor registers the object for change
     * events.
     */
    @Override
    public void setToolbar(@Nullable ToolBar Toolbar) {
        this.mToolbar = Toolbar;
    }
    /**
     * Only stores the value, like setToolbar.
     */
    @Override
    public void setShowbean(@Nullable ShowBean Showbean) {
        this.mShowbean = Showbean;
    }

    /**
     * Dispatches on the local field index. An index other than 0 or 1 reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
            case 1 :
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means any property changed. It sets bit 0x1 and returns true, signalling that a
     * rebind is needed; any other property id returns false.
     */
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeToolbar, but sets bit 0x2 for showbean.
     */
    private boolean onChangeShowbean(com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only takes and clears the flags under the lock; no view is updated, whatever bits were set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): showbean
        flag 2 (0x4L): null
    flag mapping end*/
}
