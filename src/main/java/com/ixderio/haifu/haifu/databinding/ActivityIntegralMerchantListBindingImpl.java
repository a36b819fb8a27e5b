/*
 * Fills a merchant list layout from a ToolBar model and a Member model. It writes the member's
 * name, mobile and available score into three text views and passes the toolbar model to the
 * included toolbar binding. A setter or an observed change sets a bit in mDirtyFlags and a rebind
 * is scheduled. executeBindings then reads and clears the bits, refreshes only the views tied to
 * the bits it found, and finishes by running the included binding. All access to mDirtyFlags is
 * under synchronized(this), keeping the marks made by setters and callbacks consistent with the
 * snapshot taken by executeBindings.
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

public class ActivityIntegralMerchantListBindingImpl extends ActivityIntegralMerchantListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen binding slots, matching the count passed to mapBindings; the include inside
        // slot 1 is stored in slot 6 and uses the common_back_bind_toolbar layout.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {6},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        // Views with an id but no bound expression, including the pull-to-refresh list and the
        // load-failure views, are mapped by id to slots 5 and 7 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 5);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.rl_background_item, 7);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.iv_good, 8);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.bn_conversion, 9);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lw_good_list, 10);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.st_refreshLayout, 11);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_loadfail, 12);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tv_loadfail, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Every bit is set until invalidateAll in the constructor resets it. Meanings: 0x1 toolbar
     * model, 0x2 showbean, 0x4 included toolbar binding, 0x10 member, 0x40 full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityIntegralMerchantListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 14 entries, one slot per view or included binding picked
        // out by sIncludes, sViewsWithIds or a tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityIntegralMerchantListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields, ids 0 to 2, are reserved; slots are passed in
        // ActivityIntegralMerchantListBinding's parameter order, so a mismatch with the static
        // block would put a view into the wrong field or fail a cast.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[11]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags used to find the bound views; setRootTag then attaches this binding to
        // the root view.
        this.llLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.twAmount.setTag(null);
        this.twName.setTag(null);
        this.twPhone.setTag(null);
        setRootTag(root);
        // Queues the first full pass so the views show whatever variables are already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting instead of OR-ing leaves only 0x40, which satisfies both the 0x50
                // and 0x41 checks, so every view is refreshed.
                mDirtyFlags = 0x40L;
        }
        // The included binding has separate flags and must be invalidated on its own.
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
        // Work still waiting in the included toolbar binding is reported as pending for this
        // binding as well.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps each known variable id to its setter, casting the object; a mismatched type for a
        // known id throws ClassCastException.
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
            // Returns false for an id this layout does not declare.
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbar(@Nullable ToolBar Toolbar) {
        // Binds the new ToolBar to local field 0 so its change notifications reach
        // onChangeToolbar.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Keeps the reference only, without setting any dirty bit or asking for a rebind.
     */
    public void setIntegral(@Nullable Integral Integral) {
        this.mIntegral = Integral;
    }
    public void setMember(@Nullable Member Member) {
        // No observer is registered on the member, so edits inside it show up only on the next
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
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding follows this binding's lifecycle.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId identifies the slot used in updateRegistration; true requests a rebind and
        // false discards the change.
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
        // A change with fieldId 0 sets bit 0x1; any other field id is ignored and returns false.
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
            // Reading and zeroing the flags together under the lock means a bit set during this
            // pass waits for the next pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The pass works on local copies, so a setter running concurrently cannot change the
        // values halfway through.
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        com.ixderio.haifu.haifu.base.modle.member.Member member = mMember;
        java.lang.String memberAvailableScore = null;
        java.lang.String memberName = null;
        java.lang.Integer memberAvailableScore1 = null;
        java.lang.String memberMobile = null;

        // Checks for the member bit or the full-rebind bit. After invalidateAll, dirtyFlags is
        // 0x40, and both 0x40 & 0x50 and 0x40 & 0x41 are nonzero, so the texts and the toolbar are
        // both refreshed.
        if ((dirtyFlags & 0x50L) != 0) {



                // A null member leaves name, mobile and score null; the string concatenation below
                // then yields null followed by the suffix.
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
        // Hands the toolbar model to the included binding when bit 0x1 or 0x40 is set.
        if ((dirtyFlags & 0x41L) != 0) {

            this.toolBar.setToolbar(toolbar);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.twAmount, memberAvailableScore);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twName, memberName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twPhone, memberMobile);
        }
        // The included binding executes its own pending bindings after this binding has updated
        // its views.
        executeBindingsOn(toolBar);
    }
}
