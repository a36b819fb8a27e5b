/*
 * Binds a store-detail screen's views to a single StoreDetail value. The public constructor uses
 * mapBindings to collect the inflated view tree into a 22-slot array. Views found by id
 * (sViewsWithIds) fill slots 8 to 21, and the views that show data fill slots 0 to 7. The
 * superclass keeps most views, and this class keeps the ones that show text. setDetail stores the
 * model, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock, reads six strings from the detail and
 * writes them into a TextView, the store name and four CommonViewItem right-hand texts.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityStoreDetailBindingImpl extends ActivityStoreDetailBinding {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 7 are not listed here
        // because those views are found by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 8);
        sViewsWithIds.put(R.id.sw_qrcode_detail, 9);
        sViewsWithIds.put(R.id.iw_storelogo, 10);
        sViewsWithIds.put(R.id.iw_store_qrcode, 11);
        sViewsWithIds.put(R.id.iw_store_phone, 12);
        sViewsWithIds.put(R.id.iw_store_location, 13);
        sViewsWithIds.put(R.id.tw_store_address, 14);
        sViewsWithIds.put(R.id.tw_store_qrcode_name, 15);
        sViewsWithIds.put(R.id.st_refreshLayout, 16);
        sViewsWithIds.put(R.id.lt_loadfail, 17);
        sViewsWithIds.put(R.id.iw_loadfail, 18);
        sViewsWithIds.put(R.id.tw_loadfail, 19);
        sViewsWithIds.put(R.id.lt_enlarge, 20);
        sViewsWithIds.put(R.id.iw_qrcode_image_lagre, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView4;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView5;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView6;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView7;

    public ActivityStoreDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size, one more than the highest slot (21) used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityStoreDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is why onFieldChange
        // always returns false. The casts must follow the superclass constructor's parameter
        // order, and each index must match a slot set in sViewsWithIds or by a layout tag.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[16]
            , (android.support.v4.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tag that mapBindings used to locate this view, so the view no longer carries
        // it.
        this.activityStoreDetail.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[7];
        this.mboundView7.setTag(null);
        this.twStoreName.setTag(null);
        // Links the root view back to this binding so later lookups from the view can find it.
        setRootTag(root);
        // Forces a first full bind even if setDetail is never called, and with a null detail every
        // bound text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than OR-ing into them, which is enough because
                // executeBindings tests 0x2 and 0x1 with the same mask.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 23 is the id of the detail variable. Any other id returns false so the caller knows this
        // binding does not own it.
        if (23 == variableId) {
            setDetail((com.ixderio.haifu.haifu.base.modle.store.StoreDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable com.ixderio.haifu.haifu.base.modle.store.StoreDetail Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the detail property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(23);
        // Only schedules executeBindings and does not run it now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The detail is never registered for observation, so edits inside a StoreDetail do not
        // refresh the views. The caller must call setDetail again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setDetail that arrives during this pass
        // sets them again for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailBiaoHao = null;
        java.lang.String detailCreatTime = null;
        java.lang.String detailStatus = null;
        java.lang.String detailNumber = null;
        java.lang.String detailDescription = null;
        com.ixderio.haifu.haifu.base.modle.store.StoreDetail detail = mDetail;
        java.lang.String detailStoreName = null;

        // 0x3 is detail (0x1) OR invalidate (0x2). For example, after the constructor the flags
        // are 0x2, and 0x2 & 0x3 = 2, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null detail all six strings stay null, and the views below are cleared.
                if (detail != null) {
                    // read detail.biaoHao
                    detailBiaoHao = detail.getBiaoHao();
                    // read detail.creatTime
                    detailCreatTime = detail.getCreatTime();
                    // read detail.status
                    detailStatus = detail.getStatus();
                    // read detail.number
                    detailNumber = detail.getNumber();
                    // read detail.description
                    detailDescription = detail.getDescription();
                    // read detail.storeName
                    detailStoreName = detail.getStoreName();
                }
        }
        // Same mask as the read step, so the views are written exactly when their values were
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, detailCreatTime);
            this.mboundView4.setText_right(detailBiaoHao);
            this.mboundView5.setText_right(detailNumber);
            this.mboundView6.setText_right(detailDescription);
            this.mboundView7.setText_right(detailStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twStoreName, detailStoreName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): null
    flag mapping end*/
}
