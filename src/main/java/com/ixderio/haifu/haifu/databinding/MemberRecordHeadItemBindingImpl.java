/*
 * Builds the member_record_head_item binding. mapBindings puts the LinearLayout root in slot 0 and
 * the three id'd text views in slots 1 to 3. The private constructor passes those views to the
 * superclass and keeps the root. A dirty flag under the instance lock marks a pending rebind: it
 * is set in the constructor and cleared in executeBindings.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

/**
 * The layout has no binding expressions, so this binding only resolves views; executeBindings
 * writes nothing.
 */
public class MemberRecordHeadItemBindingImpl extends MemberRecordHeadItemBinding {

    /**
     * The layout includes no other layouts, so no include table is needed.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All three views are id-only; with the root at slot 0 they need the array size 4 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tw_member_time, 1);
        sViewsWithIds.put(R.id.tw_member_deduct, 2);
        sViewsWithIds.put(R.id.tw_member_back, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MemberRecordHeadItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The filled array is built before this() so the private constructor can cast from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MemberRecordHeadItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes back, deduct and time, which are slots 3, 2 and 1, the reverse of
        // slot order. All three are TextViews, so a wrong index would compile and run, and would
        // only show text in the wrong place.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root loses its tag and then gets this binding stored on it through setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit in use and asks for a rebind, which later runs
                // executeBindings.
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
        // The layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so the answer is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flag in one locked step keeps hasPendingBindings consistent with
        // any concurrent invalidation.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
