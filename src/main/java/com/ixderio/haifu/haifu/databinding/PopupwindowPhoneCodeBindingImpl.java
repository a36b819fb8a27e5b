/*
 * Concrete binding for popupwindow_phone_code. The public constructor walks the inflated tree once
 * with mapBindings, collecting twelve views into an array. Each view sits at the slot given in
 * sViewsWithIds, with the root at slot 0, and the array is handed to the parent constructor. A bit
 * mask, mDirtyFlags, guarded by synchronized(this), records pending work. invalidateAll sets the
 * mask and requestRebind schedules executeBindings, which clears it. setVariable routes variable
 * id 3 to setCode.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.member.code.Code;

public class PopupwindowPhoneCodeBindingImpl extends PopupwindowPhoneCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 here match the casts in the private constructor; the root, read from slot
        // 0, has no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rt_code_window, 1);
        sViewsWithIds.put(R.id.bn_head, 2);
        sViewsWithIds.put(R.id.lt_content, 3);
        sViewsWithIds.put(R.id.tw_phone, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.tw_code, 6);
        sViewsWithIds.put(R.id.et_code, 7);
        sViewsWithIds.put(R.id.iw_code, 8);
        sViewsWithIds.put(R.id.tw_cutline, 9);
        sViewsWithIds.put(R.id.bn_cancle, 10);
        sViewsWithIds.put(R.id.bn_ok, 11);
    }
    /**
     * All bits set at first, so hasPendingBindings is true before the constructor runs
     * invalidateAll; after that only invalidateAll sets a bit here, 0x2.
     */
    private long mDirtyFlags = -1L;

    public PopupwindowPhoneCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopupwindowPhoneCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[10]
            , (Button) bindings[2]
            , (Button) bindings[11]
            , (EditText) bindings[7]
            , (EditText) bindings[5]
            , (Button) bindings[8]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            );
        // Clears the tag the layout left on the root; setRootTag then stores this binding on the
        // root so later lookups on that view return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any earlier bits are replaced.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted; any other id leaves the binding unchanged and returns false.
        if (3 == variableId) {
            setCode((Code) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value for getCode; executeBindings reads nothing from it.
     */
    public void setCode(@Nullable Code Code) {
        this.mCode = Code;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a bit set after this point stays
        // pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notification is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }
}
