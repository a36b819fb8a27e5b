/*
 * Declares the typed binding for the activity_verification_record layout. It exposes fourteen view
 * references, which a subclass constructor passes in once, and five bindable variables whose
 * setters a subclass must supply. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout's resource id, and every bind overload ends in the base bind. Each of them uses
 * the default component when none is given and casts the result to this type.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.member.shop.Integral;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public abstract class ActivityVerificationRecordBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView iwBack;
    @NonNull
    public final LinearLayout llLayout;
    @NonNull
    public final LinearLayout ltLoad;
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final LinearLayout ltSearchInputClick;
    @NonNull
    public final RelativeLayout ltTitle;
    @NonNull
    public final RecyclerView rwGiftList;
    @NonNull
    public final SwipeRefreshLayout stRefreshLayout;
    @NonNull
    public final TextView tvLoadfail;
    @NonNull
    public final TextView twGiftTime;
    @NonNull
    public final TextView twRecord;
    @NonNull
    public final TextView twSearch;
    @NonNull
    public final TextView twSearchCancel;
    /**
     * The bindable variables start as null and only the subclass setters assign them, so a getter
     * called before its setter returns null.
     */
    @Bindable
    protected ToolBar mToolbar;
    @Bindable
    protected ShowBean mShowbean;
    @Bindable
    protected Integral mIntegral;
    @Bindable
    protected Member mMember;
    @Bindable
    protected ConstraintUtils mStr;

    /**
     * Stores each view reference exactly as passed. _localFieldCount tells the base class how many
     * observable fields the subclass will track.
     */
    protected ActivityVerificationRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                EditText etSearch, ImageView iwBack, LinearLayout llLayout, LinearLayout ltLoad, View ltLoadRefresh, LinearLayout ltSearchInputClick, RelativeLayout ltTitle, RecyclerView rwGiftList, SwipeRefreshLayout stRefreshLayout, TextView tvLoadfail, TextView twGiftTime, TextView twRecord, TextView twSearch, TextView twSearchCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.iwBack = iwBack;
        this.llLayout = llLayout;
        this.ltLoad = ltLoad;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltSearchInputClick = ltSearchInputClick;
        this.ltTitle = ltTitle;
        this.rwGiftList = rwGiftList;
        this.stRefreshLayout = stRefreshLayout;
        this.tvLoadfail = tvLoadfail;
        this.twGiftTime = twGiftTime;
        this.twRecord = twRecord;
        this.twSearch = twSearch;
        this.twSearchCancel = twSearchCancel;
    }

    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    /**
     * Abstract, so the concrete subclass decides what setting a variable does beyond storing it;
     * the other four setters work the same way.
     */
    public abstract void setToolbar(@Nullable ToolBar toolbar);

    @Nullable
    public ShowBean getShowbean() {
        return mShowbean;
    }

    public abstract void setShowbean(@Nullable ShowBean showbean);

    @Nullable
    public Integral getIntegral() {
        return mIntegral;
    }

    public abstract void setIntegral(@Nullable Integral integral);

    @Nullable
    public Member getMember() {
        return mMember;
    }

    public abstract void setMember(@Nullable Member member);

    @Nullable
    public ConstraintUtils getStr() {
        return mStr;
    }

    public abstract void setStr(@Nullable ConstraintUtils str);

    @NonNull
    public static ActivityVerificationRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the process-wide default binding component, so this is the overload to call
        // when no custom component is needed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityVerificationRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while activity_verification_record maps to this binding type;
        // otherwise it throws ClassCastException.
        return (ActivityVerificationRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_verification_record, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVerificationRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityVerificationRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root view is detached and
        // the caller must add it to a hierarchy, for example with Activity.setContentView.
        return (ActivityVerificationRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_verification_record, null, false, component);
    }

    public static ActivityVerificationRecordBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityVerificationRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must come from activity_verification_record, or the cast fails.
        return (ActivityVerificationRecordBinding) bind(component, view, R.layout.activity_verification_record);
    }
}
