/*
 * Declares the view fields and bindable variables for the activity_integral_merchant_list layout,
 * plus static inflate and bind factories that return its binding. The constructor receives every
 * view already located by a subclass such as ActivityIntegralMerchantListBindingImpl and links the
 * included toolbar binding as a child. Variable setters are abstract so the subclass can set its
 * dirty bits and schedule rebinds, while the getters just return the protected fields those
 * setters write.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivityIntegralMerchantListBinding extends ViewDataBinding {
    /**
     * Each view reference is assigned once in the constructor and stays the same for the life of
     * the binding.
     */
    @NonNull
    public final android.widget.Button bnConversion;
    @NonNull
    public final android.widget.ImageView ivGood;
    @NonNull
    public final android.widget.LinearLayout llLayout;
    @NonNull
    public final android.view.View ltLoadRefresh;
    @NonNull
    public final android.widget.LinearLayout ltLoadfail;
    @NonNull
    public final com.handmark.pulltorefresh.library.PullToRefreshListView lwGoodList;
    @NonNull
    public final android.widget.RelativeLayout rlBackgroundItem;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout stRefreshLayout;
    /**
     * Binding for the included common toolbar layout; it keeps its own variables and pending work,
     * which the subclass drives.
     */
    @NonNull
    public final com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding toolBar;
    @NonNull
    public final android.widget.TextView tvLoadfail;
    @NonNull
    public final android.widget.TextView twAmount;
    @NonNull
    public final android.widget.TextView twName;
    @NonNull
    public final android.widget.TextView twPhone;
    @Bindable
    protected com.ixderio.haifu.haifu.base.modle.common.ToolBar mToolbar;
    @Bindable
    protected com.ixderio.haifu.haifu.base.modle.showerror.ShowBean mShowbean;
    @Bindable
    protected com.ixderio.haifu.haifu.base.modle.member.shop.Integral mIntegral;
    @Bindable
    protected com.ixderio.haifu.haifu.base.modle.member.Member mMember;
    @Bindable
    protected com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils mStr;

    /**
     * _localFieldCount is the number of observable slots the subclass uses with
     * updateRegistration; ActivityIntegralMerchantListBindingImpl passes 3.
     */
    protected ActivityIntegralMerchantListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button bnConversion
        , android.widget.ImageView ivGood
        , android.widget.LinearLayout llLayout
        , android.view.View ltLoadRefresh
        , android.widget.LinearLayout ltLoadfail
        , com.handmark.pulltorefresh.library.PullToRefreshListView lwGoodList
        , android.widget.RelativeLayout rlBackgroundItem
        , android.support.v4.widget.SwipeRefreshLayout stRefreshLayout
        , com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding toolBar
        , android.widget.TextView tvLoadfail
        , android.widget.TextView twAmount
        , android.widget.TextView twName
        , android.widget.TextView twPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bnConversion = bnConversion;
        this.ivGood = ivGood;
        this.llLayout = llLayout;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.lwGoodList = lwGoodList;
        this.rlBackgroundItem = rlBackgroundItem;
        this.stRefreshLayout = stRefreshLayout;
        this.toolBar = toolBar;
        // Makes this binding the container of the included toolbar binding, so the two are tied
        // together rather than run as separate bindings.
        setContainedBinding(this.toolBar);
        this.tvLoadfail = tvLoadfail;
        this.twAmount = twAmount;
        this.twName = twName;
        this.twPhone = twPhone;
    }
    /**
     * Implemented by the subclass, which registers the ToolBar for change tracking, sets its dirty
     * bit and schedules a rebind.
     */
    public abstract void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar);
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.common.ToolBar getToolbar() {
        return mToolbar;
    }
    public abstract void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean showbean);
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.showerror.ShowBean getShowbean() {
        return mShowbean;
    }
    public abstract void setIntegral(@Nullable com.ixderio.haifu.haifu.base.modle.member.shop.Integral integral);
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.member.shop.Integral getIntegral() {
        return mIntegral;
    }
    /**
     * Implemented by the subclass, which stores the member, marks bit 0x10 and schedules a rebind
     * so the name, mobile and score texts refresh.
     */
    public abstract void setMember(@Nullable com.ixderio.haifu.haifu.base.modle.member.Member member);
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.member.Member getMember() {
        return mMember;
    }
    public abstract void setStr(@Nullable com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils str);
    @Nullable
    public com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils getStr() {
        return mStr;
    }

    /**
     * Uses the default binding component from DataBindingUtil; root and attachToRoot have the same
     * meaning as in LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityIntegralMerchantListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityIntegralMerchantListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout by its resource id and casts the resulting binding
        // to this type.
        return (ActivityIntegralMerchantListBinding)ViewDataBinding.inflateInternal(inflater, com.ixderio.haifu.haifu.R.layout.activity_integral_merchant_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityIntegralMerchantListBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout is inflated detached, with a null root and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityIntegralMerchantListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityIntegralMerchantListBinding)ViewDataBinding.inflateInternal(inflater, com.ixderio.haifu.haifu.R.layout.activity_integral_merchant_list, null, false, bindingComponent);
    }
    /**
     * Binds a view that was already inflated from this layout, using the default component.
     */
    public static ActivityIntegralMerchantListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityIntegralMerchantListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for the given view against this layout id and casts it to this
        // type.
        return (ActivityIntegralMerchantListBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.activity_integral_merchant_list);
    }
}
