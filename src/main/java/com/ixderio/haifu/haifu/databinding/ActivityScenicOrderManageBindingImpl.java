/*
 * Concrete binding for activity_scenic_order_manage that finds the layout's views once and hands
 * them to the abstract parent. A static table maps each view id to a slot in the array that
 * mapBindings fills, and the constructor casts those slots into the parent's fields. Its
 * dirty-flag methods follow the library's rebind cycle. However, setToolbar only stores the value
 * and executeBindings applies nothing, so this binding pushes no data into its views.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public class ActivityScenicOrderManageBindingImpl extends ActivityScenicOrderManageBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slots 0 and 1 hold the root LinearLayout
        // and a FrameLayout, which are found by their binding tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 2);
        sViewsWithIds.put(R.id.toolBar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.toolbarTitle, 5);
        sViewsWithIds.put(R.id.iv_Function, 6);
        sViewsWithIds.put(R.id.et_search, 7);
        sViewsWithIds.put(R.id.tv_search_cancel, 8);
        sViewsWithIds.put(R.id.filter_time, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.filter_status, 11);
        sViewsWithIds.put(R.id.tv_status, 12);
        sViewsWithIds.put(R.id.filter_store, 13);
        sViewsWithIds.put(R.id.tv_zld, 14);
        sViewsWithIds.put(R.id.lw_integral_list, 15);
        sViewsWithIds.put(R.id.st_refreshLayout, 16);
        sViewsWithIds.put(R.id.lt_loadfail, 17);
        sViewsWithIds.put(R.id.tv_loadfail, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityScenicOrderManageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 19 is the slot count, 0 through 18, which matches the highest index in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityScenicOrderManageBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passes 1 as localFieldCount, giving one observed slot for the toolbar value. The cast
        // indexes must match the id table; for example, slot 7 is the search EditText.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[15]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so the static bind can find it later.
        setRootTag(root);
        // Overwrites the initial all-ones flags with just the invalidate bit 0x2 and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 16 is the generated id of the "toolbar" variable
        if (16 == variableId) {
            setToolbar((ToolBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbar(@Nullable ToolBar Toolbar) {
        // Only stores the value. Unlike the search binding's setter, it registers nothing and
        // marks nothing dirty, so no rebind follows.
        this.mToolbar = Toolbar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the toolbar value. Any other slot does not belong to this binding and reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolBar Toolbar, int fieldId) {
        // fieldId 0 means the whole object changed. In that case it sets flag 0x1 and returns true
        // so a rebind is requested; a single-property change returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so changes that arrive during this run
        // are kept for the next one. No views are updated here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
