/*
 * Implements the search screen binding: it wires the SearchHandlers handler to the delete image's
 * click listener and passes the same handler down to the included search header binding. Changes
 * are tracked as bits in mDirtyFlags. Invalidation, pending checks, the lifecycle owner and
 * binding execution all cascade from this binding to the nested SearchHeadBinding, so the header
 * is always driven together with its parent.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 19 binding slots. The view in slot 1 holds one included search_head layout,
        // whose binding lands in slot 4, and the listed ids fill slots 3 and 5 to 18.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"search_head"},
            new int[] {4},
            new int[] {R.layout.search_head});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 3);
        sViewsWithIds.put(R.id.ll_layout, 5);
        sViewsWithIds.put(R.id.ll_history_s, 6);
        sViewsWithIds.put(R.id.ll_history, 7);
        sViewsWithIds.put(R.id.flowLayout, 8);
        sViewsWithIds.put(R.id.lt_title, 9);
        sViewsWithIds.put(R.id.spinnertime, 10);
        sViewsWithIds.put(R.id.cut_line_horizontal, 11);
        sViewsWithIds.put(R.id.ll_integral_status, 12);
        sViewsWithIds.put(R.id.tw_integral_status, 13);
        sViewsWithIds.put(R.id.tw_integral_type, 14);
        sViewsWithIds.put(R.id.lw_list, 15);
        sViewsWithIds.put(R.id.st_refreshLayout, 16);
        sViewsWithIds.put(R.id.lt_loadfail, 17);
        sViewsWithIds.put(R.id.tv_loadfail, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mHandlerOnDeleteAndroidViewViewOnClickListener;

    public ActivitySearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 watches the header binding and slot 1 the ShowBean, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (com.ixderio.haifu.haifu.base.ui.FlowLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[15]
            , (com.ixderio.haifu.haifu.databinding.SearchHeadBinding) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.activitySearch.setTag(null);
        this.deleteImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside the 0xc mask tested by executeBindings, so this forces the
                // handler to be rebound; the header is invalidated as well because its flags are
                // kept separately.
                mDirtyFlags = 0x8L;
        }
        searchHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, since executeBindings flushes it too.
        if (searchHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 2 and 21 map to handler and showbean; any other id returns false.
        if (2 == variableId) {
            setHandler((com.ixderio.haifu.haifu.application.search.SearchHandlers) variable);
        }
        else if (21 == variableId) {
            setShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.ixderio.haifu.haifu.application.search.SearchHandlers Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 alone passes the 0xc test, so the next pass reattaches the click listener
            // and resends the handler to the header.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        this.mShowbean = Showbean;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner so both bindings observe for the same lifetime.
        searchHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchHead((com.ixderio.haifu.haifu.databinding.SearchHeadBinding) object, fieldId);
            case 1 :
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchHead(com.ixderio.haifu.haifu.databinding.SearchHeadBinding SearchHead, int fieldId) {
        // Only field id 0 sets a bit here (0x1 for the header, 0x2 for the ShowBean); neither bit
        // is in any mask executeBindings tests, so such a change leads to a pass that only flushes
        // the header.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowbean(com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // handler
        com.ixderio.haifu.haifu.application.search.SearchHandlers handler = mHandler;

        // Example: setHandler(h) leaves 0x4, and 0x4 & 0xc is non-zero, so the cached
        // OnClickListenerImpl is created on first use, pointed at h and installed. With a null
        // handler the listener stays null, which removes any click listener from the delete image.
        if ((dirtyFlags & 0xcL) != 0) {

            // read handler::onDelete
            android.view.View.OnClickListener handlerOnDeleteAndroidViewViewOnClickListener = null;
            if (handler != null) {
                handlerOnDeleteAndroidViewViewOnClickListener = (((mHandlerOnDeleteAndroidViewViewOnClickListener == null) ? (mHandlerOnDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnDeleteAndroidViewViewOnClickListener).setValue(handler));
            }
            this.deleteImage.setOnClickListener(handlerOnDeleteAndroidViewViewOnClickListener);
            this.searchHead.setHandler(handler);
        }
        // Runs the header's pending bindings on every pass, whether or not any of this binding's
        // bits were set.
        executeBindingsOn(searchHead);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ixderio.haifu.haifu.application.search.SearchHandlers value;
        /**
         * One listener object is reused across rebinds; returning null for a null handler lets the
         * caller clear the click listener instead of installing one with nothing to call.
         */
        public OnClickListenerImpl setValue(com.ixderio.haifu.haifu.application.search.SearchHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click on the delete image to the handler's onDelete, passing the
            // clicked view.
            this.value.onDelete(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchHead
        flag 1 (0x2L): showbean
        flag 2 (0x4L): handler
        flag 3 (0x8L): null
    flag mapping end*/
}
