/*
 * Binds a stored-value screen: it maps fourteen view slots from the inflated layout, two of which
 * hold included sub-layout bindings (a toolbar and a page), and keeps a dirty-flag bitmask of
 * which bound values changed. Setters and change callbacks only set bits and request a rebind.
 * executeBindings later snapshots and clears the mask under the lock, pushes the toolbar model and
 * the show bean into the two included bindings when their bits are set, and then runs those
 * bindings. invalidateAll and lifecycle owner changes are forwarded to both included bindings so
 * the whole tree stays in step.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityStoredBindingImpl extends ActivityStoredBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 is the size of the bindings array; setIncludes on slot 1 says the two included
        // layouts sit inside the view at index 1 and land in slots 3 and 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar", "show_page"},
            new int[] {3, 4},
            new int[] {R.layout.common_back_bind_toolbar, R.layout.show_page});
        // Each id maps a view to its slot in the bindings array that the constructor reads, e.g.
        // recyclerView lands in slot 9 and is cast to RecyclerView there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 2);
        sViewsWithIds.put(R.id.llLayout, 5);
        sViewsWithIds.put(R.id.tw_chu, 6);
        sViewsWithIds.put(R.id.tw_phone, 7);
        sViewsWithIds.put(R.id.tw_money, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.lt_rule_nothing, 10);
        sViewsWithIds.put(R.id.lt_receive, 11);
        sViewsWithIds.put(R.id.get_Scan_Code, 12);
        sViewsWithIds.put(R.id.scan_Money_Code, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    // dirty flags: 0x1 toolbar, 0x2 showNothing, 0x4 showbean, 0x8 toolBar, 0x10 invalidate all
    private long mDirtyFlags = -1L;

    public ActivityStoredBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 14-slot array using the include and id tables above;
        // the private constructor casts slots to concrete view types, so a slot index changed in
        // the tables must change in the casts too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityStoredBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable slots, matching the four ids handled in onFieldChange
        // (0 toolbar, 1 showNothing, 2 showbean, 3 toolBar).
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.ixderio.haifu.haifu.databinding.ShowPageBinding) bindings[4]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        // Starting with every flag set makes the first executeBindings push the current values,
        // even null ones, into both included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only the 0x10 bit; it lies in both masks
                // 0x14 and 0x11, so both pushes in executeBindings run.
                mDirtyFlags = 0x10L;
        }
        toolBar.invalidateAll();
        showNothing.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any local bit is set or if either included binding still has its
            // own pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (showNothing.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false so the caller can tell the variable does not belong to this
        // layout.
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

    @Override
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Slot 0 drops observation of the previous toolbar and observes the new one, so its later
        // changes reach onFieldChange case 0.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        // Slot 2 is the show bean's registration, matching case 2 in onFieldChange.
        updateRegistration(2, Showbean);
        this.mShowbean = Showbean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        showNothing.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; any id outside 0 to 3 returns
        // false, reporting no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
            case 1 :
                return onChangeShowNothing((com.ixderio.haifu.haifu.databinding.ShowPageBinding) object, fieldId);
            case 2 :
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
            case 3 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means all properties changed
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // Only a whole-object change (fieldId 0) sets a bit; a single-property change returns
        // false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowNothing(com.ixderio.haifu.haifu.databinding.ShowPageBinding ShowNothing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowbean(com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the mask in one synchronized block means a concurrent setter either
        // lands before the snapshot or keeps its bit for the next pass, so no change is lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        com.ixderio.haifu.haifu.base.modle.showerror.ShowBean showbean = mShowbean;

        // 0x14 is the showbean bit 0x4 plus invalidate-all 0x10; after setShowbean the flags are
        // 0x4, so 0x4 & 0x14 is nonzero and the bean is pushed, while 0x4 & 0x11 is 0 and the
        // toolbar push is skipped.
        if ((dirtyFlags & 0x14L) != 0) {
                    // com.ixderio.haifu.haifu.databinding.ShowPageBinding.setShowbean(com.ixderio.haifu.haifu.base.modle.showerror.ShowBean)
                    showNothing.setShowbean(showbean);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                    // com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding.setToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar)
                    toolBar.setToolbar(toolbar);
        }
        // The included bindings run after their values were pushed, so they render the new models
        // in this same pass.
        executeBindingsOn(toolBar);
        executeBindingsOn(showNothing);
    }
}
