/*
 * Fills the employee detail screen from one EmployeeDetail: real name and username go into two
 * plain TextViews, and sex, phone, store, job and status go into the right side of five
 * CommonViewItem rows. The constructor gets the views from mapBindings. setDetail and
 * invalidateAll mark bits in mDirtyFlags and request a rebind, and executeBindings takes those
 * bits under the object lock before copying the fields. Views with ids but no bound value, such as
 * the toolbar, refresh layout and load-failure views, are only found and handed to the base class.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityEmployeeDetailBindingImpl extends ActivityEmployeeDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 16 hold views found by id; slots 0 to 8 are the tagged views set up below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_employee_info, 9);
        sViewsWithIds.put(R.id.lt_load_refresh, 10);
        sViewsWithIds.put(R.id.lt_employee_info, 11);
        sViewsWithIds.put(R.id.btn_change_pwd, 12);
        sViewsWithIds.put(R.id.st_refreshLayout, 13);
        sViewsWithIds.put(R.id.lt_loadfail, 14);
        sViewsWithIds.put(R.id.iw_loadfail, 15);
        sViewsWithIds.put(R.id.tw_loadfail, 16);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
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
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView8;

    public ActivityEmployeeDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots are needed because the highest index used is 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityEmployeeDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor: for example slot 12 becomes btnChangePwd
        // and slot 1 becomes llPersonalInfo.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[13]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[16]
            );
        // Only views from slots 0 to 8 have their tags reset to null.
        this.llPersonalInfo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView2 to mboundView8 are held only here, since the base class has no field for
        // them; executeBindings writes to each.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        this.mboundView8 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the text views are set even before any detail arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces a pending bit 0 with bit 1; both lead to the same full update, so no
                // change is missed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from construction, where every bit starts set, until
            // executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Uses the same variable id 23 as the change-info binding; any other id returns false and
        // stores nothing.
        if (23 == variableId) {
            setDetail((com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost to a concurrent
            // executeBindings that is zeroing the field.
            mDirtyFlags |= 0x1L;
        }
        // Announces property 23 before the rebind is queued, so getDetail already returns the new
        // value to listeners.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting then clearing the flags in one block lets a change made during binding
            // schedule its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String DetailJob = null;
        com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail Detail = mDetail;
        java.lang.String DetailStatus = null;
        java.lang.String DetailUsername = null;
        java.lang.String DetailRealname = null;
        java.lang.String DetailSex = null;
        java.lang.String DetailPhone = null;
        java.lang.String DetailStore = null;

        // Either bit in 0x3 triggers a read of all seven fields; there is no per-field dirty
        // tracking.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null detail leaves all seven strings null, so the next block blanks every
                // bound view.
                if (Detail != null) {
                    // read Detail.job
                    DetailJob = Detail.getJob();
                    // read Detail.status
                    DetailStatus = Detail.getStatus();
                    // read Detail.username
                    DetailUsername = Detail.getUsername();
                    // read Detail.realname
                    DetailRealname = Detail.getRealname();
                    // read Detail.sex
                    DetailSex = Detail.getSex();
                    // read Detail.phone
                    DetailPhone = Detail.getPhone();
                    // read Detail.store
                    DetailStore = Detail.getStore();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The plain TextViews go through TextViewBindingAdapter.setText, which skips the call
            // when the text is unchanged; the CommonViewItem rows use their own setText_right.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, DetailRealname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, DetailUsername);
            this.mboundView4.setText_right(DetailSex);
            this.mboundView5.setText_right(DetailPhone);
            this.mboundView6.setText_right(DetailStore);
            this.mboundView7.setText_right(DetailJob);
            // Status is written here, while the change-info binding shows isUpdate on its store
            // row instead.
            this.mboundView8.setText_right(DetailStatus);
        }
    }
    // dirty flag: bit 0 = detail changed, bit 1 = rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
