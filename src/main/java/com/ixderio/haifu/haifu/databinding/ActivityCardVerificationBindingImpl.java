/*
 * Binds the card-verification screen's views to a ToolBar model and a VerifyCoupons bean, using a
 * bitmask of dirty flags. Setters and field-change callbacks set bits in mDirtyFlags under the
 * object lock and then ask for a rebind. executeBindings later takes and clears the mask, reads
 * the bean's amounts and coupon name, and writes text into the order-amount, coupon-row and
 * real-pay views. The included toolbar binding receives the ToolBar model when its bit is set, and
 * executeBindingsOn is called on it at the end of each pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all forward to that include as well.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityCardVerificationBindingImpl extends ActivityCardVerificationBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight view slots come from the layout; slot 5 is filled by the common_back_bind_toolbar
        // include that sits under the view in slot 0.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {5},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        // These views are located by id rather than by binding tag: lt_top goes to slot 6 and
        // ok_button to slot 7, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_top, 6);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ok_button, 7);
    }
    /**
     * Bit meanings: 0x1 is the toolbar model, 0x2 the included toolbar binding, 0x8 the bean and
     * 0x10 full invalidation, while 0x20 and 0x40 are set only on the local copy in
     * executeBindings. Starting at -1 marks every bit dirty before the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * mapBindings walks root and fills an eight-element array, and the private constructor casts
     * each index to a concrete view type.
     */
    public ActivityCardVerificationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCardVerificationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local slots: slot 0 holds the ToolBar model and slot 1
        // the included toolbar binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[7]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[2]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[3]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rtMember.setTag(null);
        this.rtMember2.setTag(null);
        this.twRealPay.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every view, even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed, and 0x10 alone is enough because both
                // render tests in executeBindings include it (0x18 and 0x11).
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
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
        // Pending work in the included toolbar counts as pending work for this screen too.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those passed to notifyPropertyChanged: 16 is toolbar, 6 is view and 11 is
        // bean. Any other id returns false, which tells the caller the variable does not belong to
        // this layout.
        if (16 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else if (6 == variableId) {
            setView((android.view.View) variable);
        }
        else if (11 == variableId) {
            setBean((com.ixderio.haifu.haifu.base.modle.receivemoney.VerifyCoupons) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Registering the model in local slot 0 makes its change notifications reach
        // onFieldChange.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    public void setBean(@Nullable com.ixderio.haifu.haifu.base.modle.receivemoney.VerifyCoupons Bean) {
        // Sets bit 0x8, which executeBindings tests through the 0x18 mask before refreshing the
        // four bean-driven text views.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included toolbar on the same lifecycle owner as this screen.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observable slot: 0 is the ToolBar model and 1 the included toolbar
        // binding. A true return makes the framework request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
            case 1 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // Only fieldId 0, a change reported for the whole object, sets the toolbar bit; any other
        // field id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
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
        // The mask is copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        com.ixderio.haifu.haifu.base.modle.receivemoney.VerifyCoupons bean = mBean;

        java.lang.String beanNeedPayAmountMemberCouponsMoneySymbolJavaLangString = null;
        java.lang.String beanOrderAmount = null;
        java.lang.String beanCouponAmount = null;
        java.lang.String beanGetCouponName = null;
        boolean beanGetCouponNameIsNull = false;
        java.lang.String beanCouponNameRTXKongString = null;

        // 0x18 is the bean bit together with full invalidation, and either one recomputes all the
        // bean-derived strings.
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null bean every read is skipped, so the coupon name counts as null and
                // the coupon row falls back to the kong string.
                if (bean != null) {
                    // read bean.needPayAmount
                    beanNeedPayAmountMemberCouponsMoneySymbolJavaLangString = bean.getNeedPayAmount();
                    // read bean.orderAmount
                    beanOrderAmount = bean.getOrderAmount();
                    // read bean.couponAmount
                    beanCouponAmount = bean.getCouponAmount();
                    // read bean.getCouponName()
                    beanGetCouponName = bean.getCouponName();
                }


                // read twRealPay.getResources().getString(R.string.member_coupons_money_symbol) + bean.needPayAmount
                beanNeedPayAmountMemberCouponsMoneySymbolJavaLangString = twRealPay.getResources().getString(R.string.member_coupons_money_symbol) + beanNeedPayAmountMemberCouponsMoneySymbolJavaLangString;
                // read bean.getCouponName() == null
                beanGetCouponNameIsNull = beanGetCouponName == null;
            if((dirtyFlags & 0x18L) != 0) {
                if(beanGetCouponNameIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read bean.getCouponName() == null ? rtMember.getResources().getString(R.string.kong) : bean.getCouponName()
                beanCouponNameRTXKongString = ((beanGetCouponNameIsNull) ? (rtMember.getResources().getString(R.string.kong)) : (beanGetCouponName));
        }

        // For example, a bean whose couponName is null and whose couponAmount is "5" shows the
        // kong string in rtMember and "5" in rtMember2. Both coupon rows take their text through
        // setText_right.
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanOrderAmount);
            this.rtMember.setText_right(beanCouponNameRTXKongString);
            this.rtMember2.setText_right(beanCouponAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twRealPay, beanNeedPayAmountMemberCouponsMoneySymbolJavaLangString);
        }
        // 0x11 is the toolbar-model bit together with full invalidation, and the model is passed
        // to the included binding only when one of them is set.
        if ((dirtyFlags & 0x11L) != 0) {

            this.toolBar.setToolbar(toolbar);
        }
        // This runs after setToolbar, so the include renders the new model in the same pass.
        executeBindingsOn(toolBar);
    }
}
