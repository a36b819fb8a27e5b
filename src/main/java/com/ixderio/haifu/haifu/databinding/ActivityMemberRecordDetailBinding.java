/*
 * Declares the typed handle for the member record detail layout: public final references to its
 * widgets, plus four bindable slots (toolbar, showbean, detail, view) that subclasses fill through
 * abstract setters and that the plain getters read back. The static inflate and bind methods pass
 * the activity_member_record_detail resource to the data binding library, which builds the
 * concrete binding for that layout. The included toolbar binding is attached as a child in the
 * constructor so that it binds together with this one.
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

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerDetailBean;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

/**
 * Each widget field is assigned once in the constructor and is never reassigned, so a reference
 * can be cached for the life of the binding.
 */
public abstract class ActivityMemberRecordDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnBack;

    @NonNull
    public final android.widget.Button btnEdit;

    @NonNull
    public final android.widget.TextView ivQrcodeNum;

    @NonNull
    public final android.widget.LinearLayout ltBack;

    @NonNull
    public final android.widget.LinearLayout ltListBack;

    @NonNull
    public final android.view.View ltLoadRefresh;

    @NonNull
    public final android.widget.ListView lwDetailBackmoney;

    @NonNull
    public final android.widget.TextView returnMoney;

    @NonNull
    public final SwipeRefreshLayout swRefreshLayout;

    @NonNull
    public final CommonBackBindToolbarBinding toolBar;

    /**
     * These are the bindable backing fields. Each getter returns whatever the last setter stored,
     * and returns null until a setter runs.
     */
    @Bindable
    protected ToolBar mToolbar;

    @Bindable
    protected ShowBean mShowbean;

    @Bindable
    protected ConsumerDetailBean mDetail;

    @Bindable
    protected View mView;
    protected ActivityMemberRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnBack, android.widget.Button btnEdit, android.widget.TextView ivQrcodeNum
        , android.widget.LinearLayout ltBack, android.widget.LinearLayout ltListBack, android.view.View ltLoadRefresh
        , android.widget.ListView lwDetailBackmoney, android.widget.TextView returnMoney, SwipeRefreshLayout swRefreshLayout
        , CommonBackBindToolbarBinding toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnEdit = btnEdit;
        this.ivQrcodeNum = ivQrcodeNum;
        this.ltBack = ltBack;
        this.ltListBack = ltListBack;
        this.ltLoadRefresh = ltLoadRefresh;
        this.lwDetailBackmoney = lwDetailBackmoney;
        this.returnMoney = returnMoney;
        this.swRefreshLayout = swRefreshLayout;
        this.toolBar = toolBar;
        // Marks toolBar as contained by this binding, so a rebind requested by the toolbar binding
        // is forwarded to this one.
        setContainedBinding(this.toolBar);
    }
    /**
     * The setters are abstract, so each subclass decides whether storing a value also marks it
     * dirty and schedules a rebind.
     */
    public abstract void setToolbar(@Nullable ToolBar toolbar);
    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    public abstract void setShowbean(@Nullable ShowBean showbean);
    @Nullable
    public ShowBean getShowbean() {
        return mShowbean;
    }

    public abstract void setDetail(@Nullable ConsumerDetailBean detail);
    @Nullable
    public ConsumerDetailBean getDetail() {
        return mDetail;
    }

    public abstract void setView(@Nullable View view);
    @Nullable
    public View getView() {
        return mView;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters, and the caller must add
     * the returned root view itself.
     */
    @NonNull
    public static ActivityMemberRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMemberRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMemberRecordDetailBinding)ViewDataBinding.<ActivityMemberRecordDetailBinding>inflateInternal(inflater, R.layout.activity_member_record_detail, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment, so the caller places the returned root view.
     */
    @NonNull
    public static ActivityMemberRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMemberRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMemberRecordDetailBinding)ViewDataBinding.<ActivityMemberRecordDetailBinding>inflateInternal(inflater, R.layout.activity_member_record_detail, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static ActivityMemberRecordDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMemberRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMemberRecordDetailBinding)bind(component, view, R.layout.activity_member_record_detail);
    }
}
