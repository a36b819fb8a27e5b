/*
 * Concrete binding for activity_scenic_order_search that passes its ToolBar value down to the
 * included toolbar binding. setToolbar registers for changes, marks bit 0x1 and requests a rebind.
 * Change callbacks set bit 0x1 for the value or 0x2 for the included binding, and invalidateAll
 * sets bit 0x4 and also invalidates the child. executeBindings then reads and clears the bits,
 * hands the value to the child when bit 0x1 or 0x4 is set, and finally runs the child's own
 * pending bindings.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public class ActivityScenicOrderSearchBindingImpl extends ActivityScenicOrderSearchBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes common_back_bind_toolbar, whose binding lands in slot 1 of the
        // bindings array. The size 2 covers both slots.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {1},
            new int[] { R.layout.common_back_bind_toolbar});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityScenicOrderSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityScenicOrderSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // localFieldCount is 2: slot 0 observes the toolbar value and slot 1 observes the included
        // binding.
        super(bindingComponent, root, 2
            , (CommonBackBindToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too; otherwise its own views would keep stale values after a
        // full rebind.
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
        // Pending work in the included binding also counts as pending here.
        if (toolBar.hasPendingBindings()) {
            return true;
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
        // Registers slot 0 to listen to the new value, replacing any earlier one. This is what
        // lets onChangeToolbar fire later.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the toolbar variable's id before asking for the rebind.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its lifecycle-aware values update together
        // with this one.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolBar) object, fieldId);
            case 1 :
                return onChangeToolBar((CommonBackBindToolbarBinding) object, fieldId);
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
    private boolean onChangeToolBar(CommonBackBindToolbarBinding ToolBar, int fieldId) {
        // fieldId 0 means the whole included binding changed. In that case it sets flag 0x2, which
        // alone does not resend the toolbar value in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolBar VM = mToolbar;
        // 0x5 combines the toolbar bit 0x1 and the invalidate bit 0x4. For example, after
        // setToolbar the flags are 0x1, and 0x1 & 0x5 is nonzero, so the value is pushed; a child
        // change alone (0x2) skips this.
        if ((dirtyFlags & 0x5L) != 0) {
            this.toolBar.setToolbar(VM);
        }
        // Runs the child's pending bindings now, in the same pass, instead of waiting for its own
        // scheduled frame.
        android.databinding.ViewDataBinding.executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): toolBar
        flag 2 (0x4L): null
    flag mapping end*/
}
