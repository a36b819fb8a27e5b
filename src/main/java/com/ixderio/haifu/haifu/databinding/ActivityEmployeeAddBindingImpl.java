/*
 * Wires the views of activity_employee_add into the parent's fields and fills seven CommonViewItem
 * rows from the Detail value. setDetail stores the value, sets flag 0x1, notifies observers and
 * requests a rebind. executeBindings then copies and clears the flags, reads each Detail string
 * and passes it to the matching row's setText_right. The flags are guarded by the instance lock,
 * so setters and the binding pass agree on what is pending.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityEmployeeAddBindingImpl extends ActivityEmployeeAddBinding  {

    /**
     * No included layouts, so mapBindings resolves no nested bindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot map for views found by id. Slots 0 to 8 are absent here and are found by
        // mapBindings without ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 9);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ll_employee_info_icon, 10);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.iv_icon, 11);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ll_status, 12);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.sw_status, 13);
    }
    /**
     * Root FrameLayout from slot 0, held only to clear its tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityEmployeeAddBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0, activityPersonInfo at 1, the seven CommonViewItem rows at 2 to
        // 8, and the five id-mapped views at 9 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityEmployeeAddBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout, not the parameter order. For example, llJob is slot 3
        // while llStorename is slot 2, and each cast must match the view at its slot or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[3]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[8]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[6]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[2]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[7]
            , (android.view.View) bindings[9]
            , (com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen) bindings[13]
            );
        // Clears the tags on every view mapBindings found without an id, the eight bound views
        // plus the root below.
        this.activityPersonInfo.setTag(null);
        this.llJob.setTag(null);
        this.llPassword.setTag(null);
        this.llPhoneNumber.setTag(null);
        this.llRealname.setTag(null);
        this.llSex.setTag(null);
        this.llStorename.setTag(null);
        this.llUsername.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2. The 0x3 mask in executeBindings includes this
                // bit, so the next pass rebinds every row.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 23 is rejected with false, and Detail is left unchanged.
        boolean variableSet = true;
        // 23 is the BR id of the Detail variable
        if (23 == variableId) {
            setDetail((com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail Detail) {
        this.mDetail = Detail;
        // The flag is set under the lock, so a pass already copying the flags either sees this bit
        // or leaves it set for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of property 23 that Detail changed before the rebind is scheduled.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags together means a setDetail arriving after this point
            // gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailJob = null;
        java.lang.String detailStore = null;
        java.lang.String detailRealname = null;
        java.lang.String detailAccount = null;
        // Reads mDetail once, so every row in this pass comes from the same object even if
        // setDetail runs meanwhile.
        com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail detail = mDetail;
        java.lang.String detailPwd = null;
        java.lang.String detailPhone = null;
        java.lang.String detailSex = null;

        // The mask 0x3 covers both flags. For example, after setDetail the flags are 0x1, and 0x1
        // & 0x3 = 1, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Detail every string stays null, and each row gets null in the step
                // below.
                if (detail != null) {
                    // read Detail.job
                    detailJob = detail.getJob();
                    // read Detail.realname
                    detailRealname = detail.getRealname();
                    // read Detail.sex
                    detailSex = detail.getSex();
                    // read Detail.phone
                    detailPhone = detail.getPhone();
                    // read Detail.store
                    detailStore = detail.getStore();
                    // read Detail.account
                    detailAccount = detail.getAccount();
                    // read Detail.pwd
                    detailPwd = detail.getPwd();
                }
        }
        // Same test as above, so rows are written exactly when values were read.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each row receives its matching Detail string, including null.
            this.llJob.setText_right(detailJob);
            this.llPassword.setText_right(detailPwd);
            this.llPhoneNumber.setText_right(detailPhone);
            this.llRealname.setText_right(detailRealname);
            this.llSex.setText_right(detailSex);
            this.llStorename.setText_right(detailStore);
            this.llUsername.setText_right(detailAccount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Detail
        flag 1 (0x2L): null
    flag mapping end*/
}
