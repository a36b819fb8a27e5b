/*
 * Fills one coupon row from a MemberCoupon. setDetail stores the coupon, sets dirty bit 0x1 and
 * schedules a rebind. executeBindings then builds four strings and writes them into the name,
 * amount, spend-limit and expiry text views. mapBindings collects the views once into a nine-slot
 * array. Slots 1 to 4 have no id entry and are the views that executeBindings writes to.
 * mDirtyFlags uses bit 0x1 for the detail and 0x4 for invalidateAll, and every access to it runs
 * under synchronized(this).
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.member.coupon.MemberCoupon;

public class RvCouponCenterBindingImpl extends RvCouponCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.ll_coupon_third, 6);
        sViewsWithIds.put(R.id.rl_divide, 7);
        sViewsWithIds.put(R.id.iv_line, 8);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * -1 keeps everything pending until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public RvCouponCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: root at 0, the four bound text views at 1 to 4, and the four id-mapped views at
        // 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RvCouponCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes tvName; slots 2 to 4 are kept privately in the mboundView fields below.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[1]
            );
        // Each bound view's tag is cleared once the view is captured.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; executeBindings tests mask 0x5, so this bit and
                // the detail bit 0x1 both cause a full refresh.
                mDirtyFlags = 0x4L;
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
        // Id 23 selects the coupon and id 6 the view; any other id returns false.
        if (23 == variableId) {
            setDetail((MemberCoupon) variable);
        }
        else if (6 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, then notifyPropertyChanged(23) informs property listeners and requestRebind
     * schedules executeBindings to redraw the row.
     */
    public void setDetail(@Nullable MemberCoupon Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Only stores the view; executeBindings never reads it.
     */
    public void setView(@Nullable View View) {
        this.mView = View;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setDetail arriving during this pass is left
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String amountText = null;
        java.lang.String limitText = null;
        java.lang.String timeLimitText = null;
        java.lang.String detailMiniExpendLimit = null;
        java.lang.String detailValidTimeEnd = null;
        java.lang.String detailName = null;
        MemberCoupon detail = mDetail;
        java.lang.String detailAmount = null;

        // 0x5 is detail bit 0x1 plus invalidate bit 0x4; after setDetail alone dirtyFlags is 0x1,
        // and 0x1 & 0x5 = 0x1, so the strings are rebuilt.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null coupon the four fields stay null, so each concatenation below
                // appends the text "null" after its label, and tvName is set to null.
                if (detail != null) {
                    // read Detail.validTimeEnd
                    detailValidTimeEnd = detail.getValidTimeEnd();
                    // read Detail.miniExpendLimit
                    detailMiniExpendLimit = detail.getMiniExpendLimit();
                    // read Detail.name
                    detailName = detail.getName();
                    // read Detail.amount
                    detailAmount = detail.getAmount();
                }


                // Each string is a resource label followed by a coupon value; for example, an
                // amount of "20" becomes the fuhao string followed by "20". Resources come from
                // each target view.
                timeLimitText = mboundView4.getResources().getString(R.string.member_coupon_time_limit) + detailValidTimeEnd;
                java.lang.String limitPrefix = mboundView3.getResources().getString(R.string.member_coupon_limit) + detailMiniExpendLimit;
                amountText = mboundView2.getResources().getString(R.string.fuhao) + detailAmount;
                // The limit text is label, then miniExpendLimit, then the available label, in that
                // order.
                limitText = limitPrefix + mboundView3.getResources().getString(R.string.member_coupon_available);
        }
        // Same mask as above, so views are written only in a pass that also rebuilt the strings;
        // otherwise the still-null locals would blank the row.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, amountText);
            TextViewBindingAdapter.setText(this.mboundView3, limitText);
            TextViewBindingAdapter.setText(this.mboundView4, timeLimitText);
            TextViewBindingAdapter.setText(this.tvName, detailName);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes are never handled here.
        switch (localFieldId) {
        }
        return false;
    }
}
