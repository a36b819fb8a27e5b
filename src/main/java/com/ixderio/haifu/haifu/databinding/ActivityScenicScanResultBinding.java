/*
 * Gives typed access to the views of the activity_scenic_scan_result layout and to one bindable
 * ToolBar value. Callers get an instance from the static inflate overloads, which build the tree
 * from the layout, or from bind, which wraps an existing tree. The library creates the concrete
 * subclass and passes each located view to the constructor, where the final fields are set once.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.FixToolbar;

public abstract class ActivityScenicScanResultBinding extends android.databinding.ViewDataBinding {
    /**
     * Only a subclass writes this value through setToolbar, and getToolbar reads it back
     * unchanged.
     */
    @android.databinding.Bindable
    protected ToolBar mToolbar;
    @NonNull
    public final android.widget.FrameLayout bottom;
    @NonNull
    public final android.widget.Button btnFuncotion;
    @NonNull
    public final android.widget.Button btnJc;
    @NonNull
    public final android.widget.Button btnSh;
    @NonNull
    public final android.widget.LinearLayout focus;
    @NonNull
    public final android.view.View ltLoadRefresh;
    @NonNull
    public final android.widget.LinearLayout ltLoadfail;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerview;
    /**
     * This is a FixToolbar view, not the ToolBar data value held in mToolbar; the two are distinct
     * types.
     */
    @NonNull
    public final FixToolbar toolBar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final android.widget.TextView tvLoadfail;

    /**
     * Views arrive in parameter order, and localFieldCount is the number of observed slots the
     * subclass uses. Every view field is assigned exactly once here.
     */
    protected ActivityScenicScanResultBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.FrameLayout bottom
        , android.widget.Button btnFuncotion
        , android.widget.Button btnJc
        , android.widget.Button btnSh
        , android.widget.LinearLayout focus
        , android.view.View ltLoadRefresh
        , android.widget.LinearLayout ltLoadfail
        , android.support.v7.widget.RecyclerView recyclerview
        , FixToolbar toolBar
        , android.widget.TextView toolbarTitle
        , android.widget.TextView tvLoadfail
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottom = bottom;
        this.btnFuncotion = btnFuncotion;
        this.btnJc = btnJc;
        this.btnSh = btnSh;
        this.focus = focus;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.recyclerview = recyclerview;
        this.toolBar = toolBar;
        this.toolbarTitle = toolbarTitle;
        this.tvLoadfail = tvLoadfail;
    }
    /**
     * Abstract, so what a new value triggers is up to the concrete subclass.
     */
    public abstract void setToolbar(@Nullable ToolBar Toolbar);
    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }
    @NonNull
    public static ActivityScenicScanResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityScenicScanResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout for root, adding the tree to root only when attachToRoot is true.
        return android.databinding.ViewDataBinding.<ActivityScenicScanResultBinding>inflateInternal(inflater, R.layout.activity_scenic_scan_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityScenicScanResultBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityScenicScanResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, layout parameters from a container are not applied, and the caller
        // attaches the tree itself.
        return android.databinding.ViewDataBinding.<ActivityScenicScanResultBinding>inflateInternal(inflater, R.layout.activity_scenic_scan_result, null, false, bindingComponent);
    }
    public static ActivityScenicScanResultBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityScenicScanResultBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps a view inflated from this layout. The cast narrows the general type the library
        // returns.
        return (ActivityScenicScanResultBinding)bind(bindingComponent, view, R.layout.activity_scenic_scan_result);
    }
}
