/*
 * Binds a member screen whose root FrameLayout holds a LinearLayout with two included layouts, a
 * toolbar and a status page, plus a phone field, a button and a refresh view found by id.
 * Variables arrive through setVariable or the typed setters, but only the toolbar and show-bean
 * setters mark dirty bits and request a rebind. executeBindings later passes those two values down
 * to the included bindings. Dirty bits live in mDirtyFlags, are changed only while synchronized on
 * this, and are read and cleared in one step before any view is touched. Invalidation, pending
 * checks and the lifecycle owner are forwarded to both included bindings.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityMemberBindingImpl extends ActivityMemberBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots; slot 1, the LinearLayout, hosts the toolbar include in slot 3 and
        // the status page include in slot 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar", "show_page"},
            new int[] { 3, 4},
            new int[] { R.layout.common_back_bind_toolbar,
                R.layout.show_page});
        // Views that have ids but no expressions are found by id and stored in slots 2, 5 and 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 2);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.ok_button, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityMemberBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a seven-element array indexed by the slot
        // numbers set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMemberBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, ids 0 to 3, matching the cases of
        // onFieldChange; each array slot is cast to the type the base constructor expects.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.Button) bindings[6]
            , (com.ixderio.haifu.haifu.databinding.ShowPageBinding) bindings[4]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the marker tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set; this call replaces that with the single
        // full-refresh bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 alone stands for everything: executeBindings masks with 0x104 and
                // 0x102, so both included bindings get their values on the next pass.
                mDirtyFlags = 0x100L;
        }
        toolBar.invalidateAll();
        showNothing.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding or either include still has unbound changes; the own check
     * takes the lock because setters change the flags from other calls.
     */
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
        if (showNothing.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Known ids go to the matching typed setter through a cast, so a value of the wrong type
        // throws ClassCastException; an unknown id returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setDate((String) variable);
        }
        else if (2 == variableId) {
            setHandler((com.ixderio.haifu.haifu.application.search.SearchHandlers) variable);
        }
        else if (14 == variableId) {
            setBirth((String) variable);
        }
        else if (9 == variableId) {
            setMember((com.ixderio.haifu.haifu.base.modle.member.Member) variable);
        }
        else if (16 == variableId) {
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
     * The date, handler, birth and member setters only store the value; they set no dirty bit and
     * request no rebind, so no view of this binding reflects them.
     */
    @Override
    public void setDate(@Nullable String Date) {
        this.mDate = Date;
    }
    @Override
    public void setHandler(@Nullable com.ixderio.haifu.haifu.application.search.SearchHandlers Handler) {
        this.mHandler = Handler;
    }
    @Override
    public void setBirth(@Nullable String Birth) {
        this.mBirth = Birth;
    }
    @Override
    public void setMember(@Nullable com.ixderio.haifu.haifu.base.modle.member.Member Member) {
        this.mMember = Member;
    }
    @Override
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Registers the toolbar as observed local field 1 so its change events return through
        // onFieldChange case 1; bit 0x2 then marks it for the next executeBindings, and
        // notifyPropertyChanged(16) tells listeners of variable id 16.
        updateRegistration(1, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        // Same steps as setToolbar, with local field 2, bit 0x4 and variable id 21.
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
        // Local field 0 is the status page include, 1 the toolbar model, 2 the show bean and 3 the
        // toolbar include; their handlers set bits 0x1, 0x2, 0x4 and 0x8 in that order.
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
        // Only field id 0 is acted on; a change reported for any other property id returns false
        // and leaves the flags as they are.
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
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a setter running during this pass
            // sets fresh bits for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        com.ixderio.haifu.haifu.base.modle.showerror.ShowBean showbean = mShowbean;

        // Example: after only setShowbean the flags are 0x4; 0x4 & 0x104 is nonzero, so the status
        // page gets the bean, while 0x4 & 0x102 is zero, so the toolbar is skipped.
        if ((dirtyFlags & 0x104L) != 0) {
            this.showNothing.setShowbean(showbean);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.toolBar.setToolbar(toolbar);
        }
        // Runs whatever the flags are, so each include flushes its own pending changes, including
        // the values set just above.
        executeBindingsOn(toolBar);
        executeBindingsOn(showNothing);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
