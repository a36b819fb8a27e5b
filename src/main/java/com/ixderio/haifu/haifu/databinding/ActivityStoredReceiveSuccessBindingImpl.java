/*
 * Binds a StoredReceiveBean and a ToolBar model onto the views of a receive-success screen, which
 * includes a toolbar layout. Each setter stores its variable, sets a bit in mDirtyFlags under the
 * instance lock and requests a rebind. executeBindings later takes a snapshot of those bits,
 * clears them, reads the bean once, and writes text, visibility and a left drawable to the views.
 * Missing values are shown as the R.string.kong text, and the gift type decides the label and
 * amount of two rows and whether those rows are visible. The included toolbar binding is
 * invalidated, checked for pending work and executed together with this one.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.store.StoredReceiveBean;

/**
 * Dirty bits used across calls: 0x1 means the included toolbar binding changed, 0x2 the ToolBar
 * model, 0x8 the bean and 0x10 everything. executeBindings sets higher bits only in its local
 * copy, to record which side of each null, empty or gift-type test was taken.
 */
public class ActivityStoredReceiveSuccessBindingImpl extends ActivityStoredReceiveSuccessBinding  {

    /**
     * Layout of the 16 binding slots: slot 0 is the root, which includes common_back_bind_toolbar
     * into slot 8, and slots 1 to 7 hold the views that receive bound values.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {8},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        // Views that are only referenced by id, and get no bound value, take slots 9 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.receive_success_image, 9);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.text_total, 10);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.text_status, 11);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.twLine, 12);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.twZhiFu, 13);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.twTime, 14);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.button_qure, 15);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    // variables
    private long mDirtyFlags = -1L;

    public ActivityStoredReceiveSuccessBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the 16 slots described by sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityStoredReceiveSuccessBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 is the included toolbar binding and 1 is
        // the ToolBar model registered in setToolbar.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // Tags on the mapped views are reset to null; the root instead carries this binding
        // through setRootTag.
        this.activityReceiveSuccess.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.resultMethod.setTag(null);
        this.resultStatus.setTag(null);
        this.resultTotal.setTag(null);
        this.textPay.setTag(null);
        this.twJiao.setTag(null);
        setRootTag(root);
        // Sets the all-dirty bit and requests the first rebind, so the views get data without
        // waiting for a setter.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10 instead of OR-ing into them, since 0x10 is the bit tested by
     * every step of executeBindings. It also invalidates the included toolbar so both redraw on
     * the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setView((android.view.View) variable);
        }
        else if (19 == variableId) {
            setStoredReceiveBean((com.ixderio.haifu.haifu.base.modle.store.StoredReceiveBean) variable);
        }
        else if (16 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    @Override
    public void setStoredReceiveBean(@Nullable com.ixderio.haifu.haifu.base.modle.store.StoredReceiveBean StoredReceiveBean) {
        this.mStoredReceiveBean = StoredReceiveBean;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        updateRegistration(1, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole object, sets bit 0x1 and returns true so a rebind is
     * requested; other field ids are ignored.
     */
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same rule to the ToolBar model but sets bit 0x2, so executeBindings pushes the
     * model to the included binding again.
     */
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks a new rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the variables once into locals makes the whole pass use one consistent bean and
        // toolbar.
        StoredReceiveBean storedReceiveBean = mStoredReceiveBean;
        ToolBar toolbar = mToolbar;
        java.lang.String storedReceiveBeanPayTime = null;
        java.lang.String storedReceiveBeanOrderNumber = null;
        java.lang.Integer storedReceiveBeanGiftType = null;
        java.lang.String storedReceiveBeanAvailableAmountShow = null;
        java.lang.String storedReceiveBeanPayMethod = null;
        java.lang.String storedReceiveBeanOrderAmountShow = null;
        Drawable storedReceiveBeanDrawable = null;
        java.lang.String storedReceiveBeanGiftAmountShow = null;
        java.lang.String storedReceiveBeanGiftScoreShow = null;
        boolean storedReceiveBeanPayTimeNull = false;
        boolean storedReceiveBeanOrderNumberNull = false;
        boolean storedReceiveBeanGiftTypeNull = false;
        boolean storedReceiveBeanAvailableAmountShowNull = false;
        boolean storedReceiveBeanPayMethodNull = false;
        boolean storedReceiveBeanOrderAmountShowNull = false;
        boolean storedReceiveBeanPayTimeEmpty = false;
        boolean storedReceiveBeanOrderNumberEmpty = false;
        boolean storedReceiveBeanPayMethodEmpty = false;
        boolean storedReceiveBeanGiftTypeIntMinus1 = false;
        boolean storedReceiveBeanGiftTypeInt0 = false;
        int giftVisibility = 0;
        java.lang.String resultTotalText = null;
        java.lang.String resultStatusText = null;
        java.lang.String twJiaoText = null;
        java.lang.String mboundView7Text = null;
        java.lang.String mboundView5Text = null;
        java.lang.String textPayText = null;
        java.lang.String giftShow = null;
        java.lang.String resultMethodText = null;

