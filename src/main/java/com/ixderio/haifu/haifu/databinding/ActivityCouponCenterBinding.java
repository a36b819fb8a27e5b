/*
 * Declares the coupon centre layout's binding: typed fields for the load-refresh view, the
 * recycler list and the included toolbar binding, plus two bindable variables, a ToolBar model and
 * a ShowBean. Subclasses implement the setters, while the getters return whatever was last stored.
 * Static factories inflate activity_coupon_center or bind an existing view, and the short
 * overloads pass DataBindingUtil's default component.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public abstract class ActivityCouponCenterBinding extends ViewDataBinding {

    @NonNull
    public final View ltLoadRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The included toolbar layout has its own binding object, exposed here so callers can reach
     * its views.
     */
    @NonNull
    public final CommonBackBindToolbarBinding toolBar;

    @Bindable
    protected ToolBar mToolbar;

    @Bindable
    protected ShowBean mShowbean;

    protected ActivityCouponCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View ltLoadRefresh, RecyclerView recyclerView, CommonBackBindToolbarBinding toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ltLoadRefresh = ltLoadRefresh;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        // Marks the include as contained in this binding, so rebind requests from the toolbar are
        // routed through this binding.
        setContainedBinding(this.toolBar);
    }
    /**
     * Implementations decide whether a new toolbar triggers a rebind; the getter only returns the
     * stored field.
     */
    public abstract void setToolbar(@Nullable ToolBar toolbar);
    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    /**
     * The setter is abstract, so the subclass alone decides what storing a ShowBean does.
     */
    public abstract void setShowbean(@Nullable ShowBean showbean);
    @Nullable
    public ShowBean getShowbean() {
        return mShowbean;
    }

    @NonNull
    public static ActivityCouponCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCouponCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCouponCenterBinding>inflateInternal(inflater, R.layout.activity_coupon_center, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCouponCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCouponCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the caller is responsible for adding the returned root
        // to a view hierarchy.
        return ViewDataBinding.<ActivityCouponCenterBinding>inflateInternal(inflater, R.layout.activity_coupon_center, null, false, component);
    }

    public static ActivityCouponCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCouponCenterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCouponCenterBinding)bind(component, view, R.layout.activity_coupon_center);
    }
}
