/*
 * Declares the binding for the activity_search layout: public final references to its views, the
 * nested SearchHeadBinding for the included search header, and two bindable variables, a
 * SearchHandlers handler and a ShowBean. The setters are abstract and left to a concrete subclass.
 * The static inflate and bind methods create or attach the binding for R.layout.activity_search,
 * falling back to DataBindingUtil's default component when none is passed.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.search.SearchHandlers;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.ixderio.haifu.haifu.base.ui.FlowLayout;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout activitySearch;
    @NonNull
    public final TextView cutLineHorizontal;
    @NonNull
    public final ImageView deleteImage;
    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final LinearLayout llHistory;
    @NonNull
    public final LinearLayout llHistoryS;
    @NonNull
    public final LinearLayout llIntegralStatus;
    @NonNull
    public final LinearLayout llLayout;
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final LinearLayout ltLoadfail;
    @NonNull
    public final LinearLayout ltTitle;
    @NonNull
    public final PullToRefreshListView lwList;
    @NonNull
    public final SearchHeadBinding searchHead;
    @NonNull
    public final TextView spinnertime;
    @NonNull
    public final SwipeRefreshLayout stRefreshLayout;
    @NonNull
    public final TextView tvLoadfail;
    @NonNull
    public final TextView twIntegralStatus;
    @NonNull
    public final TextView twIntegralType;
    /**
     * Backing fields returned by the getters; only the subclass setters write them.
     */
    @Bindable
    protected SearchHandlers mHandler;
    @Bindable
    protected ShowBean mShowbean;

    /**
     * Only stores the view references handed in by the subclass; _localFieldCount tells the base
     * class how many observable slots to reserve.
     */
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout activitySearch, TextView cutLineHorizontal, ImageView deleteImage,
        FlowLayout flowLayout, LinearLayout llHistory, LinearLayout llHistoryS,
        LinearLayout llIntegralStatus, LinearLayout llLayout, View ltLoadRefresh,
        LinearLayout ltLoadfail, LinearLayout ltTitle, PullToRefreshListView lwList,
        SearchHeadBinding searchHead, TextView spinnertime, SwipeRefreshLayout stRefreshLayout,
        TextView tvLoadfail, TextView twIntegralStatus, TextView twIntegralType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activitySearch = activitySearch;
        this.cutLineHorizontal = cutLineHorizontal;
        this.deleteImage = deleteImage;
        this.flowLayout = flowLayout;
        this.llHistory = llHistory;
        this.llHistoryS = llHistoryS;
        this.llIntegralStatus = llIntegralStatus;
        this.llLayout = llLayout;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.ltTitle = ltTitle;
        this.lwList = lwList;
        this.searchHead = searchHead;
        // Registering the included header as a contained binding routes its rebind requests
        // through this parent binding instead of letting it schedule them on its own.
        setContainedBinding(this.searchHead);
        this.spinnertime = spinnertime;
        this.stRefreshLayout = stRefreshLayout;
        this.tvLoadfail = tvLoadfail;
        this.twIntegralStatus = twIntegralStatus;
        this.twIntegralType = twIntegralType;
    }

    /**
     * Implemented by the concrete binding, which decides which views react to a new handler.
     */
    public abstract void setHandler(@Nullable SearchHandlers handler);

    @Nullable
    public SearchHandlers getHandler() {
        return mHandler;
    }

    public abstract void setShowbean(@Nullable ShowBean showbean);

    @Nullable
    public ShowBean getShowbean() {
        return mShowbean;
    }

    /**
     * Inflates activity_search under root; when attachToRoot is false, root only supplies layout
     * parameters, as with LayoutInflater.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Kept for callers that pass their own binding component; the other overloads pass the default
     * one.
     */
    @Deprecated
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySearchBinding)inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivitySearchBinding)inflateInternal(inflater, R.layout.activity_search, null, false, component);
    }

    /**
     * Attaches a binding to a view already inflated from activity_search instead of inflating a
     * new one.
     */
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
    }
}
