/*
 * Binds a layout that holds an included toolbar layout, an indicator and a view pager to one
 * ToolBar variable, and forwards that variable into the included toolbar binding. The constructor
 * maps the view tree into a four-slot array, hands the slots to the superclass and schedules a
 * first full bind with invalidateAll. Setters and change callbacks raise bits in mDirtyFlags while
 * holding this object's lock. executeBindings takes a snapshot of those bits and clears them. It
 * pushes the toolbar into the included binding only when the variable bit or the full-refresh bit
 * is set, and then always runs the included binding's own pending work.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMerchandistManageBindingImpl extends ActivityMerchandistManageBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the four binding slots: root slot 0 includes the toolbar layout, whose binding
        // lands in slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {1},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        // Views that take part in no expression are found by id; the indicator goes to slot 2 and
        // the view pager to slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.indicator, 2);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.viewpager, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMerchandistManageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a four-element array using the include and id
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMerchandistManageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 covers field 0, the ToolBar variable, and field 1, the included
        // binding; these match the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.ixderio.haifu.haifu.base.ui.tab.ViewPagerIndicator) bindings[2]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root layout once it has been mapped into mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It lies inside the 0x5 mask of executeBindings, so
                // the next pass pushes the toolbar even if setToolbar was never called. The
                // included binding is invalidated as well, so both rebind.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding has any dirty bit, or if the included toolbar
            // binding reports pending work of its own.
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
        // 16: id of the "toolbar" variable
        if (16 == variableId) {
            // The cast throws ClassCastException when id 16 arrives with an object that is not a
            // ToolBar.
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else {
            // An unknown id leaves nothing changed, and the false result tells the caller the
            // variable was not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Registers the new ToolBar as local field 0 and drops the previous one, so change
        // notifications from it reach onFieldChange case 0.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so that both follow one lifecycle.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the ToolBar variable and 1 is the included binding; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
            case 1 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // Only fieldId 0 marks the variable dirty; any other property id returns false and asks
        // for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls outside the 0x5 mask, so it does not push the toolbar again.
                    // The included binding still runs through executeBindingsOn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and zeroed under the lock, so a setter that runs during this pass
        // raises fresh bits for the next pass and nothing is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;

        // The mask 0x5 joins the variable bit 0x1 and the refresh bit 0x4. For example, flags of
        // 0x1 after setToolbar push the toolbar, while flags of 0x2 alone skip this step.
        if ((dirtyFlags & 0x5L) != 0) {

            this.toolBar.setToolbar(toolbar);
        }
        // Runs without any condition, so pending changes inside the included toolbar binding are
        // applied on every pass.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): ToolBar
        flag 2 (0x4L): null
    flag mapping end*/
}
