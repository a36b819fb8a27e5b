/*
 * Binds a value-detail screen. It pushes the fields of a StoredDatailBean and a time string into
 * CommonViewItem rows, picks which of three sections to show from the record's type, and forwards
 * a ToolBar model to an included toolbar binding. Setters store a variable, OR a bit into
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits, reads the
 * variables once, and updates only the views whose inputs are dirty. Bit 0x10 marks the time, 0x20
 * the detail, 0x4 the toolbar and 0x40 a full invalidation, while higher bits record which side of
 * each null or value check was taken during one pass.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredDatailBean;

public class ActivityValueDetailBindingImpl extends ActivityValueDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 26 here and in mapBindings is the number of binding slots, 0 to 25; the slot indices
        // used below index straight into the array that mapBindings returns.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(26);
        // The toolbar layout sits inside the view in slot 1, and its child binding lands in slot
        // 21, which the constructor passes to the superclass as the toolBar field.
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {21},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        // Maps view ids to the fixed slots 20 and 22 to 25, which the constructor casts and hands
        // to the superclass as named fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 20);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.llLayout, 22);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.st_refreshLayout, 23);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_loadfail, 24);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tv_loadfail, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Each mboundView field holds the view in the bindings slot matching its number; slots 2, 3,
     * 16 and 19 instead become the cm* fields of the superclass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView11;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView14;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView15;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView17;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView18;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView4;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView7;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView8;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView9;

    /**
     * mapBindings walks the root view tree and fills a 26-entry array using the two static tables,
     * then the private constructor unpacks that array.
     */
    public ActivityValueDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityValueDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, matching ids 0 to 2 handled in
        // onFieldChange; the remaining arguments are the slots the superclass keeps as named
        // fields.
        super(bindingComponent, root, 3
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[2]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[3]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[16]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[23]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[21]
            , (android.widget.TextView) bindings[25]
            );
        // The tags that mapBindings used to locate these views are cleared once the views are held
        // in fields.
        this.cmMemCardNum.setTag(null);
        this.cmMemPhone.setTag(null);
        this.cmMerchantSimpleName.setTag(null);
        this.cmTime.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView4 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view back to this binding so the binding can be found from the view
        // later.
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills every view; it has to run after all
        // fields are assigned because executeBindings dereferences each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR: bit 0x40 lies inside every mask
                // executeBindings tests (0x60, 0x70, 0x44), so on its own it forces all rows, the
                // time and the toolbar to be rebound.
                mDirtyFlags = 0x40L;
        }
        // The included toolbar binding keeps its own dirty flags, so it has to be invalidated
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
        // Pending work in the included toolbar binding also counts, even when this binding's own
        // flags are clear.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches on numeric variable id, the same ids the setters pass to notifyPropertyChanged
     * (24 time, 23 detail, 16 toolbar); a value of the wrong type for a known id fails with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setView((android.view.View) variable);
        }
        else if (21 == variableId) {
            setShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) variable);
        }
        else if (24 == variableId) {
            setTime((java.lang.String) variable);
        }
        else if (23 == variableId) {
            setDetail((com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredDatailBean) variable);
        }
        else if (16 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else {
            // Unknown ids leave all state unchanged and report false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * setView and setShowbean only store the value; they set no dirty bit and request no rebind,
     * so a new value here does not by itself refresh any view.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    @Override
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        this.mShowbean = Showbean;
    }
    @Override
    public void setTime(@Nullable java.lang.String Time) {
        this.mTime = Time;
        synchronized(this) {
            // The lock guards mDirtyFlags against executeBindings taking and clearing it at the
            // same time; bit 0x10 drives the time row through mask 0x70.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        // Schedules executeBindings instead of updating views right here, so several setter calls
        // in a row can be handled in one pass.
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredDatailBean Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // 0x20 falls inside masks 0x60 and 0x70, so a new detail refreshes every row, the
            // three section visibilities, the gift row and the time.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Registers the ToolBar at local field id 2, replacing any earlier one, so its later
        // change notifications reach onChangeToolbar and set the same 0x4 bit as this setter.
        updateRegistration(2, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            // 0x4 falls only inside mask 0x44, so only the included toolbar binding is refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included binding holds its own lifecycle owner, so the owner is passed on to it as
        // well.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes change notifications by the local id given at registration: 0 is the included toolbar
     * binding, 1 the ShowBean, 2 the ToolBar model; returning true means a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Only fieldId 0 sets a bit; any other field id returns false and leaves the flags untouched,
     * as do the two handlers below.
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
    private boolean onChangeShowbean(com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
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
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter that runs during this pass
            // sets bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals, so every view in this pass uses the same values
        // even if a setter replaces them meanwhile.
        java.lang.String time = mTime;
        StoredDatailBean detail = mDetail;
        ToolBar toolbar = mToolbar;
        java.lang.String detailStoreName = null;
        java.lang.String detailMemberCardNum = null;
        java.lang.String detailTypeText = null;
        java.lang.Integer detailType = null;
        java.lang.String detailPayTypeText = null;
        java.lang.String detailMobile = null;
        java.lang.String detailTransactionAmount = null;
        java.lang.String detailStoredNum = null;
        java.lang.String detailAvailableBalance = null;
        java.lang.Integer detailGiftType = null;
        java.lang.String detailStoreUser = null;
        java.lang.Long detailDateTime = null;
        boolean storeNameNull = false;
        boolean memberCardNumNull = false;
        boolean typeTextNull = false;
        boolean typeNull = false;
        boolean payTypeTextNull = false;
        boolean mobileNull = false;
        boolean transactionAmountNull = false;
        boolean storedNumNull = false;
        boolean availableBalanceNull = false;
        boolean giftTypeNull = false;
        boolean storeUserNull = false;
        boolean dateTimeNull = false;
        boolean giftTypeZero = false;

        // Detail work happens only when the time, detail or full-rebind bit is set; otherwise
        // every detail* local stays null.
        if ((dirtyFlags & 0x70L) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                // With a null detail all getters are skipped, every detail* local stays null, and
                // each row falls back to the empty string.
                if (detail != null) {
                    // read detail.storeName
                    detailStoreName = detail.getStoreName();
                    // read detail.memberCardNum
                    detailMemberCardNum = detail.getMemberCardNum();
                    // read detail.typeText
                    detailTypeText = detail.getTypeText();
                    // read detail.type
                    detailType = detail.getType();
                    // read detail.payTypeText
                    detailPayTypeText = detail.getPayTypeText();
                    // read detail.mobile
                    detailMobile = detail.getMobile();
                    // read detail.transactionAmount
                    detailTransactionAmount = detail.getTransactionAmount();
                    // read detail.storedNum
                    detailStoredNum = detail.getStoredNum();
                    // read detail.availableBalance
                    detailAvailableBalance = detail.getAvailableBalance();
                    // read detail.giftType
                    detailGiftType = detail.getGiftType();
                    // read detail.storeUser
                    detailStoreUser = detail.getStoreUser();
                }
                // These null tests decide, field by field, whether a row shows the value or
                // R.string.empty.
                storeNameNull = detailStoreName == null;
                memberCardNumNull = detailMemberCardNum == null;
                typeTextNull = detailTypeText == null;
                typeNull = detailType == null;
                payTypeTextNull = detailPayTypeText == null;
                mobileNull = detailMobile == null;
                transactionAmountNull = detailTransactionAmount == null;
                storedNumNull = detailStoredNum == null;
                availableBalanceNull = detailAvailableBalance == null;
                giftTypeNull = detailGiftType == null;
                storeUserNull = detailStoreUser == null;

                // mark which branch of each null check is taken
                if ((dirtyFlags & 0x60L) != 0) {
                    // Each branch bit records one outcome; for example a null storeName sets
                    // 0x100000000000 and a non-null one sets 0x80000000000, so later blocks can
                    // test bits instead of re-evaluating the condition.
                    dirtyFlags |= storeNameNull ? 0x100000000000L : 0x80000000000L;
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= memberCardNumNull ? 0x100000000L : 0x80000000L;
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= typeTextNull ? 0x4000000000L : 0x2000000000L;
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if (typeNull) {
                        // A null type sets 0x4000, 0x100000 and 0x400000000000000; a non-null type
                        // sets 0x2000, 0x80000 and 0x200000000000000, the three bits that later
                        // let each section's type comparison run.
                        dirtyFlags = dirtyFlags | 0x4000L | 0x100000L | 0x400000000000000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x80000L | 0x200000000000000L;
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= payTypeTextNull ? 0x4000000L : 0x2000000L;
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= mobileNull ? 0x1000000000L : 0x800000000L;
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if (transactionAmountNull) {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x10000000000L | 0x40000000000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x8000000000L | 0x20000000000L;
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= storedNumNull ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if (availableBalanceNull) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x40000000L | 0x40000000000000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x20000000L | 0x20000000000000L;
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= giftTypeNull ? 0x10000000L : 0x8000000L;
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= storeUserNull ? 0x100000000000000L : 0x80000000000000L;
                }
            }
            // dateTime is read outside the 0x60 block, so a time-only change (bit 0x10) still
            // checks it; its only job is to decide whether the time row is blanked.
            if (detail != null) {
                // read detail.dateTime
                detailDateTime = detail.getDateTime();
            }
            dateTimeNull = detailDateTime == null;
            if ((dirtyFlags & 0x70L) != 0) {
                dirtyFlags |= dateTimeNull ? 0x1000000L : 0x800000L;
            }
        }

        java.lang.String mboundView4Text = null;
        java.lang.String mboundView5Text = null;
        java.lang.String mboundView7Text = null;
        java.lang.String mboundView9Text = null;
        java.lang.String mboundView11Text = null;
        java.lang.String mboundView12Text = null;
        java.lang.String mboundView14Text = null;
        java.lang.String mboundView15Text = null;
        java.lang.String mboundView17Text = null;
        java.lang.String mboundView18Text = null;
        java.lang.String memCardNumText = null;
        java.lang.String memPhoneText = null;
        java.lang.String merchantSimpleNameText = null;
        // Each row shows its detail field, or R.string.empty when that field is null;
        // transactionAmount feeds rows 7, 11 and 14, and availableBalance feeds rows 9, 12 and 15.
        if ((dirtyFlags & 0x60L) != 0) {
            mboundView9Text = availableBalanceNull ? mboundView9.getResources().getString(R.string.empty) : detailAvailableBalance;
            mboundView4Text = storedNumNull ? mboundView4.getResources().getString(R.string.empty) : detailStoredNum;
            mboundView7Text = transactionAmountNull ? mboundView7.getResources().getString(R.string.empty) : detailTransactionAmount;
            mboundView17Text = payTypeTextNull ? mboundView17.getResources().getString(R.string.empty) : detailPayTypeText;
            mboundView15Text = availableBalanceNull ? mboundView15.getResources().getString(R.string.empty) : detailAvailableBalance;
            memCardNumText = memberCardNumNull ? cmMemCardNum.getResources().getString(R.string.empty) : detailMemberCardNum;
            memPhoneText = mobileNull ? cmMemPhone.getResources().getString(R.string.empty) : detailMobile;
            mboundView5Text = typeTextNull ? mboundView5.getResources().getString(R.string.empty) : detailTypeText;
            mboundView14Text = transactionAmountNull ? mboundView14.getResources().getString(R.string.empty) : detailTransactionAmount;
            mboundView11Text = transactionAmountNull ? mboundView11.getResources().getString(R.string.empty) : detailTransactionAmount;
            mboundView18Text = storeNameNull ? mboundView18.getResources().getString(R.string.empty) : detailStoreName;
            mboundView12Text = availableBalanceNull ? mboundView12.getResources().getString(R.string.empty) : detailAvailableBalance;
            merchantSimpleNameText = storeUserNull ? cmMerchantSimpleName.getResources().getString(R.string.empty) : detailStoreUser;
        }

        // These defaults reach the views only inside the 0x60 block at the end.
        int mboundView10Visibility = View.VISIBLE;
        int mboundView6Visibility = View.VISIBLE;
        int mboundView13Visibility = View.VISIBLE;
        // The mask combines the three non-null-type bits 0x2000, 0x80000 and 0x200000000000000, so
        // this block runs only when type was read and is not null.
        if ((dirtyFlags & 0x200000000082000L) != 0) {
            // safeUnbox would turn a null Integer into 0, but the mask above already rules out a
            // null type here.
            int typeValue = ViewDataBinding.safeUnbox(detailType);
            if ((dirtyFlags & 0x200000000000000L) != 0) {
                // read detail.type == 3
                boolean typeIsThree = typeValue == 3;
                dirtyFlags |= typeIsThree ? 0x400000L : 0x200000L;
                // Example: type 3 shows section 13 and hides 6 and 10; type 1 shows only 6; type 2
                // shows only 10; any other value, such as 4, hides all three.
                mboundView13Visibility = typeIsThree ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                // read detail.type == 1
                boolean typeIsOne = typeValue == 1;
                dirtyFlags |= typeIsOne ? 0x40000L : 0x20000L;
                mboundView6Visibility = typeIsOne ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                // read detail.type == 2
                boolean typeIsTwo = typeValue == 2;
                dirtyFlags |= typeIsTwo ? 0x4000000000000L : 0x2000000000000L;
                mboundView10Visibility = typeIsTwo ? View.VISIBLE : View.GONE;
            }
        }

        // the gift row is hidden when detail.giftType is null or -1
        boolean hideGift = (dirtyFlags & 0x8000000L) != 0 && ViewDataBinding.safeUnbox(detailGiftType) == -1;
        int mboundView8Visibility = View.VISIBLE;
        // When detail is dirty, a null type overrides the comparisons above and hides all three
        // sections.
        if ((dirtyFlags & 0x60L) != 0) {
            if (typeNull) {
                mboundView10Visibility = View.GONE;
                mboundView6Visibility = View.GONE;
                mboundView13Visibility = View.GONE;
            }
            // A null giftType also hides the gift row; hideGift already covers the value -1, whose
            // test ran only for a non-null giftType (bit 0x8000000).
            if (giftTypeNull) {
                hideGift = true;
            }
            if (hideGift) {
                // These bits select the gift branch: a hidden row sets 0x10000, 0x400000000 and
                // 0x10000000000000, and a shown row sets 0x8000, 0x200000000 and 0x8000000000000,
                // which gate the label and value choices below.
                dirtyFlags = dirtyFlags | 0x10000L | 0x400000000L | 0x10000000000000L;
            }
            else {
                dirtyFlags = dirtyFlags | 0x8000L | 0x200000000L | 0x8000000000000L;
            }
            mboundView8Visibility = hideGift ? View.GONE : View.VISIBLE;
        }
        else {
            // Without a detail change these defaults are never applied, because the view setters
            // below sit behind the same 0x60 test.
            mboundView10Visibility = View.VISIBLE;
            mboundView6Visibility = View.VISIBLE;
            mboundView13Visibility = View.VISIBLE;
            hideGift = false;
        }

        // A null detail or a null dateTime shows R.string.empty; otherwise time keeps mTime, so
        // mTime is shown only when detail carries a dateTime.
        if ((dirtyFlags & 0x70L) != 0) {
            if (dateTimeNull) {
                // read empty
                time = cmTime.getResources().getString(R.string.empty);
            }
        }
        else {
            // Without bit 0x10, 0x20 or 0x40 the time row is not updated, so this null is never
            // written.
            time = null;
        }

        java.lang.String giftLabel = null;
        // Mask 0x8000000008000 covers the two gift-shown bits, so the zero test runs only for a
        // non-null giftType other than -1.
        if ((dirtyFlags & 0x8000000008000L) != 0) {
            // read detail.giftType == 0
            giftTypeZero = ViewDataBinding.safeUnbox(detailGiftType) == 0;
            if ((dirtyFlags & 0x8000000000000L) != 0) {
                dirtyFlags |= giftTypeZero ? 0x400000000000L : 0x200000000000L;
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                dirtyFlags |= giftTypeZero ? 0x1000000000000L : 0x800000000000L;
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                // Example: giftType 0 labels the row with R.string.zsjf, while giftType 5 uses
                // R.string.zengsongjine.
                if (giftTypeZero) {
                    // read zsjf
                    giftLabel = mboundView8.getResources().getString(R.string.zsjf);
                }
                else {
                    // read zengsongjine
                    giftLabel = mboundView8.getResources().getString(R.string.zengsongjine);
                }
            }
        }
        // A hidden gift row still has its label replaced with R.string.empty, and its value gets
        // the same treatment below.
        if ((dirtyFlags & 0x60L) != 0) {
            if (hideGift) {
                giftLabel = mboundView8.getResources().getString(R.string.empty);
            }
        }
        else {
            giftLabel = null;
        }

        java.lang.String giftValue = null;
        java.lang.String detailGiftScore = null;
        // 0x200000000000 marks a shown row with a non-zero giftType and 0x400000000000 one with
        // giftType 0, so only the matching getter runs, giftAmount or giftScore.
        if ((dirtyFlags & 0x600000000000L) != 0) {
            if ((dirtyFlags & 0x200000000000L) != 0 && detail != null) {
                // read detail.giftAmount
                giftValue = detail.getGiftAmount();
            }
            if ((dirtyFlags & 0x400000000000L) != 0 && detail != null) {
                // read detail.giftScore
                detailGiftScore = detail.getGiftScore();
            }
        }
        // For giftType 0 the score replaces the amount; otherwise giftValue keeps the amount read
        // above. Example: 0 shows giftScore, 2 shows giftAmount, and -1 or null hides the row with
        // empty texts.
        if ((dirtyFlags & 0x8000000000000L) != 0) {
            if (giftTypeZero) {
                giftValue = detailGiftScore;
            }
        }
        else {
            giftValue = null;
        }
        if ((dirtyFlags & 0x60L) != 0) {
            if (hideGift) {
                giftValue = mboundView8.getResources().getString(R.string.empty);
            }
        }
        else {
            giftValue = null;
        }

        // All row texts and visibilities are written together, and only when detail changed or
        // everything was invalidated; a time-only change skips them.
        if ((dirtyFlags & 0x60L) != 0) {
            this.cmMemCardNum.setText_right(memCardNumText);
            this.cmMemPhone.setText_right(memPhoneText);
            this.cmMerchantSimpleName.setText_right(merchantSimpleNameText);
            this.mboundView10.setVisibility(mboundView10Visibility);
            this.mboundView11.setText_right(mboundView11Text);
            this.mboundView12.setText_right(mboundView12Text);
            this.mboundView13.setVisibility(mboundView13Visibility);
            this.mboundView14.setText_right(mboundView14Text);
            this.mboundView15.setText_right(mboundView15Text);
            this.mboundView17.setText_right(mboundView17Text);
            this.mboundView18.setText_right(mboundView18Text);
            this.mboundView4.setText_right(mboundView4Text);
            this.mboundView5.setText_right(mboundView5Text);
            this.mboundView6.setVisibility(mboundView6Visibility);
            this.mboundView7.setText_right(mboundView7Text);
            this.mboundView8.setVisibility(mboundView8Visibility);
            this.mboundView8.setText_left(giftLabel);
            this.mboundView8.setText_right(giftValue);
            this.mboundView9.setText_right(mboundView9Text);
        }
        // The time row updates for any of bits 0x10, 0x20 or 0x40.
        if ((dirtyFlags & 0x70L) != 0) {
            this.cmTime.setText_right(time);
        }
        // Only a toolbar change or a full rebind passes the model into the included binding.
        if ((dirtyFlags & 0x44L) != 0) {
            this.toolBar.setToolbar(toolbar);
        }
        // Runs the included binding's own pending work after the ToolBar has been handed over, so
        // it binds the new model in this same pass.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
