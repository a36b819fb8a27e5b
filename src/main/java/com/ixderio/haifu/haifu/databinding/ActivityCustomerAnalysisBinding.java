/*
 * Gives typed access to the views of layout activity_customer_analysis and holds one bindable
 * EmployeeDetail value. Callers get an instance from the static inflate or bind methods, which
 * pass the layout id to the data binding library and cast the result to this type. The concrete
 * subclass supplies setDetail and the binding logic. The constructor fills the view fields once
 * and they are never reassigned, so they stay valid for the life of the binding.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.statistics.statistics.LoadingLinearLayout;
import com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail;

public abstract class ActivityCustomerAnalysisBinding extends android.databinding.ViewDataBinding {
    /**
     * Current Detail value: null until setDetail assigns it, and getDetail returns it unchanged.
     */
    @Nullable
    @Bindable
    protected EmployeeDetail mDetail;

    /**
     * Takes every view the subclass has already located, in this fixed order. localFieldCount goes
     * unchanged to the base constructor.
     */
    protected ActivityCustomerAnalysisBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iwBack
        , ImageView iwLoadfail
        , LoadingLinearLayout llLoading
        , View ltLoadRefresh
        , LinearLayout ltLoadfail
        , SwipeRefreshLayout refreshLayout1
        , SwipeRefreshLayout refreshLayout2
        , NestedScrollView scrollview
        , TextView twLoadfail
        , TextView twPrice
        , TextView twStorename
        , WebView wwOne
        , WebView wwTwo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iwBack = iwBack;
        this.iwLoadfail = iwLoadfail;
        this.llLoading = llLoading;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.refreshLayout1 = refreshLayout1;
        this.refreshLayout2 = refreshLayout2;
        this.scrollview = scrollview;
        this.twLoadfail = twLoadfail;
        this.twPrice = twPrice;
        this.twStorename = twStorename;
        this.wwOne = wwOne;
        this.wwTwo = wwTwo;
    }
    /**
     * Views are public final fields, so callers reach them directly without findViewById. Each is
     * assigned once, in the constructor.
     */
    @NonNull
    public final ImageView iwBack;
    @NonNull
    public final ImageView iwLoadfail;
    @NonNull
    public final LoadingLinearLayout llLoading;
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final LinearLayout ltLoadfail;
    /**
     * refreshLayout1 and refreshLayout2 have the same type, so swapping them in the constructor
     * call would still compile but wire the wrong view.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout1;
    @NonNull
    public final SwipeRefreshLayout refreshLayout2;
    @NonNull
    public final NestedScrollView scrollview;
    @NonNull
    public final TextView twLoadfail;
    @NonNull
    public final TextView twPrice;
    @NonNull
    public final TextView twStorename;
    /**
     * wwOne and wwTwo also share a type, so their argument order in the constructor must match the
     * layout slots.
     */
    @NonNull
    public final WebView wwOne;
    @NonNull
    public final WebView wwTwo;
    /**
     * Left abstract so the subclass decides whether a new value marks the binding dirty and
     * schedules a rebind.
     */
    public abstract void setDetail(@Nullable com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail Detail);
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail getDetail() {
        // Returns the stored reference itself, so changes made through it change what the binding
        // holds.
        return mDetail;
    }
    @NonNull
    public static ActivityCustomerAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_customer_analysis, root, attachToRoot, component)
     */
    @Deprecated
    @NonNull
    public static ActivityCustomerAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding the library builds for
        // R.layout.activity_customer_analysis is this class or a subclass of it.
        return (ActivityCustomerAnalysisBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_customer_analysis, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCustomerAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_customer_analysis, null, false, component)
     */
    @Deprecated
    @NonNull
    public static ActivityCustomerAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityCustomerAnalysisBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_customer_analysis, null, false, component);
    }
    public static ActivityCustomerAnalysisBinding bind(@NonNull View view) {
        // Wraps a view hierarchy of this layout that already exists instead of inflating a new
        // one, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityCustomerAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the base class's static bind with this layout id, which chooses the binding
        // class for the view.
        return (ActivityCustomerAnalysisBinding)bind(component, view, R.layout.activity_customer_analysis);
    }
}
