/*
 * Connects the views of activity_customer_analysis to the fields of its abstract parent and tracks
 * whether a rebind is pending. The constructor maps the inflated hierarchy into a 14-slot array,
 * passes the slots to the parent, clears view tags and schedules a first rebind. invalidateAll,
 * hasPendingBindings and executeBindings read and write mDirtyFlags under the instance lock. No
 * view here takes a value from Detail, so setDetail only stores it and executeBindings only clears
 * the flags.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityCustomerAnalysisBindingImpl extends ActivityCustomerAnalysisBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 have no entry here,
        // and mapBindings finds them without an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 2);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.iw_back, 3);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_storename, 4);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_price, 5);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.refreshLayout1, 6);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.scrollview, 7);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ww_one, 8);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ww_two, 9);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.refreshLayout2, 10);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_loadfail, 11);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.iw_loadfail, 12);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_loadfail, 13);
    }
    /**
     * Root FrameLayout from slot 0. It is only needed in the constructor, to reset its tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityCustomerAnalysisBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the root at 0, llLoading at 1 and the twelve ids at slots 2 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerAnalysisBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout at that slot. For example, slot 3 is
        // iw_back and must be an ImageView, otherwise construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (com.ixderio.haifu.haifu.application.statistics.statistics.LoadingLinearLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[6]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[10]
            , (android.support.v4.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.webkit.WebView) bindings[8]
            , (android.webkit.WebView) bindings[9]
            );
        // Clears the tags on the views mapBindings found without ids. The root then gets the
        // binding's own tag through setRootTag.
        this.llLoading.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them, leaving only flag 1 (0x2). Any
                // nonzero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending. Right after construction the value is 0x2, so
            // this returns true until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, telling the caller this binding has no such variable.
        boolean variableSet = true;
        // 23 is the BR id of the Detail variable
        if (23 == variableId) {
            setDetail((com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail Detail) {
        // Only stores the value; it sets no flag and requests no rebind, and no view here reads
        // Detail.
        this.mDetail = Detail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 no observable fields are registered, so this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a flag set during the pass is kept for
            // the next one. No views are updated from the copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Detail
        flag 1 (0x2L): null
    flag mapping end*/
}
