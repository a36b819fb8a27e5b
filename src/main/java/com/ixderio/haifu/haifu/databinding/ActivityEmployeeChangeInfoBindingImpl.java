/*
 * Pushes the fields of one EmployeeDetail into rows of CommonViewItem views: six rows get text on
 * their right side, and the store row also gets its right part switched by isUpdate. The
 * constructor finds the views through mapBindings, resets their tags and marks everything dirty.
 * setDetail and invalidateAll set bits in the shared mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, then reads the detail
 * and writes the views.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityEmployeeChangeInfoBindingImpl extends ActivityEmployeeChangeInfoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no bound value to fixed slots 9 to 11 of the bindings array; slots
     * 0 to 8 are the tagged views reset below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lt_load_refresh, 9);
        sViewsWithIds.put(R.id.ll_status, 10);
        sViewsWithIds.put(R.id.sw_status, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityEmployeeChangeInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 must cover the highest slot used, 11, or the array lookups below would
        // fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityEmployeeChangeInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of view the layout puts in that slot, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[7]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[3]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[8]
            , (android.view.View) bindings[9]
            , (com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen) bindings[11]
            );
        // mapBindings has already used these tags to fill the array, so they are reset to null.
        this.activityPersonInfo.setTag(null);
        this.llEmployeeInfoIcon.setTag(null);
        this.llJob.setTag(null);
        this.llPhoneNumber.setTag(null);
        this.llRealname.setTag(null);
        this.llSex.setTag(null);
        this.llStorename.setTag(null);
        this.llUsername.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the rows are filled even if setDetail is never called; with no
        // detail they receive null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing can drop a pending bit 0, but executeBindings treats
                // either bit the same way, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, where the field starts with every bit set, until
            // executeBindings zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the only variable id accepted; any other id changes nothing and returns false so
        // the caller can tell it was ignored.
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
            // Bit 0 marks the detail as changed; setting it under the lock keeps a concurrent
            // executeBindings from wiping it mid-update.
            mDirtyFlags |= 0x1L;
        }
        // Announces property 23 before the rebind is queued.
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
            // Copying and zeroing in one synchronized block means a setDetail during binding sets
            // a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail Detail = mDetail;
        java.lang.String DetailStore = null;
        java.lang.String DetailJob = null;
        java.lang.String DetailUsername = null;
        java.lang.String DetailRealname = null;
        java.lang.String DetailSex = null;
        java.lang.String DetailPhone = null;
        boolean DetailIsUpdate = false;

        // 0x3 covers both bits, so a changed detail and a full invalidation take the same path and
        // every row is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null detail every string stays null and isUpdate stays false, so the rows
                // are blanked.
                if (Detail != null) {
                    // read Detail.job
                    DetailJob = Detail.getJob();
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
                    // read Detail.isUpdate
                    DetailIsUpdate = Detail.isUpdate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.llJob.setText_right(DetailJob);
            this.llPhoneNumber.setText_right(DetailPhone);
            this.llRealname.setText_right(DetailRealname);
            this.llSex.setText_right(DetailSex);
            // Only the store row gets a right-side visibility setter, and it is passed isUpdate.
            this.llStorename.setRightIsVisiable(DetailIsUpdate);
            this.llStorename.setText_right(DetailStore);
            this.llUsername.setText_right(DetailUsername);
        }
    }
    // dirty flag: bit 0 = detail changed, bit 1 = rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
