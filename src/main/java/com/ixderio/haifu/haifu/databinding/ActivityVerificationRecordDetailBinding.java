/*
 * Declares the typed binding for activity_verification_record_detail. It holds five view
 * references, a nested binding for an included toolbar layout, and three bindable variables whose
 * setters a subclass supplies. Its inflate and bind overloads take the same route as the record
 * binding above: they pass this layout's resource id, use the default component when none is
 * given, and cast the result.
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
import com.ixderio.haifu.haifu.base.modle.member.verificationrecord.VerificationDetailBean;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public abstract class ActivityVerificationRecordDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llLayout;
    @NonNull
    public final LinearLayout ltLoad;
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final SwipeRefreshLayout stRefreshLayout;
    /**
     * A binding object for the included layout rather than a plain view, so the toolbar's own
     * views are reached through it.
     */
    @NonNull
    public final CommonBackBindToolbarBinding toolBar;
    @NonNull
    public final TextView tvLoadfail;
    /**
     * These variables stay null until a subclass setter assigns them, and each getter returns the
     * last assigned value.
     */
    @Bindable
    protected ToolBar mToolbar;
    @Bindable
    protected ShowBean mShowbean;
    @Bindable
    protected VerificationDetailBean mDetail;

    protected ActivityVerificationRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                      LinearLayout llLayout, LinearLayout ltLoad, View ltLoadRefresh, SwipeRefreshLayout stRefreshLayout, CommonBackBindToolbarBinding toolBar, TextView tvLoadfail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llLayout = llLayout;
        this.ltLoad = ltLoad;
        this.ltLoadRefresh = ltLoadRefresh;
        this.stRefreshLayout = stRefreshLayout;
        this.toolBar = toolBar;
        // Links the included toolbar binding to this one as its container, so this binding drives
        // the child's pending bindings. It reads this.toolBar, so it must come after that
        // assignment.
        setContainedBinding(this.toolBar);
        this.tvLoadfail = tvLoadfail;
    }

    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    public abstract void setToolbar(@Nullable ToolBar toolbar);

    @Nullable
    public ShowBean getShowbean() {
        return mShowbean;
    }

    public abstract void setShowbean(@Nullable ShowBean showbean);

    @Nullable
    public VerificationDetailBean getDetail() {
        return mDetail;
    }

    /**
     * Abstract, so the concrete subclass defines what else happens when the detail bean is set.
     */
    public abstract void setDetail(@Nullable VerificationDetailBean detail);

    @NonNull
    public static ActivityVerificationRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityVerificationRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while activity_verification_record_detail maps to this binding type;
        // otherwise it throws ClassCastException.
        return (ActivityVerificationRecordDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_verification_record_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVerificationRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityVerificationRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller must attach the returned root
        // view itself.
        return (ActivityVerificationRecordDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_verification_record_detail, null, false, component);
    }

    public static ActivityVerificationRecordDetailBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityVerificationRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_verification_record_detail, or the cast fails.
        return (ActivityVerificationRecordDetailBinding) bind(component, view, R.layout.activity_verification_record_detail);
    }
}
