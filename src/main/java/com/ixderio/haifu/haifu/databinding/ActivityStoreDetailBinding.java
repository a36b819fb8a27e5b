/*
 * Declares the binding for the activity_store_detail layout: public final references to its image,
 * text, layout and scrolling views, and one bindable StoreDetail variable whose setter is left
 * abstract for a concrete subclass. The static inflate and bind methods create a binding for
 * R.layout.activity_store_detail or attach one to an existing view. They pass DataBindingUtil's
 * default component when the caller gives none.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.store.StoreDetail;

public abstract class ActivityStoreDetailBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout activityStoreDetail;
    @NonNull
    public final ImageView iwLoadfail;
    @NonNull
    public final ImageView iwQrcodeImageLagre;
    @NonNull
    public final ImageView iwStoreLocation;
    @NonNull
    public final ImageView iwStorePhone;
    @NonNull
    public final ImageView iwStoreQrcode;
    @NonNull
    public final ImageView iwStorelogo;
    @NonNull
    public final LinearLayout ltEnlarge;
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final LinearLayout ltLoadfail;
    @NonNull
    public final SwipeRefreshLayout stRefreshLayout;
    @NonNull
    public final NestedScrollView swQrcodeDetail;
    @NonNull
    public final TextView twLoadfail;
    @NonNull
    public final TextView twStoreAddress;
    @NonNull
    public final TextView twStoreName;
    @NonNull
    public final TextView twStoreQrcodeName;
    /**
     * Written only by the subclass's setDetail; getDetail returns it unchanged.
     */
    @Bindable
    protected StoreDetail mDetail;

    /**
     * Stores the view references handed in by the subclass after the base class is set up with the
     * component, root and observable slot count; unlike the search binding, it holds no included
     * layout binding.
     */
    protected ActivityStoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout activityStoreDetail, ImageView iwLoadfail, ImageView iwQrcodeImageLagre,
        ImageView iwStoreLocation, ImageView iwStorePhone, ImageView iwStoreQrcode,
        ImageView iwStorelogo, LinearLayout ltEnlarge, View ltLoadRefresh, LinearLayout ltLoadfail,
        SwipeRefreshLayout stRefreshLayout, NestedScrollView swQrcodeDetail, TextView twLoadfail,
        TextView twStoreAddress, TextView twStoreName, TextView twStoreQrcodeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityStoreDetail = activityStoreDetail;
        this.iwLoadfail = iwLoadfail;
        this.iwQrcodeImageLagre = iwQrcodeImageLagre;
        this.iwStoreLocation = iwStoreLocation;
        this.iwStorePhone = iwStorePhone;
        this.iwStoreQrcode = iwStoreQrcode;
        this.iwStorelogo = iwStorelogo;
        this.ltEnlarge = ltEnlarge;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.stRefreshLayout = stRefreshLayout;
        this.swQrcodeDetail = swQrcodeDetail;
        this.twLoadfail = twLoadfail;
        this.twStoreAddress = twStoreAddress;
        this.twStoreName = twStoreName;
        this.twStoreQrcodeName = twStoreQrcodeName;
    }

    /**
     * Implemented by the concrete binding, which decides how a new detail reaches the views.
     */
    public abstract void setDetail(@Nullable StoreDetail detail);

    @Nullable
    public StoreDetail getDetail() {
        return mDetail;
    }

    /**
     * Inflates under root, attaching only when attachToRoot is true, and casts the result to this
     * type.
     */
    @NonNull
    public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityStoreDetailBinding)inflateInternal(inflater, R.layout.activity_store_detail, root, attachToRoot, component);
    }

    /**
     * Parentless inflation with a null root and no attachment, so the caller must add the returned
     * root view.
     */
    @NonNull
    public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityStoreDetailBinding)inflateInternal(inflater, R.layout.activity_store_detail, null, false, component);
    }

    /**
     * Binds an already inflated activity_store_detail view instead of inflating a new one.
     */
    public static ActivityStoreDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStoreDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityStoreDetailBinding)bind(component, view, R.layout.activity_store_detail);
    }
}
