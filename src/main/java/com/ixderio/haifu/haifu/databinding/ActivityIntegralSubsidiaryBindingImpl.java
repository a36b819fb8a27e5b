/*
 * Implements the integral-subsidiary binding: it locates every view once through mapBindings, then
 * records changed model values in a bitmask and pushes them to the views on the next binding pass.
 * Setters and observable-change callbacks set bits in mDirtyFlags under a lock and request a
 * rebind. executeBindings later snapshots and clears that mask. When the toolbar bit or the
 * full-invalidate bit is set, it hands the toolbar model to the included toolbar binding, then
 * runs that binding's own pending work. The toolbar model is the only value that reaches a view
 * here; the integral and show-bean values are kept only for their getters.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.shop.Integral;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public class ActivityIntegralSubsidiaryBindingImpl extends ActivityIntegralSubsidiaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 16 slots: 0 is the root FrameLayout, 1 the LinearLayout holding
        // the include, 3 the included toolbar binding, and 2 and 4–15 the id'd views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {3},
            new int[] {R.layout.common_back_bind_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 2);
        sViewsWithIds.put(R.id.lt_title, 4);
        sViewsWithIds.put(R.id.spinnertime, 5);
        sViewsWithIds.put(R.id.cut_line_horizontal, 6);
        sViewsWithIds.put(R.id.ll_integral_status, 7);
        sViewsWithIds.put(R.id.tw_integral_status, 8);
        sViewsWithIds.put(R.id.tw_store_line, 9);
        sViewsWithIds.put(R.id.lt_store, 10);
        sViewsWithIds.put(R.id.tw_integral_type, 11);
        sViewsWithIds.put(R.id.lw_integral_list, 12);
        sViewsWithIds.put(R.id.st_refreshLayout, 13);
        sViewsWithIds.put(R.id.lt_loadfail, 14);
        sViewsWithIds.put(R.id.tv_loadfail, 15);
    }
    /**
     * Bits: 0x1 toolbar model, 0x2 show bean, 0x4 included toolbar binding, 0x10 full invalidate.
     * The starting value of -1 sets every bit, so the mask is nonzero until the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public ActivityIntegralSubsidiaryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityIntegralSubsidiaryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots that onFieldChange handles: 0 toolbar model, 1 show
        // bean, 2 included binding. Each cast index must match the slot its id was mapped to
        // above.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[13]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once mapBindings has located these two views, their tags are reset to null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same root finds this
        // instance.
        setRootTag(root);
        // Marks everything dirty so that the first pass hands the toolbar model, even if it is
        // still null, to the included binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are replaced by the full-invalidate
                // bit, and executeBindings treats that bit like a toolbar change.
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
        // The included toolbar can have pending work even when this mask is zero, so it is checked
        // as well.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the variable id. 16 is the same id that setToolbar reports through
        // notifyPropertyChanged. An unknown id returns false and changes nothing, while a value of
        // the wrong type for a known id fails its cast.
        if (16 == variableId) {
            setToolbar((ToolBar) variable);
        }
        else if (8 == variableId) {
            setIntegral((Integral) variable);
        }
        else if (21 == variableId) {
            setShowbean((ShowBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbar(@Nullable ToolBar Toolbar) {
        // Moves the slot-0 change listener from the old toolbar to the new one, so later changes
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Stores the value only: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads this field.
     */
    public void setIntegral(@Nullable Integral Integral) {
        this.mIntegral = Integral;
    }
    public void setShowbean(@Nullable ShowBean Showbean) {
        this.mShowbean = Showbean;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolBar) object, fieldId);
            case 1 :
                return onChangeShowbean((ShowBean) object, fieldId);
            case 2 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolBar Toolbar, int fieldId) {
        // Only fieldId 0 sets the toolbar bit and reports the change. Any other field id returns
        // false and schedules nothing.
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
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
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
            // Snapshots and clears the mask under the lock, so a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;

        // Example: after setToolbar the mask is 0x1, and 0x1 & 0x11 is nonzero, so the model is
        // forwarded. A change only in the included binding leaves 0x4, and 0x4 & 0x11 is 0, so
        // only executeBindingsOn runs.
        if ((dirtyFlags & 0x11L) != 0) {
                toolBar.setToolbar(toolbar);
        }
        // Runs the included binding's pending work after it has received the model, so the toolbar
        // views update in the same pass.
        executeBindingsOn(toolBar);
    }
}