        // Bean fields are read only when the bean or everything is dirty. With a null bean every
        // field stays null, so every text view falls back to the kong text and the gift rows are
        // gone.
        if ((dirtyFlags & 0x18L) != 0) {
                if (storedReceiveBean != null) {
                    // read storedReceiveBean.payTime
                    storedReceiveBeanPayTime = storedReceiveBean.getPayTime();
                    // read storedReceiveBean.orderNumber
                    storedReceiveBeanOrderNumber = storedReceiveBean.getOrderNumber();
                    // read storedReceiveBean.giftType
                    storedReceiveBeanGiftType = storedReceiveBean.getGiftType();
                    // read storedReceiveBean.availableAmountShow
                    storedReceiveBeanAvailableAmountShow = storedReceiveBean.getAvailableAmountShow();
                    // read storedReceiveBean.payMethod
                    storedReceiveBeanPayMethod = storedReceiveBean.getPayMethod();
                    // read storedReceiveBean.orderAmountShow
                    storedReceiveBeanOrderAmountShow = storedReceiveBean.getOrderAmountShow();
                    // read storedReceiveBean.drawable
                    storedReceiveBeanDrawable = storedReceiveBean.getDrawable();
                }

                // read storedReceiveBean.payTime == null
                storedReceiveBeanPayTimeNull = (storedReceiveBeanPayTime) == (null);
                // read storedReceiveBean.orderNumber == null
                storedReceiveBeanOrderNumberNull = (storedReceiveBeanOrderNumber) == (null);
                // read storedReceiveBean.giftType == null
                storedReceiveBeanGiftTypeNull = (storedReceiveBeanGiftType) == (null);
                // read storedReceiveBean.availableAmountShow == null
                storedReceiveBeanAvailableAmountShowNull = (storedReceiveBeanAvailableAmountShow) == (null);
                // read storedReceiveBean.payMethod == null
                storedReceiveBeanPayMethodNull = (storedReceiveBeanPayMethod) == (null);
                // read storedReceiveBean.orderAmountShow == null
                storedReceiveBeanOrderAmountShowNull = (storedReceiveBeanOrderAmountShow) == (null);
            // Each test records its outcome as a bit in the local dirtyFlags; for example, a
            // non-null payTime sets 0x8000000. Later steps test those bits so that only the needed
            // expressions are evaluated.
            if((dirtyFlags & 0x18L) != 0) {
                if(storedReceiveBeanPayTimeNull) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(storedReceiveBeanOrderNumberNull) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(storedReceiveBeanGiftTypeNull) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(storedReceiveBeanAvailableAmountShowNull) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(storedReceiveBeanPayMethodNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(storedReceiveBeanOrderAmountShowNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // isEmpty is called only on the non-null branch, so a null payTime cannot throw here.
        if ((dirtyFlags & 0x8000000L) != 0) {
                if (storedReceiveBeanPayTime != null) {
                    // read storedReceiveBean.payTime.isEmpty()
                    storedReceiveBeanPayTimeEmpty = storedReceiveBeanPayTime.isEmpty();
                }
        }
        // safeUnbox is reached only for a non-null giftType, through bit 0x800000.
        if ((dirtyFlags & 0x800000L) != 0) {
                // read storedReceiveBean.giftType == -1
                storedReceiveBeanGiftTypeIntMinus1 = (ViewDataBinding.safeUnbox(storedReceiveBeanGiftType)) == (-1);
        }
        // These two fields fall back to kong only when null; an empty string is shown as it is.
        if ((dirtyFlags & 0x18L) != 0) {
                resultTotalText = ((storedReceiveBeanOrderAmountShowNull) ? (resultTotal.getResources().getString(R.string.kong)) : (storedReceiveBeanOrderAmountShow));
                resultStatusText = ((storedReceiveBeanAvailableAmountShowNull) ? (resultStatus.getResources().getString(R.string.kong)) : (storedReceiveBeanAvailableAmountShow));
        }
        if ((dirtyFlags & 0x80000L) != 0) {
                if (storedReceiveBeanPayMethod != null) {
                    // read storedReceiveBean.payMethod.isEmpty()
                    storedReceiveBeanPayMethodEmpty = storedReceiveBeanPayMethod.isEmpty();
                }
        }
        if ((dirtyFlags & 0x20000000L) != 0) {
                if (storedReceiveBeanOrderNumber != null) {
                    // read storedReceiveBean.orderNumber.isEmpty()
                    storedReceiveBeanOrderNumberEmpty = storedReceiveBeanOrderNumber.isEmpty();
                }
        }
        // Null is folded into the empty and -1 cases, so each later choice needs a single test. A
        // null payMethod, payTime or orderNumber counts as empty, and a null giftType counts as
        // -1.
        if ((dirtyFlags & 0x18L) != 0) {
                if (storedReceiveBeanPayMethodNull) {
                    storedReceiveBeanPayMethodEmpty = true;
                }
                if (storedReceiveBeanGiftTypeNull) {
                    storedReceiveBeanGiftTypeIntMinus1 = true;
                }
                if (storedReceiveBeanPayTimeNull) {
                    storedReceiveBeanPayTimeEmpty = true;
                }
                if (storedReceiveBeanOrderNumberNull) {
                    storedReceiveBeanOrderNumberEmpty = true;
                }
            if((dirtyFlags & 0x18L) != 0) {
                if(storedReceiveBeanPayMethodEmpty) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            // The -1 side sets 0x400, 0x10000 and 0x400000, and the other side sets 0x200, 0x8000
            // and 0x200000. The bits 0x200 and 0x200000 gate the giftType == 0 test below.
            if((dirtyFlags & 0x18L) != 0) {
                if(storedReceiveBeanGiftTypeIntMinus1) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(storedReceiveBeanPayTimeEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(storedReceiveBeanOrderNumberEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // gift rows are hidden when the gift type is missing or -1
                giftVisibility = ((storedReceiveBeanGiftTypeIntMinus1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        else {
                // When the bean is not dirty these defaults never reach a view, because every view
                // write below requires bit 0x18.
                storedReceiveBeanPayMethodEmpty = false;
                storedReceiveBeanPayTimeEmpty = false;
                storedReceiveBeanGiftTypeIntMinus1 = false;
                storedReceiveBeanOrderNumberEmpty = false;
                giftVisibility = 0;
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // Example: an orderNumber of "" or null gives kong, and any other value is shown
                // unchanged. The same rule applies to payTime on slot 7 and payMethod on slot 5.
                twJiaoText = ((storedReceiveBeanOrderNumberEmpty) ? (twJiao.getResources().getString(R.string.kong)) : (storedReceiveBeanOrderNumber));
                mboundView7Text = ((storedReceiveBeanPayTimeEmpty) ? (mboundView7.getResources().getString(R.string.kong)) : (storedReceiveBeanPayTime));
                mboundView5Text = ((storedReceiveBeanPayMethodEmpty) ? (mboundView5.getResources().getString(R.string.kong)) : (storedReceiveBeanPayMethod));
        }
        // The zero test runs only on the not -1 branch, where giftType is known to be non-null. A
        // value of 0 selects the score side (0x40); any other value selects the amount side
        // (0x20).
        if ((dirtyFlags & 0x200200L) != 0) {
                // read storedReceiveBean.giftType == 0
                storedReceiveBeanGiftTypeInt0 = (ViewDataBinding.safeUnbox(storedReceiveBeanGiftType)) == (0);
            if((dirtyFlags & 0x200000L) != 0) {
                if(storedReceiveBeanGiftTypeInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x200L) != 0) {
                if(storedReceiveBeanGiftTypeInt0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x200L) != 0) {
                // Example: giftType 0 labels the row with zsjf, and giftType 2 labels it with
                // rule_add1.
                textPayText = ((storedReceiveBeanGiftTypeInt0) ? (textPay.getResources().getString(R.string.zsjf)) : (textPay.getResources().getString(R.string.rule_add1)));
            }
        }
        // A giftType of -1 or null overrides the label with kong, even though that row is hidden.
        if ((dirtyFlags & 0x18L) != 0) {
                if (storedReceiveBeanGiftTypeIntMinus1) {
                    textPayText = textPay.getResources().getString(R.string.kong);
                }
        }
        else {
                textPayText = null;
        }
        // Only the gift field chosen above is read from the bean, so giftScoreShow and
        // giftAmountShow are never both fetched.
        if ((dirtyFlags & 0x60L) != 0) {
            if ((dirtyFlags & 0x20L) != 0) {
                if (storedReceiveBean != null) {
                    // read storedReceiveBean.giftAmountShow
                    storedReceiveBeanGiftAmountShow = storedReceiveBean.getGiftAmountShow();
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                if (storedReceiveBean != null) {
                    // read storedReceiveBean.giftScoreShow
                    storedReceiveBeanGiftScoreShow = storedReceiveBean.getGiftScoreShow();
                }
            }
        }
        if ((dirtyFlags & 0x200000L) != 0) {
                // Example: giftType 0 shows giftScoreShow and 3 shows giftAmountShow. For -1,
                // giftShow stays null and resultMethodText becomes kong below.
                giftShow = ((storedReceiveBeanGiftTypeInt0) ? (storedReceiveBeanGiftScoreShow) : (storedReceiveBeanGiftAmountShow));
        }
        if ((dirtyFlags & 0x18L) != 0) {
                resultMethodText = ((storedReceiveBeanGiftTypeIntMinus1) ? (resultMethod.getResources().getString(R.string.kong)) : (giftShow));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // All bean-driven view writes happen in one block. Both gift rows share
            // giftVisibility: GONE when giftType is -1 or null, otherwise VISIBLE.
            TextViewBindingAdapter.setDrawableLeft(this.mboundView5, storedReceiveBeanDrawable);
            TextViewBindingAdapter.setText(this.mboundView5, mboundView5Text);
            TextViewBindingAdapter.setText(this.mboundView7, mboundView7Text);
            TextViewBindingAdapter.setText(this.resultMethod, resultMethodText);
            this.resultMethod.setVisibility(giftVisibility);
            TextViewBindingAdapter.setText(this.resultStatus, resultStatusText);
            TextViewBindingAdapter.setText(this.resultTotal, resultTotalText);
            TextViewBindingAdapter.setText(this.textPay, textPayText);
            this.textPay.setVisibility(giftVisibility);
            TextViewBindingAdapter.setText(this.twJiao, twJiaoText);
        }
        // The toolbar model is pushed when it changed or when everything was invalidated; bit 0x1
        // alone does not push it again.
        if ((dirtyFlags & 0x12L) != 0) {
            this.toolBar.setToolbar(toolbar);
        }
        // Runs the included toolbar binding's pending work right after feeding it, so the toolbar
        // updates in the same pass.
        executeBindingsOn(toolBar);
    }
}
