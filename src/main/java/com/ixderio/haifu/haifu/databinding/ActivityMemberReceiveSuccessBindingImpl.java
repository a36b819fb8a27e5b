/*
 * Fills the member receive-success screen from a MemberPayBean and passes a ToolBar model on to
 * the included toolbar binding. Setters and model observers record bits in mDirtyFlags and
 * schedule a rebind. executeBindings then takes and clears the bits and reads every bean getter in
 * one pass. It substitutes a placeholder string for a missing or empty mobile number or order
 * number, then writes the results into the text views. Bits above 0x10 exist only in the local
 * copy during one pass, where they select the branch of the emptiness checks.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

public class ActivityMemberReceiveSuccessBindingImpl extends ActivityMemberReceiveSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 26 binding slots: 0 is the root layout, 1 to 10 are views written by
        // executeBindings, 11 is the included toolbar, and 12 to 25 are the views with the ids
        // listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {11},
            new int[] {R.layout.common_back_bind_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.receive_success_image, 12);
        sViewsWithIds.put(R.id.tw_money, 13);
        sViewsWithIds.put(R.id.tw_discounts, 14);
        sViewsWithIds.put(R.id.tw_real_pay, 15);
        sViewsWithIds.put(R.id.tw_method, 16);
        sViewsWithIds.put(R.id.twLine, 17);
        sViewsWithIds.put(R.id.tw_member, 18);
        sViewsWithIds.put(R.id.tw_score_now, 19);
        sViewsWithIds.put(R.id.tw_remain_money, 20);
        sViewsWithIds.put(R.id.twLine2, 21);
        sViewsWithIds.put(R.id.tw_order_num, 22);
        sViewsWithIds.put(R.id.tw_status, 23);
        sViewsWithIds.put(R.id.tw_time, 24);
        sViewsWithIds.put(R.id.button_qure, 25);
    }
    // views
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView9;

    public ActivityMemberReceiveSuccessBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 26-slot array, which the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityMemberReceiveSuccessBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable local fields: 0 is the ToolBar model and 1 is the included
        // toolbar binding. Each slot index must match its superclass parameter; for example, slot
        // 1 is twMoneyValue and slot 2 is twDiscountsValue.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[12]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        // Clears the tags on the root and on every view that executeBindings writes, once
        // mapBindings has placed them in the array.
        this.activityReceiveSuccess.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.twDiscountsValue.setTag(null);
        this.twMoneyValue.setTag(null);
        this.twOrderNumValue.setTag(null);
        this.twRealPayValue.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x10 alone, so the first executeBindings pass
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, because 0x10 is in both masks, 0x14 and 0x11,
                // and alone triggers every write.
                mDirtyFlags = 0x10L;
        }
        // The included toolbar is invalidated too, so it redraws along with this binding.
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
        // Reports work still pending in the included toolbar even when this binding's own bits are
        // clear.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id to the matching setter. Any other id returns false, so the
        // caller knows the value was not taken.
        if (16 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else if (10 == variableId) {
            setMemberPayBean((com.ixderio.haifu.haifu.base.modle.receivemoney.MemberPayBean) variable);
        }
        else if (6 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Observes the ToolBar under local field 0, so its later notifications reach
        // onChangeToolbar and set 0x1 again.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * The bean is not registered for observation and has no onFieldChange case, so changes inside
     * it appear only when this setter is called again.
     */
    public void setMemberPayBean(@Nullable com.ixderio.haifu.haifu.base.modle.receivemoney.MemberPayBean MemberPayBean) {
        this.mMemberPayBean = MemberPayBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the included toolbar binding as well.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ToolBar model and 1 the included toolbar binding; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
            case 1 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // Only field id 0 sets a bit; other ids return false without marking anything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
        // Sets 0x2, which neither mask in executeBindings tests. The toolbar's own work is still
        // flushed by the executeBindingsOn call at the end of the pass.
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
            // Takes and clears the bits under the lock, so bits set by a setter during the writes
            // below survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable memberPayBeanDrawable = null;
        java.lang.String memberPayBeanPayTime = null;
        java.lang.String memberPayBeanRealPayFee = null;
        java.lang.String memberPayBeanAvailableBalance = null;
        // The bean is read once into a local, so every view in this pass sees the same object.
        com.ixderio.haifu.haifu.base.modle.receivemoney.MemberPayBean memberPayBean = mMemberPayBean;
        boolean memberPayBeanOrderNumberIsEmpty = false;
        java.lang.String memberPayBeanPayStatusText = null;
        java.lang.String memberPayBeanMobile = null;
        boolean memberPayBeanMobileIsEmpty = false;
        java.lang.String memberPayBeanPayTypeText = null;
        java.lang.String memberPayBeanTotalFee = null;
        java.lang.String memberPayBeanScore = null;
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        java.lang.String memberPayBeanOrderNumber = null;
        java.lang.String memberPayBeanDiscountFee = null;

        // 0x14 means the bean was set (0x4) or a full invalidation occurred (0x10). With a null
        // bean every value stays null, so the text views are cleared, except mobile and order
        // number, which get the placeholder.
        if ((dirtyFlags & 0x14L) != 0) {



                if (memberPayBean != null) {
                    // read memberPayBean.payTime
                    memberPayBeanPayTime = memberPayBean.getPayTime();
                    // read memberPayBean.discountFee
                    memberPayBeanDiscountFee = memberPayBean.getDiscountFee();
                    // read memberPayBean.totalFee
                    memberPayBeanTotalFee = memberPayBean.getTotalFee();
                    // read memberPayBean.payStatusText
                    memberPayBeanPayStatusText = memberPayBean.getPayStatusText();
                    // read memberPayBean.drawable
                    memberPayBeanDrawable = memberPayBean.getDrawable();
                    // read memberPayBean.payTypeText
                    memberPayBeanPayTypeText = memberPayBean.getPayTypeText();
                    // read memberPayBean.realPayFee
                    memberPayBeanRealPayFee = memberPayBean.getRealPayFee();
                    // read memberPayBean.score
                    memberPayBeanScore = memberPayBean.getScore();
                    // read memberPayBean.mobile
                    memberPayBeanMobile = memberPayBean.getMobile();
                    // read memberPayBean.availableBalance
                    memberPayBeanAvailableBalance = memberPayBean.getAvailableBalance();
                    // read memberPayBean.orderNumber
                    memberPayBeanOrderNumber = memberPayBean.getOrderNumber();
                }


                // read memberPayBean.mobile == null
                memberPayBeanMobileIsEmpty = memberPayBeanMobile == null;
                // read memberPayBean.orderNumber == null
                memberPayBeanOrderNumberIsEmpty = memberPayBeanOrderNumber == null;
            // A null mobile sets the local bit 0x40 and a non-null one sets 0x20. These bits live
            // only in the local dirtyFlags and never reach mDirtyFlags.
            if((dirtyFlags & 0x14L) != 0) {
                if(memberPayBeanMobileIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // The same split applies to the order number: 0x1000 when it is null, 0x800 when it is
            // present.
            if((dirtyFlags & 0x14L) != 0) {
                if(memberPayBeanOrderNumberIsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        // Only a non-null mobile reaches isEmpty(). Example: mobile "" sets 0x20, isEmpty()
        // returns true, and the value is replaced below; mobile "12" gives false and is shown as
        // it is.
        if ((dirtyFlags & 0x20L) != 0) {



                if (memberPayBeanMobile != null) {
                    // read memberPayBean.mobile.isEmpty()
                    memberPayBeanMobileIsEmpty = memberPayBeanMobile.isEmpty();
                }
        }
        // The same refinement applies to the order number under 0x800. A null order number keeps
        // the true from the null test.
        if ((dirtyFlags & 0x800L) != 0) {



                if (memberPayBeanOrderNumber != null) {
                    // read memberPayBean.orderNumber.isEmpty()
                    memberPayBeanOrderNumberIsEmpty = memberPayBeanOrderNumber.isEmpty();
                }
        }

        // null or empty values are shown as the placeholder text
        if (((dirtyFlags & 0x14L) != 0) && memberPayBeanMobileIsEmpty) {
            // Example: a null bean leaves memberPayBeanMobile null, the null test makes the flag
            // true, and the mobile view shows the R.string.kong text.
            memberPayBeanMobile = mboundView5.getResources().getString(R.string.kong);
        }
        if (((dirtyFlags & 0x14L) != 0) && memberPayBeanOrderNumberIsEmpty) {
            // The order number gets the same substitution, with the string resolved through
            // twOrderNumValue's resources.
            memberPayBeanOrderNumber = this.twOrderNumValue.getResources().getString(R.string.kong);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, memberPayBeanPayTime);
            // The bean's drawable becomes the left compound drawable of the pay-type view, beside
            // its text.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView4, memberPayBeanDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, memberPayBeanPayTypeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, memberPayBeanMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, memberPayBeanScore);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, memberPayBeanAvailableBalance);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, memberPayBeanPayStatusText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twDiscountsValue, memberPayBeanDiscountFee);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twMoneyValue, memberPayBeanTotalFee);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twOrderNumValue, memberPayBeanOrderNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twRealPayValue, memberPayBeanRealPayFee);
        }
        // 0x11 means the ToolBar was set (0x1) or a full invalidation occurred (0x10). The model
        // is handed to the included binding, which binds it to its own views.
        if ((dirtyFlags & 0x11L) != 0) {
            this.toolBar.setToolbar(toolbar);
        }
        // Flushed on every pass, so the toolbar applies the model just handed to it and any
        // pending change of its own.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): toolBar
        flag 2 (0x4L): memberPayBean
        flag 3 (0x8L): view
        flag 4 (0x10L): null
    flag mapping end*/
}
