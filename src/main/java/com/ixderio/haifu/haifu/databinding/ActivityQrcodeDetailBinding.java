/*
 * A typed base for the activity_qrcode_detail layout. It keeps eight views as public final fields
 * and holds one bindable QRCode variable in mQrcode. A concrete subclass stores the variable in
 * setQrcode, and getQrcode reads it back. Static inflate and bind overloads load or attach the
 * layout through ViewDataBinding, and the versions without a component use DataBindingUtil's
 * default component.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.base.modle.qrcode.QRCode;

public abstract class ActivityQrcodeDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout activityQrcodeDetail;
    @NonNull
    public final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem itemCloudSpeak;
    @NonNull
    public final android.widget.ImageView iwLoadfail;
    @NonNull
    public final android.widget.ImageView iwQrcodeImage;
    @NonNull
    public final android.view.View ltLoadRefresh;
    @NonNull
    public final android.widget.LinearLayout ltLoadfail;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout stRefreshLayout;
    @NonNull
    public final android.widget.TextView twLoadfail;
    @Bindable
    protected QRCode mQrcode;

    /**
     * The subclass passes the eight views in this order, and each is stored once in a final field.
     */
    protected ActivityQrcodeDetailBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout activityQrcodeDetail
        , com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem itemCloudSpeak
        , android.widget.ImageView iwLoadfail
        , android.widget.ImageView iwQrcodeImage
        , android.view.View ltLoadRefresh
        , android.widget.LinearLayout ltLoadfail
        , android.support.v4.widget.SwipeRefreshLayout stRefreshLayout
        , android.widget.TextView twLoadfail
    ) {
        super(bindingComponent, root, localFieldCount);
        this.activityQrcodeDetail = activityQrcodeDetail;
        this.itemCloudSpeak = itemCloudSpeak;
        this.iwLoadfail = iwLoadfail;
        this.iwQrcodeImage = iwQrcodeImage;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.stRefreshLayout = stRefreshLayout;
        this.twLoadfail = twLoadfail;
    }
    /**
     * Abstract, so the subclass can mark its own dirty bits and schedule a rebind whenever the
     * value is replaced.
     */
    public abstract void setQrcode(@Nullable QRCode qrcode);
    @Nullable
    public QRCode getQrcode() {
        // Returns the last value given to setQrcode, or null before any call.
        return mQrcode;
    }

    @NonNull
    public static ActivityQrcodeDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityQrcodeDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_qrcode_detail into root, attaching it only when attachToRoot is true,
        // and casts the result.
        return (ActivityQrcodeDetailBinding)ViewDataBinding.inflateInternal(inflater, com.ixderio.haifu.haifu.R.layout.activity_qrcode_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityQrcodeDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityQrcodeDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attachToRoot produce a detached view tree.
        return (ActivityQrcodeDetailBinding)ViewDataBinding.inflateInternal(inflater, com.ixderio.haifu.haifu.R.layout.activity_qrcode_detail, null, false, component);
    }
    public static ActivityQrcodeDetailBinding bind(@NonNull android.view.View view) {
        // Binds to an already inflated view instead of creating one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityQrcodeDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Resolves the binding for the given view against the activity_qrcode_detail layout id.
        return (ActivityQrcodeDetailBinding)bind(component, view, com.ixderio.haifu.haifu.R.layout.activity_qrcode_detail);
    }
}
