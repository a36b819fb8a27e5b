/*
 * Holds typed references to the views of the activity_member_three layout, plus two bindable
 * variables: toolbar, a ToolBar, and showbean, a ShowBean. The static inflate and bind methods all
 * pass this layout's resource id to ViewDataBinding. The concrete subclass passes the located
 * views into the protected constructor and implements both abstract setters. The getters return
 * whatever the subclass setter last stored.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.ixderio.haifu.haifu.base.ui.EditTextClear;

/**
 * Abstract so that a layout-specific subclass supplies the setters and the binding logic. Each
 * view field is assigned exactly once, in the constructor.
 */
public abstract class ActivityMemberThreeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iwAdd;
    @NonNull
    public final ImageView iwBack;
    @NonNull
    public final LinearLayout ltLayout;
    /**
     * Typed as a plain View, so callers must cast it before using anything beyond the View
     * methods.
     */
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final LinearLayout ltLoadfail;
    @NonNull
    public final LinearLayout ltTotalItem;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout stRefreshLayout;
    @NonNull
    public final TextView tvLoadfail;
    @NonNull
    public final TextView twCancel;
    /**
     * Typed as the application's EditTextClear, so the element at this slot in the layout must be
     * that class for the subclass cast to succeed.
     */
    @NonNull
    public final EditTextClear twQrcodeMsg;
    @NonNull
    public final TextView twQrcodeMsgShow;
    @NonNull
    public final TextView twTotalItem;
    @Bindable
    protected ToolBar mToolbar;
    @Bindable
    protected ShowBean mShowbean;

    /**
     * Stores the located views in parameter order. The subclass passes 2 as _localFieldCount, one
     * slot each for toolbar and showbean.
     */
    protected ActivityMemberThreeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iwAdd, ImageView iwBack, LinearLayout ltLayout, View ltLoadRefresh, LinearLayout ltLoadfail, LinearLayout ltTotalItem, RecyclerView recyclerView, SwipeRefreshLayout stRefreshLayout, TextView tvLoadfail, TextView twCancel, EditTextClear twQrcodeMsg, TextView twQrcodeMsgShow, TextView twTotalItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iwAdd = iwAdd;
        this.iwBack = iwBack;
        this.ltLayout = ltLayout;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.ltTotalItem = ltTotalItem;
        this.recyclerView = recyclerView;
        this.stRefreshLayout = stRefreshLayout;
        this.tvLoadfail = tvLoadfail;
        this.twCancel = twCancel;
        this.twQrcodeMsg = twQrcodeMsg;
        this.twQrcodeMsgShow = twQrcodeMsgShow;
        this.twTotalItem = twTotalItem;
    }

    /**
     * The subclass implementation only stores the value.
     */
    public abstract void setToolbar(@Nullable ToolBar Toolbar);

    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    /**
     * The subclass implementation only stores the value.
     */
    public abstract void setShowbean(@Nullable ShowBean Showbean);

    @Nullable
    public ShowBean getShowbean() {
        return mShowbean;
    }

    @NonNull
    public static ActivityMemberThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component; attachToRoot has the same meaning as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the DataBindingComponent instance as an Object.
     */
    @NonNull
    @Deprecated
    public static ActivityMemberThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads with a parent end here, with the layout id fixed to
        // activity_member_three.
        return ViewDataBinding.<ActivityMemberThreeBinding>inflateInternal(inflater, R.layout.activity_member_three, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root is not attached and has no parent layout
     * params.
     */
    @NonNull
    public static ActivityMemberThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the DataBindingComponent instance as an Object.
     */
    @NonNull
    @Deprecated
    public static ActivityMemberThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMemberThreeBinding>inflateInternal(inflater, R.layout.activity_member_three, null, false, component);
    }

    /**
     * Binds to a view already inflated from this layout, instead of inflating a new one.
     */
    public static ActivityMemberThreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the DataBindingComponent instance as an Object.
     */
    @Deprecated
    public static ActivityMemberThreeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from activity_member_three.
        return (ActivityMemberThreeBinding)bind(component, view, R.layout.activity_member_three);
    }
}
