/*
 * Gives typed access to the views of the rv_coupon_center layout. It holds two bindable values, a
 * MemberCoupon detail and a View. Inflation goes through ViewDataBinding.inflateInternal with that
 * layout id, and bind attaches to an existing view. Both paths resolve to a concrete subclass,
 * which receives the five named views through the protected constructor. The two values are
 * written through the abstract setters and read back through getDetail and getView. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.member.coupon.MemberCoupon;

/**
 * Subclasses must implement setView and setDetail; the five view fields are final and set once in
 * the constructor.
 */
public abstract class RvCouponCenterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    /**
     * Declared as a TextView, so callers must use it as one.
     */
    @NonNull
    public final TextView ivLine;
    @NonNull
    public final LinearLayout llCouponThird;
    @NonNull
    public final RelativeLayout rlDivide;
    @NonNull
    public final TextView tvName;
    @Bindable
    protected View mView;
    /**
     * Holds the coupon last passed to setDetail, null until then; getDetail returns it unchanged.
     */
    @Bindable
    protected MemberCoupon mDetail;

    /**
     * Views arrive already cast; _localFieldCount is handed straight to ViewDataBinding.
     */
    protected RvCouponCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivIcon, TextView ivLine, LinearLayout llCouponThird, RelativeLayout rlDivide,
        TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.ivLine = ivLine;
        this.llCouponThird = llCouponThird;
        this.rlDivide = rlDivide;
        this.tvName = tvName;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    public abstract void setDetail(@Nullable MemberCoupon detail);

    @Nullable
    public MemberCoupon getDetail() {
        return mDetail;
    }

    @NonNull
    public static RvCouponCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RvCouponCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates rv_coupon_center into root, attaching only when attachToRoot is true.
        return (RvCouponCenterBinding)ViewDataBinding.<RvCouponCenterBinding>inflateInternal(inflater, R.layout.rv_coupon_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvCouponCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RvCouponCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attach false returns a detached tree.
        return (RvCouponCenterBinding)ViewDataBinding.<RvCouponCenterBinding>inflateInternal(inflater, R.layout.rv_coupon_center, null, false, bindingComponent);
    }
    public static RvCouponCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RvCouponCenterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Finds the binding for a view already inflated from rv_coupon_center.
        return (RvCouponCenterBinding)bind(bindingComponent, view, R.layout.rv_coupon_center);
    }
}
