/*
 * Concrete binding for activity_verification_record that finds the layout's views, stores the five
 * variables and tracks pending work as bits in mDirtyFlags. The public constructor walks the root
 * with mapBindings into a fifteen-slot array, where slot 0 is the root FrameLayout and slots 1 to
 * 14 come from the id table. The private constructor then hands those slots to the parent and
 * calls invalidateAll. Changes to the observed toolbar and showbean set bits through
 * onFieldChange, executeBindings takes and clears those bits, and every access to the flags
 * happens inside synchronized(this).
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityVerificationRecordBindingImpl extends ActivityVerificationRecordBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example, R.id.et_search maps to
        // 7, and the private constructor reads bindings[7] as etSearch.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 1);
        sViewsWithIds.put(R.id.llLayout, 2);
        sViewsWithIds.put(R.id.iw_back, 3);
        sViewsWithIds.put(R.id.tw_search, 4);
        sViewsWithIds.put(R.id.tw_record, 5);
        sViewsWithIds.put(R.id.lt_search_input_click, 6);
        sViewsWithIds.put(R.id.et_search, 7);
        sViewsWithIds.put(R.id.tw_search_cancel, 8);
        sViewsWithIds.put(R.id.lt_title, 9);
        sViewsWithIds.put(R.id.tw_gift_time, 10);
        sViewsWithIds.put(R.id.st_refreshLayout, 11);
        sViewsWithIds.put(R.id.rw_gift_list, 12);
        sViewsWithIds.put(R.id.lt_load, 13);
        sViewsWithIds.put(R.id.tv_loadfail, 14);
    }

    public ActivityVerificationRecordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: one root slot plus the fourteen ids in sViewsWithIds, so the
        // highest index is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityVerificationRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching the two observed fields in onFieldChange:
        // toolbar at 0 and showbean at 1. The casts must follow the parent constructor's parameter
        // order exactly.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. The nonzero value makes
                // hasPendingBindings report true until executeBindings clears it.
                mDirtyFlags = 0x20L;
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
        // Falls to false only in the final else, so the result tells whether the id belongs to
        // this layout. For example, id 9 casts to Member and calls setMember, while id 3 returns
        // false and changes nothing.
        boolean variableSet = true;
        // variable ids from the generated BR class
        if (16 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else if (17 == variableId) {
            setStr((com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils) variable);
        }
        else if (8 == variableId) {
            setIntegral((com.ixderio.haifu.haifu.base.modle.member.shop.Integral) variable);
        }
        else if (9 == variableId) {
            setMember((com.ixderio.haifu.haifu.base.modle.member.Member) variable);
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
        // Stores the value only, with no dirty bit set and no rebind requested; the other four
        // setters behave alike.
        this.mToolbar = Toolbar;
    }
    @Override
    public void setStr(@Nullable com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils Str) {
        this.mStr = Str;
    }
    @Override
    public void setIntegral(@Nullable com.ixderio.haifu.haifu.base.modle.member.shop.Integral Integral) {
        this.mIntegral = Integral;
    }
    @Override
    public void setMember(@Nullable com.ixderio.haifu.haifu.base.modle.member.Member Member) {
        this.mMember = Member;
    }
    @Override
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        this.mShowbean = Showbean;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
            case 1 :
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId 0) sets bit 0x1 and returns true; any other field id
     * returns false and leaves the flags unchanged.
     */
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses bit 0x2, so both fields can be pending at once, for example 0x1 | 0x2 = 0x3.
     */
    private boolean onChangeShowbean(com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean, int fieldId) {
        // 0 is BR._all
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
            // Copies and clears the flags in one locked step, so a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
