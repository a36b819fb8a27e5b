/*
 * Binds a verification-record detail screen: eight CommonViewItem rows show the fields of a
 * VerificationDetailBean, and an included back-toolbar binding receives a ToolBar model. Each
 * setter stores its model, sets a bit in mDirtyFlags and requests a rebind, and observable changes
 * reach onFieldChange, which sets the matching bit. executeBindings later takes and clears those
 * bits. It recomputes only the parts whose mask matches, writes each row's right-hand text, and
 * then runs the included toolbar binding. Bit 0x10, set by invalidateAll, is part of every mask
 * and so forces a full refresh.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityVerificationRecordDetailBindingImpl extends ActivityVerificationRecordDetailBinding {

    /**
     * Describes the one include in this layout: the view in binding slot 1 hosts
     * common_back_bind_toolbar, and its binding lands in slot 11 of the 15-slot array that
     * mapBindings builds.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 10, 12, 13 and 14 so mapBindings can put those views in the array
     * that is handed to the superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {11},
            new int[] {R.layout.common_back_bind_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 10);
        sViewsWithIds.put(R.id.st_refreshLayout, 12);
        sViewsWithIds.put(R.id.lt_load, 13);
        sViewsWithIds.put(R.id.tv_loadfail, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Row views filled by executeBindings: slot 2 shows cardNO, 3 memberName, 4 memberMobile, 5
     * goodsName, 6 claimCode, 7 storeName, 8 operate and 9 claimDate.
     */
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
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView7;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView8;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView9;

    /**
     * mapBindings walks the root view once and fills a 15-slot array, guided by sIncludes and
     * sViewsWithIds; the private constructor then unpacks it by slot number.
     */
    public ActivityVerificationRecordDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityVerificationRecordDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the observable slots dispatched in onFieldChange: 0 is the
        // ToolBar model, 1 the ShowBean and 2 the included toolbar binding. The casts below must
        // follow the superclass constructor's parameter order, so changing slot numbers in the
        // static block means changing them here too.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[10]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[12]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[11]
            , (android.widget.TextView) bindings[14]
            );
        // Each bound view's tag is reset to null once it has been located; the root is tagged
        // separately by setRootTag below.
        this.llLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        this.mboundView7 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[9];
        this.mboundView9.setTag(null);
        // Links this binding to the root view before the first rebind is requested.
        setRootTag(root);
        // Sets bit 0x10, so the first executeBindings fills every row and binds the toolbar, even
        // though no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any pending bits are replaced by 0x10, which both
                // executeBindings masks (0x18 and 0x11) contain, so no refresh is skipped.
                mDirtyFlags = 0x10L;
        }
        // The included toolbar binding keeps its own dirty flags, so it must be invalidated
        // separately from this one.
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit, including 0x2 or 0x4, which no
            // executeBindings mask tests, or if the included toolbar binding still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its setter. 16 and 23 are the ids that setToolbar and setDetail pass
     * to notifyPropertyChanged. Any other id returns false, so a caller can tell that the variable
     * does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else if (23 == variableId) {
            setDetail((com.ixderio.haifu.haifu.base.modle.member.verificationrecord.VerificationDetailBean) variable);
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
        // Registers the model in local field 0 so its change notifications reach onChangeToolbar
        // through onFieldChange.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            // Bit 0x1 is in the 0x11 mask, so the next pass forwards this model to the included
            // toolbar.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable com.ixderio.haifu.haifu.base.modle.member.verificationrecord.VerificationDetailBean Detail) {
        // The detail bean is not registered for change events, unlike the toolbar. Edits made
        // inside the bean appear only after setDetail or invalidateAll runs again.
        this.mDetail = Detail;
        synchronized(this) {
            // Bit 0x8 is in the 0x18 mask, which makes the next pass rewrite all eight rows.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        this.mShowbean = Showbean;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included binding so both observe with one lifecycle.
        this.toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a dirty bit was set and a rebind is needed; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
            case 1 :
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
            case 2 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // Only fieldId 0 marks the toolbar dirty; a notification for any other property id returns
        // false and causes no rebind.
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
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
        // A change reported by the included binding sets bit 0x4. Neither executeBindings mask
        // tests this bit, but hasPendingBindings reports it until the next pass clears the flags.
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
        // Copies and clears the flags under the lock. A setter that runs during this pass
        // therefore sets fresh bits and triggers another pass, and its change is not erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both models once into locals, so the whole pass works on one consistent pair even
        // if a setter replaces them meanwhile.
        com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar = mToolbar;
        com.ixderio.haifu.haifu.base.modle.member.verificationrecord.VerificationDetailBean Detail = mDetail;
        java.lang.String detailCardNO = null;
        java.lang.String detailOperate = null;
        java.lang.String detailStoreName = null;
        java.lang.String detailMemberName = null;
        java.lang.String detailClaimDate = null;
        java.lang.String detailGoodsName = null;
        java.lang.String detailClaimCode = null;
        java.lang.String detailMemberMobile = null;
        boolean detailCardNOEqualsNull = false;
        boolean detailOperateEqualsNull = false;
        boolean detailStoreNameEqualsNull = false;
        boolean detailMemberNameEqualsNull = false;
        boolean detailClaimDateEqualsNull = false;
        boolean detailGoodsNameEqualsNull = false;
        boolean detailClaimCodeEqualsNull = false;
        boolean detailMemberMobileEqualsNull = false;
        java.lang.String detailCardNOOrKong = null;
        java.lang.String detailOperateOrKong = null;
        java.lang.String detailStoreNameOrKong = null;
        java.lang.String detailMemberNameOrKong = null;
        java.lang.String detailClaimDateOrKong = null;
        java.lang.String detailGoodsNameOrKong = null;
        java.lang.String detailClaimCodeOrKong = null;
        java.lang.String detailMemberMobileOrKong = null;

        // Mask 0x18 is detail (0x8) or invalidateAll (0x10). For example, setDetail alone leaves
        // 0x8, and 0x8 & 0x18 = 0x8, so the rows refresh; setToolbar alone leaves 0x1, and this
        // block is skipped.
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null Detail every field stays null, so every row falls back to the
                // R.string.kong text.
                if (Detail != null) {
                    // read detail.cardNO
                    detailCardNO = Detail.getCardNO();
                    // read detail.operate
                    detailOperate = Detail.getOperate();
                    // read detail.storeName
                    detailStoreName = Detail.getStoreName();
                    // read detail.memberName
                    detailMemberName = Detail.getMemberName();
                    // read detail.claimDate
                    detailClaimDate = Detail.getClaimDate();
                    // read detail.goodsName
                    detailGoodsName = Detail.getGoodsName();
                    // read detail.claimCode
                    detailClaimCode = Detail.getClaimCode();
                    // read detail.memberMobile
                    detailMemberMobile = Detail.getMemberMobile();
                }


                // read detail.cardNO == null
                detailCardNOEqualsNull = (detailCardNO) == (null);
                // read detail.operate == null
                detailOperateEqualsNull = (detailOperate) == (null);
                // read detail.storeName == null
                detailStoreNameEqualsNull = (detailStoreName) == (null);
                // read detail.memberName == null
                detailMemberNameEqualsNull = (detailMemberName) == (null);
                // read detail.claimDate == null
                detailClaimDateEqualsNull = (detailClaimDate) == (null);
                // read detail.goodsName == null
                detailGoodsNameEqualsNull = (detailGoodsName) == (null);
                // read detail.claimCode == null
                detailClaimCodeEqualsNull = (detailClaimCode) == (null);
                // read detail.memberMobile == null
                detailMemberMobileEqualsNull = (detailMemberMobile) == (null);
            // Records in the local copy only which side of each null check was taken, one bit pair
            // per field. For example, a null cardNO adds 0x40000 and a non-null cardNO adds
            // 0x20000.
            if((dirtyFlags & 0x18L) != 0) {
                if(detailCardNOEqualsNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(detailOperateEqualsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(detailStoreNameEqualsNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(detailMemberNameEqualsNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(detailClaimDateEqualsNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(detailGoodsNameEqualsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(detailClaimCodeEqualsNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(detailMemberMobileEqualsNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read detail.cardNO == null ? @string/kong : detail.cardNO
                detailCardNOOrKong = ((detailCardNOEqualsNull) ? (mboundView2.getResources().getString(R.string.kong)) : (detailCardNO));
                // read detail.operate == null ? @string/kong : detail.operate
                detailOperateOrKong = ((detailOperateEqualsNull) ? (mboundView8.getResources().getString(R.string.kong)) : (detailOperate));
                // read detail.storeName == null ? @string/kong : detail.storeName
                detailStoreNameOrKong = ((detailStoreNameEqualsNull) ? (mboundView7.getResources().getString(R.string.kong)) : (detailStoreName));
                // read detail.memberName == null ? @string/kong : detail.memberName
                detailMemberNameOrKong = ((detailMemberNameEqualsNull) ? (mboundView3.getResources().getString(R.string.kong)) : (detailMemberName));
                // read detail.claimDate == null ? @string/kong : detail.claimDate
                detailClaimDateOrKong = ((detailClaimDateEqualsNull) ? (mboundView9.getResources().getString(R.string.kong)) : (detailClaimDate));
                // read detail.goodsName == null ? @string/kong : detail.goodsName
                detailGoodsNameOrKong = ((detailGoodsNameEqualsNull) ? (mboundView5.getResources().getString(R.string.kong)) : (detailGoodsName));
                // read detail.claimCode == null ? @string/kong : detail.claimCode
                detailClaimCodeOrKong = ((detailClaimCodeEqualsNull) ? (mboundView6.getResources().getString(R.string.kong)) : (detailClaimCode));
                // read detail.memberMobile == null ? @string/kong : detail.memberMobile
                detailMemberMobileOrKong = ((detailMemberMobileEqualsNull) ? (mboundView4.getResources().getString(R.string.kong)) : (detailMemberMobile));
        }


        // Writes the right-hand text of each row. For example, cardNO "A1" with a null memberName
        // puts "A1" in slot 2 and the kong string in slot 3. Each fallback string is read through
        // that row's own resources.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView2.setText_right(detailCardNOOrKong);

            this.mboundView3.setText_right(detailMemberNameOrKong);

            this.mboundView4.setText_right(detailMemberMobileOrKong);

            this.mboundView5.setText_right(detailGoodsNameOrKong);

            this.mboundView6.setText_right(detailClaimCodeOrKong);

            this.mboundView7.setText_right(detailStoreNameOrKong);

            this.mboundView8.setText_right(detailOperateOrKong);

            this.mboundView9.setText_right(detailClaimDateOrKong);
        }
        // Mask 0x11 is the toolbar model (0x1) or invalidateAll (0x10). The included binding
        // receives the current model, which may be null.
        if ((dirtyFlags & 0x11L) != 0) {

            this.toolBar.setToolbar(Toolbar);
        }
        // Runs the included binding's pending work now, so the toolbar updates in the same pass as
        // the rows.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): showbean
        flag 2 (0x4L): toolBar
        flag 3 (0x8L): detail
        flag 4 (0x10L): null
        flag 5 (0x20L): detail.operate == null ? @string/kong : detail.operate
        flag 6 (0x40L): detail.operate == null ? @string/kong : detail.operate
        flag 7 (0x80L): detail.goodsName == null ? @string/kong : detail.goodsName
        flag 8 (0x100L): detail.goodsName == null ? @string/kong : detail.goodsName
        flag 9 (0x200L): detail.claimCode == null ? @string/kong : detail.claimCode
        flag 10 (0x400L): detail.claimCode == null ? @string/kong : detail.claimCode
        flag 11 (0x800L): detail.memberMobile == null ? @string/kong : detail.memberMobile
        flag 12 (0x1000L): detail.memberMobile == null ? @string/kong : detail.memberMobile
        flag 13 (0x2000L): detail.memberName == null ? @string/kong : detail.memberName
        flag 14 (0x4000L): detail.memberName == null ? @string/kong : detail.memberName
        flag 15 (0x8000L): detail.claimDate == null ? @string/kong : detail.claimDate
        flag 16 (0x10000L): detail.claimDate == null ? @string/kong : detail.claimDate
        flag 17 (0x20000L): detail.cardNO == null ? @string/kong : detail.cardNO
        flag 18 (0x40000L): detail.cardNO == null ? @string/kong : detail.cardNO
        flag 19 (0x80000L): detail.storeName == null ? @string/kong : detail.storeName
        flag 20 (0x100000L): detail.storeName == null ? @string/kong : detail.storeName
    flag mapping end*/
}
