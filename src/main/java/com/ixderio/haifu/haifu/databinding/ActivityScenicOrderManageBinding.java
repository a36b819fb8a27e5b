/*
 * Gives typed access to the views of the activity_scenic_order_manage layout and to one bindable
 * ToolBar value. The static inflate overloads build the view tree from that layout, while the bind
 * overloads wrap a view tree that already exists. Both go through the data-binding library, which
 * creates a concrete subclass and passes each located view into the constructor. The view fields
 * are fixed once they are set there, and setToolbar is left to the subclass, which decides what a
 * new value triggers.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public abstract class ActivityScenicOrderManageBinding extends android.databinding.ViewDataBinding {
    /**
     * Backing value for getToolbar. Only subclasses write it, and the Bindable mark lets the
     * library name it in change notices.
     */
    @android.databinding.Bindable
    protected ToolBar mToolbar;
    /**
     * Each view field below is final and is set only in the constructor, so it points at the same
     * view for the whole life of this binding.
     */
    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final android.widget.LinearLayout filterStatus;
    @NonNull
    public final android.widget.LinearLayout filterStore;
    @NonNull
    public final android.widget.LinearLayout filterTime;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivFunction;
    @NonNull
    public final android.view.View ltLoadRefresh;
    @NonNull
    public final android.widget.LinearLayout ltLoadfail;
    @NonNull
    public final com.handmark.pulltorefresh.library.PullToRefreshListView lwIntegralList;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout stRefreshLayout;
    @NonNull
    public final android.widget.RelativeLayout toolBar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final android.widget.TextView tvLoadfail;
    @NonNull
    public final android.widget.TextView tvSearchCancel;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvZld;

    /**
     * localFieldCount tells the base class how many observed values the subclass may register. The
     * views arrive already looked up, in the order of the parameters below.
     */
    protected ActivityScenicOrderManageBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.EditText etSearch
        , android.widget.LinearLayout filterStatus
        , android.widget.LinearLayout filterStore
        , android.widget.LinearLayout filterTime
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivFunction
        , android.view.View ltLoadRefresh
        , android.widget.LinearLayout ltLoadfail
        , com.handmark.pulltorefresh.library.PullToRefreshListView lwIntegralList
        , android.support.v4.widget.SwipeRefreshLayout stRefreshLayout
        , android.widget.RelativeLayout toolBar
        , android.widget.TextView toolbarTitle
        , android.widget.TextView tvLoadfail
        , android.widget.TextView tvSearchCancel
        , android.widget.TextView tvStatus
        , android.widget.TextView tvTime
        , android.widget.TextView tvZld
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etSearch = etSearch;
        this.filterStatus = filterStatus;
        this.filterStore = filterStore;
        this.filterTime = filterTime;
        this.ivBack = ivBack;
        this.ivFunction = ivFunction;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.lwIntegralList = lwIntegralList;
        this.stRefreshLayout = stRefreshLayout;
        this.toolBar = toolBar;
        this.toolbarTitle = toolbarTitle;
        this.tvLoadfail = tvLoadfail;
        this.tvSearchCancel = tvSearchCancel;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvZld = tvZld;
    }
    /**
     * Abstract, so the concrete subclass chooses whether storing a value also registers for its
     * changes and schedules a rebind.
     */
    public abstract void setToolbar(@Nullable ToolBar Toolbar);
    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }
    @NonNull
    public static ActivityScenicOrderManageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityScenicOrderManageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout for root. When attachToRoot is false, the new tree takes its layout
        // parameters from root but is not added to it.
        return android.databinding.ViewDataBinding.<ActivityScenicOrderManageBinding>inflateInternal(inflater, R.layout.activity_scenic_order_manage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityScenicOrderManageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityScenicOrderManageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attaching, the returned tree stands alone and the caller must add
        // it to a view hierarchy.
        return android.databinding.ViewDataBinding.<ActivityScenicOrderManageBinding>inflateInternal(inflater, R.layout.activity_scenic_order_manage, null, false, bindingComponent);
    }
    public static ActivityScenicOrderManageBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from this layout instead of inflating a new tree.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityScenicOrderManageBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The library's bind looks up the binding for this layout id and returns the general
        // binding type, hence the cast.
        return (ActivityScenicOrderManageBinding)bind(bindingComponent, view, R.layout.activity_scenic_order_manage);
    }
}
