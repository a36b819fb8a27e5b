/*
 * Fills in the consumption record binding by mapping the layout's views to eighteen slots and
 * tracking changed variables in mDirtyFlags. In executeBindings it writes the detail's newMembers
 * and totalMembers strings into two text views and passes the toolbar model to the included
 * toolbar binding. The toolbar and detail setters set dirty bits and request a rebind, while the
 * show bean setter only stores the value. Flags change only while synchronized on this and are
 * read and cleared together before any view is updated. Invalidation, pending checks and the
 * lifecycle owner also reach the included toolbar binding.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.consumer.ConsumptionBean;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public class ActivityMemberConsumptionRecordBindingImpl extends ActivityMemberConsumptionRecordBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the LinearLayout, hosts the toolbar include in slot 5; slots 0 to 3 are the
        // views touched by expressions, so they have no entry in the id map below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] { 5},
            new int[] { R.layout.common_back_bind_toolbar});
        // Views found only by id, with no expressions, occupy slots 4 and 6 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 4);
        sViewsWithIds.put(R.id.scrollview, 6);
        sViewsWithIds.put(R.id.lt_statistic_calendar, 7);
        sViewsWithIds.put(R.id.tw_calendar, 8);
        sViewsWithIds.put(R.id.rn_day, 9);
        sViewsWithIds.put(R.id.rn_yestoday, 10);
        sViewsWithIds.put(R.id.rn_lastweek, 11);
        sViewsWithIds.put(R.id.rn_lastmonth, 12);
        sViewsWithIds.put(R.id.pst_sliding, 13);
        sViewsWithIds.put(R.id.vp_pager, 14);
        sViewsWithIds.put(R.id.ww_two, 15);
        sViewsWithIds.put(R.id.rw_recycle, 16);
        sViewsWithIds.put(R.id.tw_none, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityMemberConsumptionRecordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMemberConsumptionRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, ids 0 to 2, as in onFieldChange. Arguments follow the base
        // constructor's parameter order, not slot order: rnLastmonth comes from slot 12 before
        // rnLastweek from slot 11.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.ixderio.haifu.haifu.application.statistics.statistics.PagerSlidingTab) bindings[13]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[16]
            , (android.support.v4.widget.NestedScrollView) bindings[6]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.support.v4.view.ViewPager) bindings[14]
            , (android.webkit.WebView) bindings[15]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the marker tags mapBindings used; mboundView2 and mboundView3 are the text views
        // that executeBindings fills.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set; this replaces it with the single full-refresh bit
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone stands for everything: it passes both the 0x18 mask for the text
                // views and the 0x11 mask for the toolbar.
                mDirtyFlags = 0x10L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 16, 23 and 21 go to the toolbar, detail and show bean setters; any other id returns
        // false, and a value of the wrong type throws ClassCastException at the cast.
        if (16 == variableId) {
            setToolbar((ToolBar) variable);
        }
        else if (23 == variableId) {
            setDetail((ConsumptionBean) variable);
        }
        else if (21 == variableId) {
            setShowbean((ShowBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbar(@Nullable ToolBar Toolbar) {
        // Registers the toolbar as observed local field 0 so its change events reach
        // onChangeToolbar; bit 0x1 then selects the toolbar update in executeBindings.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable ConsumptionBean Detail) {
        // The detail is not registered for change events, so only calling this setter, not a
        // change inside the bean, sets bit 0x8 and refreshes the two text views.
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Stores the bean without setting a dirty bit or requesting a rebind.
     */
    @Override
    public void setShowbean(@Nullable ShowBean Showbean) {
        this.mShowbean = Showbean;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar model (bit 0x1), 1 the show bean (bit 0x2) and 2 the
        // included toolbar binding (bit 0x4); each handler sets its bit only for field id 0 and
        // returns false for any other.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
            case 1 :
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
            case 2 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolBar Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowbean(ShowBean Showbean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(CommonBackBindToolbarBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during this pass leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        java.lang.String detailNewMembers = null;
        com.ixderio.haifu.haifu.base.modle.member.consumer.ConsumptionBean detail = mDetail;
        java.lang.String detailTotalMembers = null;

        // Example: after setDetail alone the flags are 0x8, and 0x8 & 0x18 is nonzero, so both
        // getters run; with a null detail both strings stay null and the text views are given
        // null.
        if ((dirtyFlags & 0x18L) != 0) {
                if (detail != null) {
                    // read detail.newMembers
                    detailNewMembers = detail.getNewMembers();
                    // read detail.totalMembers
                    detailTotalMembers = detail.getTotalMembers();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, detailNewMembers);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, detailTotalMembers);
        }
        // With flags 0x8 this mask gives zero and the toolbar is left alone; after setToolbar
        // (0x1) or invalidateAll (0x10) the toolbar is passed down.
        if ((dirtyFlags & 0x11L) != 0) {
            this.toolBar.setToolbar(toolbar);
        }
        // Always runs, so the included toolbar flushes changes of its own, including the value set
        // just above.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
