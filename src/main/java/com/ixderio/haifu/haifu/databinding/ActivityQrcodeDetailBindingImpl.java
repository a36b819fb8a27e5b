/*
 * Fills the right-hand text of seven CommonViewItem rows from a QRCode variable: itemCloudSpeak
 * plus six rows that are not exposed. The amount row shows the feiguding string when the amount is
 * null or equals the ling string, and otherwise shows the amount itself. setQrcode stores the
 * object and raises bit 0x1. executeBindings takes a snapshot of the bits, reads the getters, and
 * adds derived bits from 0x4 to 0x20 to its local copy to choose branches. It then writes all
 * seven texts when bit 0x1 or 0x2 is set. Changes made inside an existing QRCode are not observed;
 * only replacing the object through setQrcode schedules a rebind.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityQrcodeDetailBindingImpl extends ActivityQrcodeDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without expressions are mapped by id to slots 8 to 13. Slots 0 to 7 hold the root
        // and the seven rows that carry expressions.
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 8);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.st_refreshLayout, 9);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_loadfail, 10);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.iw_loadfail, 11);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_loadfail, 12);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.iw_qrcode_image, 13);
    }
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView1;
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

    public ActivityQrcodeDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: slots 0 to 7 for views with expressions and slots 8 to 13 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityQrcodeDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because the QRCode is never registered for change events, so edits
        // to its properties do not trigger a rebind.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags on the root and on every row that carries an expression once each has
        // been mapped.
        this.activityQrcodeDetail.setTag(null);
        this.itemCloudSpeak.setTag(null);
        // Rows 1 to 6 are kept privately and written only by executeBindings; only itemCloudSpeak
        // is exposed by the base class.
        this.mboundView1 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[1];
        this.mboundView1.setTag(null);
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and it falls within the 0x3 mask that gates every
                // text update.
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
        // 4: id of the "qrcode" variable
        if (4 == variableId) {
            setQrcode((com.ixderio.haifu.haifu.base.modle.qrcode.QRCode) variable);
        }
        else {
            // Any id other than 4 is rejected and leaves the state unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQrcode(@Nullable com.ixderio.haifu.haifu.base.modle.qrcode.QRCode Qrcode) {
        // The object is stored without updateRegistration, so only a new call to this setter
        // causes a rebind.
        this.mQrcode = Qrcode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the superclass that variable id 4 has changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The defaults apply when qrcode is null: every row text becomes null, and the null amount
        // sends the amount row down the feiguding branch.
        java.lang.String uncertainRealname = null;
        java.lang.String uncertainEnableText = null;
        java.lang.String uncertainQrcodeName = null;
        boolean qrcodeAmountEqualsCommonViewItemRi = false;
        java.lang.String uncertainDetail = null;
        java.lang.String uncertainAmount = null;
        boolean drawableId = false;
        java.lang.String uncertainBindText = null;
        java.lang.String stringIdUncertainAmount = null;
        java.lang.String stringIdUncertainRealname = null;
        java.lang.String uncertainStoreName = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.qrcode.QRCode qrcode = mQrcode;

        // Bit 0x1 (variable set) or bit 0x2 (full refresh) means every getter is read again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (qrcode != null) {
                    // read qrcode.realname
                    uncertainRealname = qrcode.getRealname();
                    // read qrcode.enableText
                    uncertainEnableText = qrcode.getEnableText();
                    // read qrcode.qrcodeName
                    uncertainQrcodeName = qrcode.getQrcodeName();
                    // read qrcode.detail
                    uncertainDetail = qrcode.getDetail();
                    // read qrcode.amount
                    uncertainAmount = qrcode.getAmount();
                    // read qrcode.bindText
                    uncertainBindText = qrcode.getBindText();
                    // read qrcode.storeName
                    uncertainStoreName = qrcode.getStoreName();
                }


                // read qrcode.amount == null
                drawableId = (uncertainAmount) == (null);
            // The derived bits go only into the local copy: 0x20 when the amount is null and 0x10
            // otherwise, so that the comparison below runs only for a non-null amount.
            if((dirtyFlags & 0x3L) != 0) {
                if(drawableId) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Reached only when the amount is non-null, so equals below is never called on null.
        if ((dirtyFlags & 0x10L) != 0) {

                if (qrcode != null) {
                    // read qrcode.amount
                    uncertainAmount = qrcode.getAmount();
                }


                // read qrcode.amount.equals(@string/ling)
                if (uncertainAmount != null) {
                    // Compares the amount with the ling string taken from mboundView4's resources;
                    // the flag stays false when the amount is null.
                    qrcodeAmountEqualsCommonViewItemRi = (uncertainAmount).equals(mboundView4.getResources().getString(R.string.ling));
                }
            // Bits 0x8 and 0x4 record which way the equals test went, within this pass only.
            if((dirtyFlags & 0x10L) != 0) {
                if(qrcodeAmountEqualsCommonViewItemRi) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
             // read qrcode.amount.equals(@string/ling) ? @string/feiguding : qrcode.amount
            stringIdUncertainAmount = ((qrcodeAmountEqualsCommonViewItemRi) ? mboundView4.getResources().getString(R.string.feiguding) : uncertainAmount);

        }
        // For example, an amount of null gives feiguding, an amount equal to ling gives feiguding,
        // and any other amount, such as "12.00", is shown as is.
        if ((dirtyFlags & 0x3L) != 0) {
            stringIdUncertainRealname = drawableId ? mboundView4.getResources().getString(R.string.feiguding) : stringIdUncertainAmount;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All seven rows are written together in one block; when qrcode is null, each row
            // except the amount row receives null.
            this.itemCloudSpeak.setText_right(uncertainBindText);
            this.mboundView1.setText_right(uncertainQrcodeName);
            this.mboundView2.setText_right(uncertainStoreName);
            this.mboundView3.setText_right(uncertainRealname);
            this.mboundView4.setText_right(stringIdUncertainRealname);
            this.mboundView5.setText_right(uncertainDetail);
            this.mboundView6.setText_right(uncertainEnableText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): qrcode
        flag 1 (0x2L): null
        flag 2 (0x4L): qrcode.amount.equals(@string/ling) is false
        flag 3 (0x8L): qrcode.amount.equals(@string/ling) is true
        flag 4 (0x10L): qrcode.amount == null is false
        flag 5 (0x20L): qrcode.amount == null is true
    flag mapping end*/
}
