/*
 * Holds typed references to the views of the activity_member_record_list layout, plus two bindable
 * variables, search and view, that the layout reads. Callers get an instance through one of the
 * static inflate or bind methods, and each of them passes this layout's resource id to
 * ViewDataBinding. The concrete subclass passes the located views into the protected constructor
 * and implements the abstract setters. The getters return the protected fields directly, so a
 * value shows up only after the subclass setter has stored it.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;

/**
 * Abstract so that a layout-specific subclass supplies setSearch, setView and the logic that
 * applies them to views. Each view field is public final and assigned exactly once, in the
 * constructor.
 */
public abstract class ActivityMemberRecordListBinding extends ViewDataBinding {
    @NonNull
    public final TextView cutLineHorizontal;
    @NonNull
    public final EditText etSearchInputClick;
    @NonNull
    public final ImageView iwAddview;
    @NonNull
    public final ImageView iwBack;
    @NonNull
    public final ImageView iwSearchview;
    @NonNull
    public final LinearLayout llOrderStatus;
    /**
     * Typed as a plain View, so callers must cast it before using anything beyond the View
     * methods.
     */
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final LinearLayout ltLoadfail;
    @NonNull
    public final RelativeLayout ltTitle;
    @NonNull
    public final PullToRefreshListView lwOrderlist;
    @NonNull
    public final TextView spinnertime;
    @NonNull
    public final SwipeRefreshLayout stRefreshLayout;
    @NonNull
    public final TextView tvLoadfail;
    @NonNull
    public final TextView tvStorename;
    @NonNull
    public final TextView twCancel;
    @NonNull
    public final TextView twOrderStatus;
    @NonNull
    public final TextView twOrderType;
    /**
     * A boxed Boolean that may be null; the subclass unboxes null as false when it works out
     * visibility.
     */
    @Bindable
    protected Boolean mSearch;
    @Bindable
    protected View mView;

    /**
     * Stores the views the subclass has already located, in parameter order. _localFieldCount
     * tells ViewDataBinding how many observable fields to track; the subclass passes 0 for this
     * layout.
     */
    protected ActivityMemberRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cutLineHorizontal, EditText etSearchInputClick, ImageView iwAddview, ImageView iwBack, ImageView iwSearchview, LinearLayout llOrderStatus, View ltLoadRefresh, LinearLayout ltLoadfail, RelativeLayout ltTitle, PullToRefreshListView lwOrderlist, TextView spinnertime, SwipeRefreshLayout stRefreshLayout, TextView tvLoadfail, TextView tvStorename, TextView twCancel, TextView twOrderStatus, TextView twOrderType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cutLineHorizontal = cutLineHorizontal;
        this.etSearchInputClick = etSearchInputClick;
        this.iwAddview = iwAddview;
        this.iwBack = iwBack;
        this.iwSearchview = iwSearchview;
        this.llOrderStatus = llOrderStatus;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.ltTitle = ltTitle;
        this.lwOrderlist = lwOrderlist;
        this.spinnertime = spinnertime;
        this.stRefreshLayout = stRefreshLayout;
        this.tvLoadfail = tvLoadfail;
        this.tvStorename = tvStorename;
        this.twCancel = twCancel;
        this.twOrderStatus = twOrderStatus;
        this.twOrderType = twOrderType;
    }

    /**
     * The subclass stores the value, marks it dirty, notifies observers and schedules a rebind
     * that toggles the search-related views.
     */
    public abstract void setSearch(@Nullable Boolean Search);

    @Nullable
    public Boolean getSearch() {
        return mSearch;
    }

    /**
     * The subclass only stores this value; setting it schedules no rebind.
     */
    public abstract void setView(@Nullable View View);

    @Nullable
    public View getView() {
        return mView;
    }

    /**
     * attachToRoot has the same meaning as in LayoutInflater.inflate; the default binding
     * component is filled in.
     */
    @NonNull
    public static ActivityMemberRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the DataBindingComponent instance as an Object.
     */
    @NonNull
    @Deprecated
    public static ActivityMemberRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here, so the layout id is named in one place per parent or
        // no-parent variant.
        return ViewDataBinding.<ActivityMemberRecordListBinding>inflateInternal(inflater, R.layout.activity_member_record_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the new hierarchy has no parent layout params
     * until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityMemberRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the DataBindingComponent instance as an Object.
     */
    @NonNull
    @Deprecated
    public static ActivityMemberRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMemberRecordListBinding>inflateInternal(inflater, R.layout.activity_member_record_list, null, false, component);
    }

    /**
     * For a view that was already inflated from this layout; it reuses that view instead of
     * inflating a new one.
     */
    public static ActivityMemberRecordListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the DataBindingComponent instance as an Object.
     */
    @Deprecated
    public static ActivityMemberRecordListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from activity_member_record_list, the layout id
        // passed here.
        return (ActivityMemberRecordListBinding)bind(component, view, R.layout.activity_member_record_list);
    }
}
