/*
 * Concrete binding for dialog_financial_exchange. mapBindings fills a three-slot array from the
 * static id map. The private constructor hands slots 1 and 2 to the parent's button fields, keeps
 * the root LinearLayout from slot 0, tags the root and starts dirty. The dirty flag is the only
 * state; it is guarded by the instance lock and cleared by executeBindings.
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
public class DialogFinancialExchangeBindingImpl extends DialogFinancialExchangeBinding {

    /**
     * Null because there are no included layouts, so no child bindings are created.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All two views are id-only; with the root at slot 0 they need the array size 3 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, bn_ok_dialog maps to 2, so bindings[2] becomes bnOkDialog in the
        // constructor. The numbers here and the indices there must agree.
        sViewsWithIds.put(R.id.bn_cancle_dialog, 1);
        sViewsWithIds.put(R.id.bn_ok_dialog, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogFinancialExchangeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogFinancialExchangeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts a rebind right away; that rebind does nothing but reset the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen together under the lock, so a concurrent invalidateAll is either
        // consumed or left pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
