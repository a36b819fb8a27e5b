/*
 * Holds typed references to the activity_merchandist_manage layout: a ViewPagerIndicator, a
 * ViewPager, and a nested CommonBackBindToolbarBinding for the toolbar part. It also carries one
 * bindable toolbar variable. The static inflate and bind methods pass this layout's resource id to
 * ViewDataBinding, and a subclass supplies setToolbar and the binding logic.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.tab.ViewPagerIndicator;

/**
 * Abstract so that a layout-specific subclass implements setToolbar and applies it to the views.
 */
public abstract class ActivityMerchandistManageBinding extends ViewDataBinding {
    @NonNull
    public final ViewPagerIndicator indicator;
    /**
     * A binding object rather than a view; its own view fields reach the toolbar's widgets.
     */
    @NonNull
    public final CommonBackBindToolbarBinding toolBar;
    @NonNull
    public final ViewPager viewpager;
    @Bindable
    protected ToolBar mToolbar;

    /**
     * setContainedBinding links the nested toolbar binding to this one, so its rebind requests go
     * through this parent. It reads this.toolBar, so it must come after that field is assigned.
     */
    protected ActivityMerchandistManageBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPagerIndicator indicator, CommonBackBindToolbarBinding toolBar, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.toolBar = toolBar;
        setContainedBinding(this.toolBar);
        this.viewpager = viewpager;
    }

    /**
     * The subclass decides whether setting the toolbar schedules a rebind.
     */
    public abstract void setToolbar(@Nullable ToolBar Toolbar);

    /**
     * Returns the value last stored by the subclass setter, or null if none was stored.
     */
    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    @NonNull
    public static ActivityMerchandistManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component; attachToRoot has the same meaning as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the DataBindingComponent instance as an Object.
     */
    @NonNull
    @Deprecated
    public static ActivityMerchandistManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMerchandistManageBinding>inflateInternal(inflater, R.layout.activity_merchandist_manage, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root is not attached anywhere.
     */
    @NonNull
    public static ActivityMerchandistManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the DataBindingComponent instance as an Object.
     */
    @NonNull
    @Deprecated
    public static ActivityMerchandistManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMerchandistManageBinding>inflateInternal(inflater, R.layout.activity_merchandist_manage, null, false, component);
    }

    /**
     * Binds to a view already inflated from this layout, instead of inflating a new one.
     */
    public static ActivityMerchandistManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the DataBindingComponent instance as an Object.
     */
    @Deprecated
    public static ActivityMerchandistManageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from activity_merchandist_manage.
        return (ActivityMerchandistManageBinding)bind(component, view, R.layout.activity_merchandist_manage);
    }
}
