/*
 * Wires the cancel text view of search_head to a SearchHandlers value. setHandler stores the
 * handler, sets dirty bit 0x1 and requests a rebind. executeBindings then installs an
 * OnClickListenerImpl that forwards clicks to handler.onCancel. The listener object is created
 * once, and later passes only swap its target. A null handler installs a null listener.
 * mDirtyFlags uses 0x1 for the handler and 0x2 for invalidateAll, and is accessed only under
 * synchronized(this).
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.search.SearchHandlers;
import com.ixderio.haifu.haifu.base.ui.EditTextClear;

public class SearchHeadBindingImpl extends SearchHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the search field needs an id entry; the root at slot 0 and the cancel view at slot
        // 1 are cast without one.
        sViewsWithIds.put(R.id.searchEditText, 2);
    }
    /**
     * Created on the first non-null handler and reused on every later pass.
     */
    private OnClickListenerImpl mHandlerOnCancelAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public SearchHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root, cancel view and search field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            , (EditTextClear) bindings[2]
            );
        // Clears the tags on the two views this binding took from their layout tags before storing
        // itself on the root.
        this.cancelTextView.setTag(null);
        this.ltSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, replacing any earlier bits; executeBindings' mask 0x3 includes it.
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
        // Only id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setHandler((SearchHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, notifies listeners of property 2 and schedules executeBindings, which
     * re-attaches the click listener.
     */
    public void setHandler(@Nullable SearchHandlers Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a handler set mid-pass stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchHandlers handler = mHandler;
        OnClickListenerImpl handlerOnCancelAndroidViewViewOnClickListener = null;

        // 0x3 is handler bit 0x1 plus invalidate bit 0x2; for example, after setHandler alone, 0x1
        // & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // Skipped for a null handler, so the local stays null.
                if (handler != null) {
                    // read handler::onCancel
                    handlerOnCancelAndroidViewViewOnClickListener = (((mHandlerOnCancelAndroidViewViewOnClickListener == null) ? (mHandlerOnCancelAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnCancelAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // Same mask as above; when the handler is null, a null listener is set on the cancel view.
        if ((dirtyFlags & 0x3L) != 0) {

            this.cancelTextView.setOnClickListener(handlerOnCancelAndroidViewViewOnClickListener);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    //listener Impl
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Target of forwarded clicks; replaced on each binding pass.
         */
        private SearchHandlers value;
        /**
         * Returns this for a non-null value and null otherwise, so the result can go straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(SearchHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view through to onCancel on the current handler.
            this.value.onCancel(arg0);
        }
    }
}
