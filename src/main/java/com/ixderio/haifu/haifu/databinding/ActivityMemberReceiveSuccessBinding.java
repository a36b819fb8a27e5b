/*
 * Declares the view fields and bindable model properties for the member receive-success layout,
 * plus the static ways to obtain a binding for it. The constructor receives each view already
 * located by a subclass and stores it, and registers the included toolbar binding as a child.
 * Callers pass a ToolBar, a MemberPayBean and a View through abstract setters, and read them back
 * through the getters. Every inflate and bind factory resolves to the
 * activity_member_receive_success layout and casts the library's result to this type.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.receivemoney.MemberPayBean;

public abstract class ActivityMemberReceiveSuccessBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout activityReceiveSuccess;
    @NonNull
    public final Button buttonQure;
    @NonNull
    public final Button receiveSuccessImage;
    /**
     * This is a binding for the included toolbar layout, not a plain view; the constructor makes
     * it a child of this binding.
     */
    @NonNull
    public final CommonBackBindToolbarBinding toolBar;
    @NonNull
    public final TextView twDiscounts;
    @NonNull
    public final TextView twDiscountsValue;
    @NonNull
    public final TextView twLine;
    @NonNull
    public final TextView twLine2;
    @NonNull
    public final TextView twMember;
    @NonNull
    public final TextView twMethod;
    @NonNull
    public final TextView twMoney;
    @NonNull
    public final TextView twMoneyValue;
    @NonNull
    public final TextView twOrderNum;
    @NonNull
    public final TextView twOrderNumValue;
    @NonNull
    public final TextView twRealPay;
    @NonNull
    public final TextView twRealPayValue;
    @NonNull
    public final TextView twRemainMoney;
    @NonNull
    public final TextView twScoreNow;
    @NonNull
    public final TextView twStatus;
    @NonNull
    public final TextView twTime;
    /**
     * Backing fields for the three bindable properties. Each getter returns its field as last
     * written, or null before any write.
     */
    @Bindable
    protected ToolBar mToolbar;
    @Bindable
    protected MemberPayBean mMemberPayBean;
    @Bindable
    protected View mView;

    /**
     * _localFieldCount tells the base class how many observable slots to track. The view arguments
     * must arrive in this exact order.
     */
    protected ActivityMemberReceiveSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout activityReceiveSuccess
        , Button buttonQure
        , Button receiveSuccessImage
        , CommonBackBindToolbarBinding toolBar
        , TextView twDiscounts
        , TextView twDiscountsValue
        , TextView twLine
        , TextView twLine2
        , TextView twMember
        , TextView twMethod
        , TextView twMoney
        , TextView twMoneyValue
        , TextView twOrderNum
        , TextView twOrderNumValue
        , TextView twRealPay
        , TextView twRealPayValue
        , TextView twRemainMoney
        , TextView twScoreNow
        , TextView twStatus
        , TextView twTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityReceiveSuccess = activityReceiveSuccess;
        this.buttonQure = buttonQure;
        this.receiveSuccessImage = receiveSuccessImage;
        this.toolBar = toolBar;
        // Records this binding as the container of the included toolbar binding, so the toolbar's
        // rebind requests are routed through this binding.
        setContainedBinding(this.toolBar);
        this.twDiscounts = twDiscounts;
        this.twDiscountsValue = twDiscountsValue;
        this.twLine = twLine;
        this.twLine2 = twLine2;
        this.twMember = twMember;
        this.twMethod = twMethod;
        this.twMoney = twMoney;
        this.twMoneyValue = twMoneyValue;
        this.twOrderNum = twOrderNum;
        this.twOrderNumValue = twOrderNumValue;
        this.twRealPay = twRealPay;
        this.twRealPayValue = twRealPayValue;
        this.twRemainMoney = twRemainMoney;
        this.twScoreNow = twScoreNow;
        this.twStatus = twStatus;
        this.twTime = twTime;
    }

    /**
     * An implementation must store the value in mToolbar, because getToolbar reads only that
     * field; the same holds for the other two setters.
     */
    public abstract void setToolbar(@Nullable ToolBar Toolbar);
    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    public abstract void setMemberPayBean(@Nullable MemberPayBean MemberPayBean);
    @Nullable
    public MemberPayBean getMemberPayBean() {
        return mMemberPayBean;
    }

    public abstract void setView(@Nullable View View);
    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static ActivityMemberReceiveSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. With attachToRoot true, the inflated
        // layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMemberReceiveSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding class registered for this
        // layout id.
        return (ActivityMemberReceiveSuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_member_receive_success, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMemberReceiveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMemberReceiveSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ActivityMemberReceiveSuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_member_receive_success, null, false, bindingComponent);
    }
    public static ActivityMemberReceiveSuccessBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; it expects the root of an
        // activity_member_receive_success layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMemberReceiveSuccessBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityMemberReceiveSuccessBinding)bind(bindingComponent, view, R.layout.activity_member_receive_success);
    }
}
