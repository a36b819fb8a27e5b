/*
 * Finds the six id-marked views of the free-borrow manage layout and passes them to the base class
 * without binding any data to them. Its dirty flag only keeps the rebind cycle working:
 * invalidateAll sets one bit, and executeBindings clears it without writing to any view.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityFreeborrowManageBindingImpl extends ActivityFreeborrowManageBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Every child view is found by id in slots 1 to 6; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_header, 1);
        sViewsWithIds.put(R.id.tv_back, 2);
        sViewsWithIds.put(R.id.item0, 3);
        sViewsWithIds.put(R.id.item1, 4);
        sViewsWithIds.put(R.id.item2, 5);
        sViewsWithIds.put(R.id.item3, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFreeborrowManageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover root index 0 plus the six id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFreeborrowManageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base constructor in its order: slots 3 to 6 become item0 to item3, slot
        // 1 the header image and slot 2 the back text.
        super(bindingComponent, root, 0
            , (com.ixderio.haifu.haifu.application.freeborrow.FreeBorrowManageItemView) bindings[3]
            , (com.ixderio.haifu.haifu.application.freeborrow.FreeBorrowManageItemView) bindings[4]
            , (com.ixderio.haifu.haifu.application.freeborrow.FreeBorrowManageItemView) bindings[5]
            , (com.ixderio.haifu.haifu.application.freeborrow.FreeBorrowManageItemView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues one rebind, which writes nothing to the views but clears the pending flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and it means rebind everything.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is the only work here; after it, hasPendingBindings
        // returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag: bit 0 = rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
