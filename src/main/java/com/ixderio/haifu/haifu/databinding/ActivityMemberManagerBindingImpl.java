/*
 * Binds the member-manager screen: a LinearLayout root, four CommonViewItemTwo rows, and two
 * included layouts (a toolbar and a show page). A ToolBar model and a ShowBean model arrive
 * through setVariable or their setters. Each setter records a dirty bit and schedules a rebind.
 * executeBindings later takes and clears the bits and passes each changed model to its included
 * binding. Model observers report through onFieldChange, which maps the local field id to the bit
 * to set. After construction, every change to the bits happens under a lock on this object.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;

public class ActivityMemberManagerBindingImpl extends ActivityMemberManagerBinding {

    /**
     * Declares two included layouts under the root (slot 0): the toolbar at binding slot 1 and the
     * show page at slot 2, out of 7 slots in all.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"common_back_bind_toolbar", "show_page"},
            new int[] {1, 2},
            new int[] {R.layout.common_back_bind_toolbar,
                R.layout.show_page});
        // Maps the four row view ids to slots 3 to 6, so mapBindings puts those views where the
        // private constructor casts them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rt_member, 3);
        sViewsWithIds.put(R.id.rt_member2, 4);
        sViewsWithIds.put(R.id.rt_member3, 5);
        sViewsWithIds.put(R.id.rt_member4, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMemberManagerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a 7-element array, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMemberManagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching cases 0 to 3 of onFieldChange;
        // the slot order must match the superclass parameter order.
        super(bindingComponent, root, 4
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItemTwo) bindings[3]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItemTwo) bindings[4]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItemTwo) bindings[5]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItemTwo) bindings[6]
            , (com.ixderio.haifu.haifu.databinding.ShowPageBinding) bindings[2]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After super() returns, the field initializer has set every bit. invalidateAll narrows
        // that to 0x10, which both masks in executeBindings include, so the first pass binds
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone already selects both the
                // showbean and the toolbar branch.
                mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, so they redraw along with this one.
        toolBar.invalidateAll();
        showNothing.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true when only an included binding has work, even if this binding's own bits are
        // clear.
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
        boolean variableSet = true;
        // Any id other than 16 or 21 returns false, so the caller can tell that the value was not
        // taken.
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

    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Observes the model under local field 1, so its notifications reach onChangeToolbar. The
        // views change only when executeBindings runs, not here.
        updateRegistration(1, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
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
        // Local field 0 is the show page binding, 1 the ToolBar model, 2 the ShowBean model and 3
        // the toolbar binding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeShowNothing((com.ixderio.haifu.haifu.databinding.ShowPageBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
            case 2 :
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
            case 3 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowNothing(com.ixderio.haifu.haifu.databinding.ShowPageBinding ShowNothing, int fieldId) {
        // Only field id 0 marks bit 0x1. Any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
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
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A setter that fires during the view work
        // below then sets fresh bits for the next pass, and they are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        com.ixderio.haifu.haifu.base.modle.showerror.ShowBean showbean = mShowbean;

        // 0x14 means ShowBean changed (0x4) or full invalidation (0x10). Example: after
        // setShowbean only, the bits are 0x4, so this branch runs and the 0x12 toolbar branch does
        // not.
        if ((dirtyFlags & 0x14L) != 0) {
            this.showNothing.setShowbean(showbean);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.toolBar.setToolbar(toolbar);
        }
        // Both included bindings are flushed on every pass, whatever the bits, so the models just
        // handed to them are applied now.
        executeBindingsOn(toolBar);
        executeBindingsOn(showNothing);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showNothing
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): showbean
        flag 3 (0x8L): toolBar
        flag 4 (0x10L): null
    flag mapping end*/
}
