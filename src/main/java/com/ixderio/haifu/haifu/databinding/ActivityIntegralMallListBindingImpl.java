/*
 * Binds a list-screen layout to a ToolBar model and a Member model. It pushes the member's name,
 * mobile and available score into three text views, and hands the toolbar model to an included
 * toolbar binding. Setters store a variable, set a bit in mDirtyFlags and request a rebind, and
 * observed objects report their changes through onFieldChange, which also sets bits.
 * executeBindings snapshots and clears those bits, updates only the views whose bits are set, then
 * runs the included binding's own pass. Every read or write of mDirtyFlags sits inside
 * synchronized(this), so marking a bit and taking the snapshot never interleave.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.member.shop.Integral;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public class ActivityIntegralMallListBindingImpl extends ActivityIntegralMallListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for 15 binding slots, the same count passed to mapBindings; the include found
        // inside slot 1 goes into slot 6 and is inflated from common_back_bind_toolbar.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {6},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        // Views that carry an id but bind no expression are mapped from that id to their slot in
        // the bindings array, here slots 5 and 7 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 5);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_integral_detail, 7);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.iv_good, 8);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.bn_conversion, 9);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_integral_login, 10);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.et_integral_phone, 11);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.bn_integral_login, 12);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.st_refreshLayout, 13);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.rw_integral_list, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it; bits used below
     * are 0x1 toolbar model, 0x2 showbean, 0x4 included toolbar binding, 0x10 member and 0x40 full
     * rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityIntegralMallListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 15-entry array, putting each view or
        // included binding into the slot given by sIncludes, sViewsWithIds or its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityIntegralMallListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, ids 0 to 2 as handled in onFieldChange;
        // the slots are passed in the base constructor's parameter order, so these indices must
        // agree with the static block.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[13]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Tags used to locate the bound views are cleared after mapping, and setRootTag attaches
        // this binding to the root view.
        this.llLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.twAmount.setTag(null);
        this.twName.setTag(null);
        this.twPhone.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the views show the current variable values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any earlier bits; 0x40 alone matches both masks in
                // executeBindings, so everything is rebound.
                mDirtyFlags = 0x40L;
        }
        // The included toolbar binding keeps its own flags, so it has to be invalidated
        // separately.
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
        // Pending work in the included binding also counts as pending work for this binding.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id is routed to its typed setter; an object of the wrong type for a
        // known id fails the cast with a ClassCastException.
        if (16 == variableId) {
            setToolbar((ToolBar) variable);
        }
        else if (8 == variableId) {
            setIntegral((Integral) variable);
        }
        else if (9 == variableId) {
            setMember((Member) variable);
        }
        else if (21 == variableId) {
            setShowbean((ShowBean) variable);
        }
        else if (17 == variableId) {
            setStr((ConstraintUtils) variable);
        }
        else {
            // Unknown ids return false, so a caller can tell this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbar(@Nullable ToolBar Toolbar) {
        // Registers the new ToolBar as observable local field 0, so its later changes arrive in
        // onFieldChange case 0.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 16, the same id that setVariable routes to this setter.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setIntegral(@Nullable Integral Integral) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mIntegral = Integral;
    }
    public void setMember(@Nullable Member Member) {
        // The member is not registered for observation, so the views pick up its values only on a
        // pass that sees bit 0x10 or 0x40.
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setShowbean(@Nullable ShowBean Showbean) {
        this.mShowbean = Showbean;
    }
    public void setStr(@Nullable ConstraintUtils Str) {
        this.mStr = Str;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to the included binding so both follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true asks the base class
        // for a rebind, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolBar) object, fieldId);
            case 1 :
                return onChangeShowbean((ShowBean) object, fieldId);
            case 2 :
                return onChangeToolBar((CommonBackBindToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolBar Toolbar, int fieldId) {
        // Only fieldId 0 marks the toolbar bit; any other field id returns false and triggers no
        // rebind.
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
            // Snapshot and clear happen in one locked step, so a bit set while this pass runs
            // stays set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the pass consistent if a setter replaces a field while the views are
        // being updated.
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        com.ixderio.haifu.haifu.base.modle.member.Member member = mMember;
        java.lang.String memberAvailableScore = null;
        java.lang.String memberName = null;
        java.lang.Integer memberAvailableScore1 = null;
        java.lang.String memberMobile = null;

        // Mask 0x50 is member (0x10) or full rebind (0x40). After only setMember, dirtyFlags is
        // 0x10: 0x10 & 0x50 is nonzero, so the texts update, while 0x10 & 0x41 is zero, so the
        // toolbar is left alone.
        if ((dirtyFlags & 0x50L) != 0) {



                // With a null member the three values stay null, and the concatenation below turns
                // the null score into the text null followed by the suffix.
                if (member != null) {
                    // read member.availableScore
                    memberAvailableScore1 = member.getAvailableScore();
                    // read member.name
                    memberName = member.getName();
                    // read member.mobile
                    memberMobile = member.getMobile();
                }


                // read (member.availableScore) + fixed suffix
                memberAvailableScore = (memberAvailableScore1) + "\u79ef\u5206";
        }
        // Mask 0x41 is the toolbar model bit (0x1) or full rebind (0x40).
        if ((dirtyFlags & 0x41L) != 0) {

            this.toolBar.setToolbar(toolbar);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.twAmount, memberAvailableScore);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twName, memberName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twPhone, memberMobile);
        }
        // Runs last, after the included binding has received the toolbar model above.
        executeBindingsOn(toolBar);
    }
}
