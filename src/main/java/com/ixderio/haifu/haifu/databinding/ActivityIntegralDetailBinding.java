/*
 * Declares the binding for the activity_integral_detail layout. It holds final references to the
 * layout's views that have ids, plus the included toolbar binding, and stores five bindable
 * variables. It also offers static inflate and bind factories. The getters only return the stored
 * fields, while the abstract setters are left to ActivityIntegralDetailBindingImpl, which records
 * the change and schedules a rebind. Each factory passes R.layout.activity_integral_detail to a
 * ViewDataBinding helper and casts the result to this type.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.shop.Integral;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

public abstract class ActivityIntegralDetailBinding extends ViewDataBinding {
    @NonNull
    public final CommonViewItem cmMemCardNum;
    @NonNull
    public final CommonViewItem cmMemPhone;
    @NonNull
    public final CommonViewItem cmStore;
    @NonNull
    public final CommonViewItem cmTime;
    @NonNull
    public final LinearLayout llLayout;
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final LinearLayout ltLoadfail;
    @NonNull
    public final SwipeRefreshLayout stRefreshLayout;
    @NonNull
    public final CommonBackBindToolbarBinding toolBar;
    @NonNull
    public final TextView tvLoadfail;
    /**
     * Backing fields for the bindable variables. The subclass setters assign them and its binding
     * pass reads them; the getters below do nothing but return them.
     */
    @Bindable
    protected Integral mIntegral;
    @Bindable
    protected View mView;
    @Bindable
    protected ToolBar mToolbar;
    @Bindable
    protected ShowBean mShowbean;
    @Bindable
    protected String mTime;

    /**
     * _localFieldCount is the number of observable slots the base class tracks for this binding;
     * the subclass passes 3. The view arguments arrive already found by the caller, so this
     * constructor only stores them.
     */
    protected ActivityIntegralDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonViewItem cmMemCardNum, CommonViewItem cmMemPhone, CommonViewItem cmStore, CommonViewItem cmTime, LinearLayout llLayout, View ltLoadRefresh, LinearLayout ltLoadfail, SwipeRefreshLayout stRefreshLayout, CommonBackBindToolbarBinding toolBar, TextView tvLoadfail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cmMemCardNum = cmMemCardNum;
        this.cmMemPhone = cmMemPhone;
        this.cmStore = cmStore;
        this.cmTime = cmTime;
        this.llLayout = llLayout;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.stRefreshLayout = stRefreshLayout;
        this.toolBar = toolBar;
        // Registers the included toolbar binding as a child of this one, so rebind requests raised
        // inside the child are routed through this binding.
        setContainedBinding(this.toolBar);
        this.tvLoadfail = tvLoadfail;
    }

    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    public abstract void setToolbar(@Nullable ToolBar Toolbar);

    @Nullable
    public ShowBean getShowbean() {
        return mShowbean;
    }

    public abstract void setShowbean(@Nullable ShowBean Showbean);

    @Nullable
    public Integral getIntegral() {
        return mIntegral;
    }

    public abstract void setIntegral(@Nullable Integral Integral);

    @Nullable
    public String getTime() {
        return mTime;
    }

    public abstract void setTime(@Nullable String Time);

    @Nullable
    public View getView() {
        return mView;
    }

    public abstract void setView(@Nullable View View);

    /**
     * Uses DataBindingUtil's default component, so callers that have no custom binding component
     * can inflate with just a parent and an attach flag.
     */
    @NonNull
    public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the layout into root, attaching it only when attachToRoot is true.
     * The cast assumes that the binding created for this layout is of this type.
     */
    @Deprecated
    @NonNull
    public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityIntegralDetailBinding) inflateInternal(inflater, R.layout.activity_integral_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and never attaches, so layout params that a parent would supply are
     * not applied.
     */
    @NonNull
    public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false are passed here, matching the one-argument overload above.
        return (ActivityIntegralDetailBinding) inflateInternal(inflater, R.layout.activity_integral_detail, null, false, component);
    }

    /**
     * For a view that is already inflated; it is expected to be the root of
     * activity_integral_detail.
     */
    public static ActivityIntegralDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityIntegralDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityIntegralDetailBinding)bind(component, view, R.layout.activity_integral_detail);
    }
}
