/*
 * Binds a ConsumerDetailBean and a ToolBar to the member record detail layout. The setters store a
 * value, set a bit in mDirtyFlags and request a rebind; executeBindings later snapshots those
 * bits, derives every displayed string and visibility from the bean, and pushes them into the row
 * views. Null fields fall back to a placeholder string, amounts get a prefix string from
 * resources, and the order status decides which rows, labels and setTwLine flags apply. The
 * included toolbar binding receives the ToolBar and is invalidated, rebound and given the
 * lifecycle owner together with this binding.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.content.res.Resources;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerDetailBean;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public class ActivityMemberRecordDetailBindingImpl extends ActivityMemberRecordDetailBinding {

    /**
     * The layout has 28 binding slots. Slot 1 (mboundView1) holds the include of
     * common_back_bind_toolbar, and the binding for that include lands at index 22.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {22},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        // Views that have ids but no binding expressions get a slot here, so mapBindings can place
        // them in the array. For example, lw_detail_backmoney goes to slot 25, which the
        // constructor casts to the ListView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 21);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.sw_refreshLayout, 23);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_list_back, 24);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lw_detail_backmoney, 25);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.btn_back, 26);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.btn_edit, 27);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView12;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView13;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView14;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView15;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView16;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView17;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView18;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView2;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView3;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView4;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView5;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView8;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView9;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    // invalidate flag
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated tree once and returns 28 entries indexed by slot number. The
     * private constructor then picks views out of that array by slot.
     */
    public ActivityMemberRecordDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityMemberRecordDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields, and it matches ids 0 to 2 handled in
        // onFieldChange: 0 is the toolBar binding, 1 is the showbean and 2 is the ToolBar.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[21]
            , (android.widget.ListView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (SwipeRefreshLayout) bindings[23]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[22]
            );
        // Each view found through its binding tag has that tag cleared once it is stored in a
        // field.
        this.ivQrcodeNum.setTag(null);
        this.ltBack.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[9];
        this.mboundView9.setTag(null);
        this.returnMoney.setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup on that view finds
        // it. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, and both masks in executeBindings (0x30 and 0x24)
                // include it, so it alone refreshes the rows and the toolbar. The other bits are
                // 0x1 for the toolBar binding, 0x2 for the showbean, 0x4 for the ToolBar and 0x10
                // for the detail.
                mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any dirty bit or if the included toolbar binding
        // reports pending work of its own.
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
        // Dispatches by variable id to the typed setter; setDetail and setToolbar pass the same
        // ids, 23 and 16, to notifyPropertyChanged. An unknown id returns false so the caller can
        // tell the variable does not belong to this layout. A value of the wrong type fails at the
        // cast.
        boolean variableSet = true;
        if (6 == variableId) {
            setView((View) variable);
        }
        else if (21 == variableId) {
            setShowbean((ShowBean) variable);
        }
        else if (23 == variableId) {
            setDetail((ConsumerDetailBean) variable);
        }
        else if (16 == variableId) {
            setToolbar((ToolBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        this.mView = View;
    }
    @Override
    public void setShowbean(@Nullable ShowBean Showbean) {
        this.mShowbean = Showbean;
    }
    @Override
    public void setDetail(@Nullable ConsumerDetailBean Detail) {
        this.mDetail = Detail;
        // Bit 0x10 lies inside the 0x30 mask that executeBindings checks, so setting any detail,
        // null included, rebuilds every detail row on the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setToolbar(@Nullable ToolBar Toolbar) {
        // Registers the new ToolBar as observable local field 2 and drops any previous
        // registration, so its change notifications reach onChangeToolbar. Passing null only
        // unregisters.
        updateRegistration(2, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on so that the included toolbar binding observes with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. fieldId 0 means the whole
        // observed object reported a change, and only that case sets a dirty bit. Returning true
        // asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
            case 1 :
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
            case 2 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowbean(com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same bit as setToolbar, so a change inside the current ToolBar re-pushes it to the
     * included binding on the next pass.
     */
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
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
        // Copies and clears the flags under the lock, so a bit set by a setter while this method
        // runs stays in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConsumerDetailBean detail = mDetail;
        ToolBar toolbar = mToolbar;
        java.lang.String detailPaidTime = null;
        java.lang.String detailStoreName = null;
        java.lang.String detailDiscountAmount = null;
        java.lang.String detailOrderAmount = null;
        int detailStatus = 0;
        java.lang.String detailRemark = null;
        java.lang.String detailMobile = null;
        java.lang.String detailPayTerminalText = null;
        java.lang.String detailCashierName = null;
        java.lang.String detailRefundAmount = null;
        java.lang.String detailCreateTime = null;
        java.lang.String detailStatusText = null;
        Drawable detailPayEntryDrawable = null;
        java.lang.String detailPayEntryText = null;
        java.lang.String detailScore = null;
        java.lang.String detailPostTradingBalance = null;
        java.lang.String detailPaidAmount = null;
        java.lang.String detailOrderNumber = null;
        boolean detailStoreNameIsNull = false;
        boolean detailStatusIsZero = false;
        boolean detailStatusIsThree = false;
        boolean detailRemarkIsNull = false;
        boolean detailMobileIsNull = false;
        boolean detailCashierNameIsNull = false;
        boolean detailOrderNumberIsNull = false;
        boolean fuhaoRefundAmountIsNull = false;
        java.lang.String fuhaoDiscountAmount = null;
        java.lang.String fuhaoOrderAmount = null;
        java.lang.String scoreText = null;
        java.lang.String fuhaoPostTradingBalance = null;
        java.lang.String fuhaoPaidAmount = null;
        java.lang.String mobileText = null;
        java.lang.String orderNumberText = null;

        // 0x30 means the detail changed (0x10) or everything was invalidated (0x20). With a null
        // detail, every string stays null and status stays 0.
        if ((dirtyFlags & 0x30L) != 0) {
            if (detail != null) {
                detailPaidTime = detail.getPaidTime();
                detailStoreName = detail.getStoreName();
                detailDiscountAmount = detail.getDiscountAmount();
                detailOrderAmount = detail.getOrderAmount();
                detailStatus = detail.getStatus();
                detailRemark = detail.getRemark();
                detailMobile = detail.getMobile();
                detailPayTerminalText = detail.getPayTerminalText();
                detailCashierName = detail.getCashierName();
                detailRefundAmount = detail.getRefundAmount();
                detailCreateTime = detail.getCreateTime();
                detailStatusText = detail.getStatusText();
                detailPayEntryDrawable = detail.getPayEntryDrawable();
                detailPayEntryText = detail.getPayEntryText();
                detailScore = detail.getScore();
                detailPostTradingBalance = detail.getPostTradingBalance();
                detailPaidAmount = detail.getPaidAmount();
                detailOrderNumber = detail.getOrderNumber();
            }
            detailStoreNameIsNull = (detailStoreName == null);
            // Each amount string is the R.string.fuhao text followed by the bean's value, and each
            // one uses the resources of the view it is written to.
            fuhaoDiscountAmount = mboundView3.getResources().getString(R.string.fuhao) + detailDiscountAmount;
            fuhaoOrderAmount = mboundView2.getResources().getString(R.string.fuhao) + detailOrderAmount;
            detailStatusIsZero = (detailStatus == 0);
            detailStatusIsThree = (detailStatus == 3);
            detailRemarkIsNull = (detailRemark == null);
            detailMobileIsNull = (detailMobile == null);
            detailCashierNameIsNull = (detailCashierName == null);
            // A null refund amount stays null here, so it falls back to the placeholder below.
            java.lang.String fuhaoRefundAmount = detailRefundAmount == null ? null : returnMoney.getResources().getString(R.string.fuhao) + detailRefundAmount;
            // The score is followed by R.string.member_record_score rather than preceded by a
            // prefix.
            scoreText = detailScore + mboundView8.getResources().getString(R.string.member_record_score);
            fuhaoPostTradingBalance = mboundView9.getResources().getString(R.string.fuhao) + detailPostTradingBalance;
            fuhaoPaidAmount = mboundView4.getResources().getString(R.string.fuhao) + detailPaidAmount;
            detailOrderNumberIsNull = (detailOrderNumber == null);
            // Each test below records its outcome as one bit of a pair. The later status tests
            // read 0x4000, 0x100000000, 0x40 and 0x4000000000 back from these bits.
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= detailStoreNameIsNull ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= detailStatusIsZero ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= detailStatusIsThree ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= detailRemarkIsNull ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= detailMobileIsNull ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= detailCashierNameIsNull ? 0x800000000L : 0x400000000L;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= detailOrderNumberIsNull ? 0x20000000000L : 0x10000000000L;
            }
            fuhaoRefundAmountIsNull = (fuhaoRefundAmount == null);
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= fuhaoRefundAmountIsNull ? 0x20000L : 0x10000L;
            }
            // From here on, detailRefundAmount holds the prefixed text or null, not the raw
            // amount.
            detailRefundAmount = fuhaoRefundAmount;
        }

        // empty values fall back to the "kong" placeholder text
        if ((dirtyFlags & 0x30L) != 0) {
            // Only a null value is replaced by R.string.kong; a non-null value, including an empty
            // string, is shown as it is. This applies to the store name, refund text, mobile,
            // remark, cashier and order number.
            if (detailStoreNameIsNull) {
                detailStoreName = mboundView14.getResources().getString(R.string.kong);
            }
            if (fuhaoRefundAmountIsNull) {
                detailRefundAmount = returnMoney.getResources().getString(R.string.kong);
            }
            mobileText = detailMobileIsNull ? mboundView5.getResources().getString(R.string.kong) : detailMobile;
            if (detailRemarkIsNull) {
                detailRemark = mboundView18.getResources().getString(R.string.kong);
            }
            if (detailCashierNameIsNull) {
                detailCashierName = mboundView15.getResources().getString(R.string.kong);
            }
            orderNumberText = detailOrderNumberIsNull ? mboundView12.getResources().getString(R.string.kong) : detailOrderNumber;
        } else {
            // When the detail is not dirty these locals are cleared, but nothing below writes to
            // the views in that case.
            detailStoreName = null;
            detailCashierName = null;
            detailRemark = null;
            detailRefundAmount = null;
        }

        // This starts true only for status 2, because bit 0x4000 means status is not 0. The 0x30
        // block below also sets it for status 0, so it ends true for 0 or 2.
        boolean detailStatusIsZeroOrTwo = ((dirtyFlags & 0x4000L) != 0) && (detailStatus == 2);
        // status 3 or 5 switches to the refund ("back") labels
        boolean detailStatusIsBack = ((dirtyFlags & 0x100000000L) != 0) && (detailStatus == 5);
        java.lang.String orderNumberLabel = null;
        boolean detailStatusIsNotBack = false;
        java.lang.String payTerminalLabel = null;
        int backHiddenVisibility = 0;
        int backShownVisibility = 0;
        // Example: status 3 sets detailStatusIsBack in this block. The order number and pay
        // terminal labels then use the back strings, ltBack becomes VISIBLE, and mboundView10 and
        // mboundView9 become GONE. Any other status except 5 gives the reverse.
        if ((dirtyFlags & 0x30L) != 0) {
            if (detailStatusIsZero) {
                detailStatusIsZeroOrTwo = true;
            }
            if (detailStatusIsThree) {
                detailStatusIsBack = true;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= detailStatusIsZeroOrTwo ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (detailStatusIsBack) {
                    dirtyFlags |= 0x800L | 0x80000L | 0x200000L | 0x2000000L | 0x20000000L | 0x2000000000L;
                } else {
                    dirtyFlags |= 0x400L | 0x40000L | 0x100000L | 0x1000000L | 0x10000000L | 0x1000000000L;
                }
            }
            detailStatusIsNotBack = !detailStatusIsBack;
            orderNumberLabel = detailStatusIsBack ? mboundView12.getResources().getString(R.string.member_record_back_num) : mboundView12.getResources().getString(R.string.member_record_order_num);
            backHiddenVisibility = detailStatusIsBack ? View.GONE : View.VISIBLE;
            Resources payTerminalResources = mboundView13.getResources();
            int payTerminalLabelId = detailStatusIsBack ? R.string.member_record_back_pay_terminal : R.string.member_record_pay_terminal;
            payTerminalLabel = payTerminalResources.getString(payTerminalLabelId);
            backShownVisibility = detailStatusIsBack ? View.VISIBLE : View.GONE;
        } else {
            detailStatusIsZeroOrTwo = false;
            detailStatusIsBack = false;
        }

        // Same pattern as above: this starts true only for status 4 when the previous test was
        // false (bit 0x40), and then also covers 0 and 2, so it ends true for 0, 2 or 4.
        boolean detailStatusIsZeroTwoOrFour = ((dirtyFlags & 0x40L) != 0) && (detailStatus == 4);
        if ((dirtyFlags & 0x30L) != 0) {
            if (detailStatusIsZeroOrTwo) {
                detailStatusIsZeroTwoOrFour = true;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= detailStatusIsZeroTwoOrFour ? 0x8000000000L : 0x4000000000L;
            }
        } else {
            detailStatusIsZeroTwoOrFour = false;
        }

        // Extends the set to status 6, so detailStatusHidesBalance ends true for 0, 2, 4 or 6.
        // Example: status 4 makes mboundView7 GONE and gives mboundView6.setTwLine false; status 5
        // keeps mboundView7 VISIBLE and passes true.
        boolean detailStatusHidesBalance = ((dirtyFlags & 0x4000000000L) != 0) && (detailStatus == 6);
        boolean detailStatusShowsBalance = false;
        int balanceVisibility = 0;
        if ((dirtyFlags & 0x30L) != 0) {
            if (detailStatusIsZeroTwoOrFour) {
                detailStatusHidesBalance = true;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (detailStatusHidesBalance) {
                    dirtyFlags |= 0x2000L | 0x80000000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x40000000L;
                }
            }
            detailStatusShowsBalance = !detailStatusHidesBalance;
            balanceVisibility = detailStatusHidesBalance ? View.GONE : View.VISIBLE;
        }

        // Every value derived from the detail is written in this one block, and only when 0x30 is
        // set, so a change to the toolbar alone leaves the rows untouched.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setDrawableLeft(ivQrcodeNum, detailPayEntryDrawable);
            TextViewBindingAdapter.setText(ivQrcodeNum, detailPayEntryText);
            ltBack.setVisibility(backShownVisibility);
            mboundView10.setVisibility(backHiddenVisibility);
            mboundView12.setText_left(orderNumberLabel);
            mboundView12.setText_right(orderNumberText);
            mboundView13.setText_left(payTerminalLabel);
            mboundView13.setText_right(detailPayTerminalText);
            mboundView14.setText_right(detailStoreName);
            mboundView15.setText_right(detailCashierName);
            mboundView16.setText_right(detailPaidTime);
            mboundView17.setText_right(detailCreateTime);
            mboundView18.setText_right(detailRemark);
            // setTwLine flags: mboundView18 gets true for statuses 3 and 5, mboundView8 gets the
            // opposite, and mboundView6 gets true unless the balance row is hidden.
            mboundView18.setTwLine(detailStatusIsBack);
            mboundView2.setText_right(fuhaoOrderAmount);
            mboundView3.setText_right(fuhaoDiscountAmount);
            mboundView4.setText_right(fuhaoPaidAmount);
            mboundView5.setText_right(mobileText);
            mboundView6.setText_right(detailStatusText);
            mboundView6.setTwLine(detailStatusShowsBalance);
            mboundView7.setVisibility(balanceVisibility);
            mboundView8.setText_right(scoreText);
            mboundView8.setTwLine(detailStatusIsNotBack);
            // mboundView9 shares backHiddenVisibility with mboundView10, so both are hidden for
            // statuses 3 and 5.
            mboundView9.setVisibility(backHiddenVisibility);
            mboundView9.setText_right(fuhaoPostTradingBalance);
            // Shows the refund amount after the prefix, or the placeholder when that amount is
            // null.
            TextViewBindingAdapter.setText(returnMoney, detailRefundAmount);
        }
        // 0x24 means the ToolBar was set or changed (0x4) or everything was invalidated (0x20).
        if ((dirtyFlags & 0x24L) != 0) {
            toolBar.setToolbar(toolbar);
        }
        // Runs the included binding after the new ToolBar has been handed to it, so it binds that
        // value in this same pass.
        executeBindingsOn(toolBar);
    }

}
