/*
 * Implements the receive-money binding by filling a seven-slot view array, watching the toolbar
 * model, and pushing that model into the included white toolbar binding. A setter or an observed
 * change sets a bit in mDirtyFlags under the object's lock and asks for a rebind. executeBindings
 * later takes and clears those bits, and forwards the toolbar only when its own bit or the
 * invalidate-all bit is set. The included binding is invalidated, checked for pending work, given
 * the lifecycle owner and executed together with this one.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.BR;

public class ActivityReceiveMoneyBindingImpl extends ActivityReceiveMoneyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the ltOnePage layout, hosts the include of common_back_bind_toolbar_white, and
        // that include's binding lands in slot 2 of the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar_white"},
            new int[] {2},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar_white});
        // Maps view ids to array slots 3 to 6; slot 0 is the root and is not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.storeId, 3);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_money, 4);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_scan_money, 5);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_receive_money_card, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, and the constructor's call to invalidateAll then narrows it to
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityReceiveMoneyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityReceiveMoneyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the observed toolbar model (id 0) and the included toolbar
        // binding (id 1). Slots 6 and 5 go to twReceiveMoneyCard and twScanMoney, matching the id
        // map above.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarWhiteBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags of the layouts in slots 1 and 0, tags the root with this binding, and
        // then forces a first full bind.
        this.ltOnePage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, which executeBindings treats like a toolbar
                // change through its 0x5 mask.
                mDirtyFlags = 0x4L;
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
        // 16 is the same id that setToolbar passes to notifyPropertyChanged; any other id leaves
        // the binding unchanged and returns false.
        if (16 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Moves observation of local field 0 to the new model, so later changes on it reach
        // onFieldChange; a null model is accepted.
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
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
            case 1 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // Only whole-object notifications mark the binding dirty; a change to any single property
        // id is reported as not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarWhiteBinding ToolBar, int fieldId) {
        if (fieldId == BR._all) {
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
            // Taking and zeroing the flags inside the lock means a change that arrives while
            // bindings run sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar = mToolbar;

        // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x5 is nonzero, so the toolbar
        // is pushed. With only 0x2 set the push is skipped, but executeBindingsOn still runs the
        // included binding's pending work.
        if ((dirtyFlags & 0x5L) != 0) {
                toolBar.setToolbar(Toolbar);
        }
        executeBindingsOn(toolBar);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): toolBar
        flag 2 (0x4L): null
    flag mapping end*/
}
