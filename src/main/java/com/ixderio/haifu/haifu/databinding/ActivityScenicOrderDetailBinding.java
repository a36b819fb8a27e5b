/*
 * Declares the typed view fields and the bindable toolbar variable for the
 * activity_scenic_order_detail layout, and leaves setToolbar to a concrete subclass. Instances are
 * obtained through the static inflate and bind helpers, which all end in ViewDataBinding's
 * inflateInternal or bind with that layout id. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ActivityScenicOrderDetailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.Button btnSh;
    @NonNull
    public final android.view.View ltLoadRefresh;
    @NonNull
    public final android.widget.LinearLayout ltLoadfail;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerview;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout stRefreshLayout;
    @NonNull
    public final com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding toolBar;
    @NonNull
    public final android.widget.TextView tvLoadfail;
    // variables
    @Bindable
    protected com.ixderio.haifu.haifu.base.modle.common.ToolBar mToolbar;

    /**
     * The views arrive already located by the subclass; toolBar is the binding of the included
     * toolbar layout, not a view.
     */
    protected ActivityScenicOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnSh
        , android.view.View ltLoadRefresh
        , android.widget.LinearLayout ltLoadfail
        , android.support.v7.widget.RecyclerView recyclerview
        , android.support.v4.widget.SwipeRefreshLayout stRefreshLayout
        , com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding toolBar
        , android.widget.TextView tvLoadfail
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSh = btnSh;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.recyclerview = recyclerview;
        this.stRefreshLayout = stRefreshLayout;
        this.toolBar = toolBar;
        // Registers the included toolbar binding as contained in this one, so the two are linked
        // for rebinding.
        setContainedBinding(this.toolBar);
        this.tvLoadfail = tvLoadfail;
    }
    /**
     * The concrete subclass stores the value, marks it dirty and forwards it to the included
     * toolbar binding.
     */
    public abstract void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar);
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.common.ToolBar getToolbar() {
        return mToolbar;
    }
    @NonNull
    public static ActivityScenicOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityScenicOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityScenicOrderDetailBinding) ViewDataBinding.inflateInternal(inflater, com.ixderio.haifu.haifu.R.layout.activity_scenic_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityScenicOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching the result.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityScenicOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityScenicOrderDetailBinding) ViewDataBinding.inflateInternal(inflater, com.ixderio.haifu.haifu.R.layout.activity_scenic_order_detail, null, false, bindingComponent);
    }
    /**
     * Wraps a view that has already been inflated from the activity_scenic_order_detail layout
     * instead of inflating a new one.
     */
    public static ActivityScenicOrderDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
     @Deprecated
    public static ActivityScenicOrderDetailBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ActivityScenicOrderDetailBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.activity_scenic_order_detail);
    }
}
