/*
 * Binds a member-detail screen. It holds date, birth, member, visibility-flag, toolbar and
 * empty-page variables, records which of them changed as bits in mDirtyFlags, and in
 * executeBindings turns the member's fields into text and visibility for the bound views. Setters
 * store a value, set its bit, notify the property id and request a rebind. Observable ToolBar and
 * ShowBean values and the two included layouts report their changes through onFieldChange, which
 * sets the same bits. executeBindings snapshots and clears the bits, derives each displayed value
 * only when a relevant bit is set, writes it to the views, then runs the pending work of the
 * toolbar and empty-page bindings; missing member fields fall back to string resources.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.BR;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.search.SearchHandlers;
import com.ixderio.haifu.haifu.base.modle.member.Member;

import java.math.BigDecimal;

public class ActivityMemberInfoBindingImpl extends ActivityMemberInfoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Reserves 26 slots, one per bound view. setIncludes records that the container in slot 1
        // includes the toolbar layout into slot 16 and the empty-page layout into slot 17, so
        // mapBindings creates their child bindings there.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar", "show_page"},
            new int[] {16, 17},
            new int[] { com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar, com.ixderio.haifu.haifu.R.layout.show_page});
        // Views that have an id but no binding expression are mapped from their resource id to a
        // slot (15 and 18–25), so mapBindings can place them in the array handed to the super
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 15);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.rt_icon, 18);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.iw_head_icon, 19);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_chuzhi, 20);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_line1, 21);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_keyong, 22);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_line2, 23);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_discount, 24);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.llLayout, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * One bit per changed input. It starts with every bit set, and invalidateAll replaces it with
     * 0x400, a bit that every mask tested in executeBindings includes, so the first pass writes
     * every view. It is read and written only inside synchronized(this) blocks.
     */
    private long mDirtyFlags = -1L;

    public ActivityMemberInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 26-slot array described by
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityMemberInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching cases 0–3 in onFieldChange. Each
        // cast relies on the slot numbers assigned above.
        super(bindingComponent, root, 4
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[13]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[11]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[10]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[12]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.view.View) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.ixderio.haifu.haifu.databinding.ShowPageBinding) bindings[17]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            );
        // Each bound view's tag is cleared once the view has been mapped into a field.
        this.cmMemBirth.setTag(null);
        this.cmMemCard.setTag(null);
        this.cmMemName.setTag(null);
        this.cmMemSex.setTag(null);
        this.cmMerchantRegisteredDate.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rtRecharge.setTag(null);
        this.twLine.setTag(null);
        this.twPhone.setTag(null);
        // setRootTag ties the root view to this binding so a later lookup on the same view can
        // find it, and invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than OR-ing, because 0x400 alone already satisfies every
                // mask in executeBindings and other pending bits would add nothing.
                mDirtyFlags = 0x400L;
        }
        // The included bindings keep their own flags, so they are invalidated separately before
        // the rebind is requested.
        toolBar.invalidateAll();
        showNothing.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked under the lock, and the included bindings are
            // asked afterwards, outside it.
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
        // Routes a variable id to its typed setter. An id this layout does not declare returns
        // false, and a value of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setDate((java.lang.String) variable);
        }
        else if (20 == variableId) {
            setIsMemberTwo((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setView((android.view.View) variable);
        }
        else if (14 == variableId) {
            setBirth((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else if (9 == variableId) {
            setMember((com.ixderio.haifu.haifu.base.modle.member.Member) variable);
        }
        else if (21 == variableId) {
            setShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) variable);
        }
        else if (2 == variableId) {
            setHandler((com.ixderio.haifu.haifu.application.search.SearchHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDate(@Nullable java.lang.String Date) {
        // Each tracked setter uses the same order: store the field, set its bit under the lock,
        // notify observers of the property, then request a rebind. The next executeBindings
        // therefore sees both the new value and its bit.
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIsMemberTwo(@Nullable java.lang.Boolean IsMemberTwo) {
        this.mIsMemberTwo = IsMemberTwo;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // View sets no dirty bit and requests no rebind, so storing it changes nothing on screen.
        this.mView = View;
    }
    @Override
    public void setBirth(@Nullable java.lang.String Birth) {
        this.mBirth = Birth;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Moves the change listener from any previous ToolBar to this one at local field 2. Later
        // changes inside the object then arrive as onFieldChange case 2 and set bit 0x4 again.
        updateRegistration(2, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setMember(@Nullable com.ixderio.haifu.haifu.base.modle.member.Member Member) {
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        // Same as in setToolbar, but at local field 3, which feeds onChangeShowbean.
        updateRegistration(3, Showbean);
        this.mShowbean = Showbean;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable SearchHandlers Handler) {
        // Like setView, this only stores the value.
        this.mHandler = Handler;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to both included bindings so they observe with the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        showNothing.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 and 1 are the included bindings, 2 and 3 are
        // the objects passed to updateRegistration. Returning true tells the base class that a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
            case 1 :
                return onChangeShowNothing((com.ixderio.haifu.haifu.databinding.ShowPageBinding) object, fieldId);
            case 2 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
            case 3 :
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
        // Only a whole-object change (BR._all) is tracked here. A change to a single property
        // returns false and triggers nothing in this binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowNothing(com.ixderio.haifu.haifu.databinding.ShowPageBinding ShowNothing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // Uses the same bit as setToolbar, so replacing the object and changing it inside lead to
        // the same rebind work.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowbean(com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, and the rest of the pass works on this snapshot.
        java.lang.String date = mDate;
        java.lang.Boolean isMemberTwo = mIsMemberTwo;
        java.lang.String birth = mBirth;
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        com.ixderio.haifu.haifu.base.modle.member.Member member = mMember;
        com.ixderio.haifu.haifu.base.modle.showerror.ShowBean showbean = mShowbean;

        // The high bits OR-ed into the local dirtyFlags below never reach mDirtyFlags. They only
        // record which branch was taken, so later steps compute only the values they need.
        int isMemberTwoViewVISIBLEGONE = 0;
        boolean memberRegisterTimeEqualsNull = false;
        boolean memberBirthdayEqualsNull = false;
        Integer memberSex = null;
        BigDecimal memberAvailableBalance = null;
        java.lang.String memberMobile = null;
        java.lang.String memberName = null;
        Integer memberAvailableCouponCount = null;
        Integer memberAvailableScore = null;
        java.lang.String memberMemberCardNum = null;
        boolean memberSexEqualsNull = false;
        boolean memberAvailableBalanceEqualsNull = false;
        boolean memberMobileEqualsNull = false;
        boolean memberNameEqualsNull = false;
        boolean memberAvailableCouponCountEqualsNull = false;
        boolean memberAvailableScoreEqualsNull = false;
        boolean memberMemberCardNumEqualsNull = false;

        // Mask 0x420 is isMemberTwo's bit plus the full-refresh bit. A null Boolean unboxes to
        // false, so rtRecharge becomes GONE.
        if ((dirtyFlags & 0x420L) != 0) {
            // the recharge entry is only shown for isMemberTwo
            boolean isMemberTwoUnboxed = ViewDataBinding.safeUnbox(isMemberTwo);
            if ((dirtyFlags & 0x420L) != 0) {
                if (isMemberTwoUnboxed) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            isMemberTwoViewVISIBLEGONE = isMemberTwoUnboxed ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x590L) != 0) {
            if ((dirtyFlags & 0x510L) != 0) {
                // A null member counts as a null register time, which later swaps the date text
                // for the not-set string.
                memberRegisterTimeEqualsNull = (member != null ? member.getRegisterTime() : null) == null;
                if ((dirtyFlags & 0x510L) != 0) {
                    if (memberRegisterTimeEqualsNull) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
            }
            // Mask 0x500 means the member changed or everything is invalid. With a null member
            // every field stays null, and each view below falls back to its placeholder.
            if ((dirtyFlags & 0x500L) != 0) {
                if (member != null) {
                    memberSex = member.getSex();
                    memberAvailableBalance = member.getAvailableBalance();
                    memberMobile = member.getMobile();
                    memberName = member.getName();
                    memberAvailableCouponCount = member.getAvailableCouponCount();
                    memberAvailableScore = member.getAvailableScore();
                    memberMemberCardNum = member.getMemberCardNum();
                }
                memberSexEqualsNull = memberSex == null;
                memberAvailableBalanceEqualsNull = memberAvailableBalance == null;
                memberMobileEqualsNull = memberMobile == null;
                memberNameEqualsNull = memberName == null;
                memberAvailableCouponCountEqualsNull = memberAvailableCouponCount == null;
                memberAvailableScoreEqualsNull = memberAvailableScore == null;
                memberMemberCardNumEqualsNull = memberMemberCardNum == null;
                // When sex is present, bits 0x800, 0x800000000 and 0x20000000000 are set together.
                // They later enable the sex == 1 check, the sex == 0 icon visibility and the
                // man/women text.
                if ((dirtyFlags & 0x500L) != 0) {
                    if (memberSexEqualsNull) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    if (memberAvailableBalanceEqualsNull) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    if (memberMobileEqualsNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    if (memberNameEqualsNull) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    if (memberAvailableCouponCountEqualsNull) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    if (memberAvailableScoreEqualsNull) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    if (memberMemberCardNumEqualsNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            if ((dirtyFlags & 0x580L) != 0) {
                // Birthday only decides whether to show the birth variable or the not-set string;
                // its own value is never displayed.
                memberBirthdayEqualsNull = (member != null ? member.getBirthday() : null) == null;
                if ((dirtyFlags & 0x580L) != 0) {
                    if (memberBirthdayEqualsNull) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
            }
        }

        int twLineVisibility = 0;
        if ((dirtyFlags & 0x500L) != 0) {
            // Example: a member with a name but no mobile gets the kong string in twPhone, while
            // the name is shown unchanged.
            if (memberMobileEqualsNull) {
                memberMobile = twPhone.getResources().getString(R.string.kong);
            }
            // the separator line is hidden when mobile or sex is missing
            boolean memberMobileOrSexEqualsNull = memberMobileEqualsNull || memberSexEqualsNull;
            if (memberMemberCardNumEqualsNull) {
                memberMemberCardNum = cmMemCard.getResources().getString(R.string.member_no_set);
            }
            if (memberNameEqualsNull) {
                memberName = cmMemName.getResources().getString(R.string.member_no_set);
            }
            if ((dirtyFlags & 0x500L) != 0) {
                if (memberMobileOrSexEqualsNull) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            twLineVisibility = memberMobileOrSexEqualsNull ? View.GONE : View.VISIBLE;
        }
        else {
            // These three strings are written to views only under mask 0x500, so on this path they
            // reach no view.
            memberName = null;
            memberMobile = null;
            memberMemberCardNum = null;
        }

        // Bit 0x2000000 is set only when the balance is non-null. toPlainString avoids exponent
        // notation, so a balance of 1E+2 shows as 100.
        java.lang.String memberAvailableBalanceToPlainString = (dirtyFlags & 0x2000000L) != 0 && memberAvailableBalance != null ? memberAvailableBalance.toPlainString() : null;
        java.lang.String memberAvailableScoreToString = (dirtyFlags & 0x2000000000L) != 0 && memberAvailableScore != null ? memberAvailableScore.toString() : null;

        int memberSexOneVisibility = 0;
        int memberSexZeroVisibility = 0;
        java.lang.String memberSexManWomen = null;
        // Entered only when sex is non-null. A null would have unboxed to 0 and been read as sex
        // 0, which the sex-null bits above prevent.
        if ((dirtyFlags & 0x20800000800L) != 0) {
            int memberSexUnboxed = ViewDataBinding.safeUnbox(memberSex);
            if ((dirtyFlags & 0x800L) != 0) {
                boolean memberSexIsOne = memberSexUnboxed == 1;
                if ((dirtyFlags & 0x800L) != 0) {
                    if (memberSexIsOne) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                // Example: sex 1 gives VISIBLE here, so mboundView5 shows; sex 0 or 2 gives GONE.
                memberSexOneVisibility = memberSexIsOne ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20800000000L) != 0) {
                // sex 0 is shown as man, anything else as women
                boolean memberSexIsZero = memberSexUnboxed == 0;
                if ((dirtyFlags & 0x20000000000L) != 0) {
                    if (memberSexIsZero) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x800000000L) != 0) {
                    if (memberSexIsZero) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x20000000000L) != 0) {
                    memberSexManWomen = memberSexIsZero ? cmMemSex.getResources().getString(R.string.man) : cmMemSex.getResources().getString(R.string.women);
                }
                // memberSexZeroVisibility keeps its initial 0, which is View.VISIBLE, when sex is
                // 0; any other value sets GONE. So sex 0 shows mboundView4, sex 1 shows
                // mboundView5, and a value such as 2 hides both.
                if ((dirtyFlags & 0x800000000L) != 0 && !memberSexIsZero) {
                    memberSexZeroVisibility = View.GONE;
                }
            }
        }

        java.lang.String memberAvailableCouponCountToString = (dirtyFlags & 0x80000000L) != 0 && memberAvailableCouponCount != null ? memberAvailableCouponCount.toString() : null;

        int mboundView4Visibility = 0;
        int mboundView5Visibility = 0;
        java.lang.String memberSexText = null;
        java.lang.String memberAvailableBalanceText = null;
        java.lang.String memberAvailableScoreText = null;
        java.lang.String memberAvailableCouponCountText = null;
        if ((dirtyFlags & 0x500L) != 0) {
            // A null sex hides both icons and shows the not-set text. A null balance, score or
            // coupon count shows the ling string instead of a number.
            mboundView5Visibility = memberSexEqualsNull ? View.GONE : memberSexOneVisibility;
            memberAvailableBalanceText = memberAvailableBalanceEqualsNull ? mboundView6.getResources().getString(R.string.ling) : memberAvailableBalanceToPlainString;
            memberAvailableCouponCountText = memberAvailableCouponCountEqualsNull ? mboundView8.getResources().getString(R.string.ling) : memberAvailableCouponCountToString;
            mboundView4Visibility = memberSexEqualsNull ? View.GONE : memberSexZeroVisibility;
            memberAvailableScoreText = memberAvailableScoreEqualsNull ? mboundView7.getResources().getString(R.string.ling) : memberAvailableScoreToString;
            memberSexText = memberSexEqualsNull ? cmMemSex.getResources().getString(R.string.member_no_set) : memberSexManWomen;
        }

        if ((dirtyFlags & 0x510L) != 0) {
            // The displayed date is the date variable, not the member's register time. The
            // register time only decides whether the not-set string replaces it.
            if (memberRegisterTimeEqualsNull) {
                date = cmMerchantRegisteredDate.getResources().getString(R.string.member_no_set);
            }
        }
        else {
            // Outside mask 0x510 the date is not written to any view.
            date = null;
        }

        java.lang.String memberBirthText = null;
        if ((dirtyFlags & 0x580L) != 0) {
            // As with the date, the text comes from the birth variable and is replaced only when
            // the member's birthday is null.
            memberBirthText = memberBirthdayEqualsNull ? cmMemBirth.getResources().getString(R.string.member_no_set) : birth;
        }

        // Each view is written only when its mask matches, so a change to birth alone touches only
        // cmMemBirth.
        if ((dirtyFlags & 0x580L) != 0) {
            this.cmMemBirth.setText_right(memberBirthText);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            this.cmMemCard.setText_right(memberMemberCardNum);
            this.cmMemName.setText_right(memberName);
            this.cmMemSex.setText_right(memberSexText);
            this.mboundView4.setVisibility(mboundView4Visibility);
            this.mboundView5.setVisibility(mboundView5Visibility);
            TextViewBindingAdapter.setText(this.mboundView6, memberAvailableBalanceText);
            TextViewBindingAdapter.setText(this.mboundView7, memberAvailableScoreText);
            TextViewBindingAdapter.setText(this.mboundView8, memberAvailableCouponCountText);
            this.twLine.setVisibility(twLineVisibility);
            TextViewBindingAdapter.setText(this.twPhone, memberMobile);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            this.cmMerchantRegisteredDate.setText_right(date);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.rtRecharge.setVisibility(isMemberTwoViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            // Bits 0x8 and 0x4 hand the ShowBean and ToolBar to the included bindings, which bind
            // them in their own pass.
            this.showNothing.setShowbean(showbean);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.toolBar.setToolbar(toolbar);
        }
        // Runs the included bindings' pending work after the values above have been passed in, so
        // they update within this same pass.
        executeBindingsOn(toolBar);
        executeBindingsOn(showNothing);
    }
}
