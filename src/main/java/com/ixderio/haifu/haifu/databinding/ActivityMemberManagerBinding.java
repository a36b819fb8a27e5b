/*
 * Declares the binding type for the activity_member_manager layout: four CommonViewItemTwo rows,
 * an included empty-page binding and an included toolbar binding, plus bindable ToolBar and
 * ShowBean variables whose setters a concrete subclass supplies. The static inflate and bind
 * methods inflate or attach the layout through ViewDataBinding and cast the result to this type,
 * using the default binding component unless one is given.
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

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItemTwo;

public abstract class ActivityMemberManagerBinding extends ViewDataBinding {
    @NonNull
    public final CommonViewItemTwo rtMember;
    @NonNull
    public final CommonViewItemTwo rtMember2;
    @NonNull
    public final CommonViewItemTwo rtMember3;
    @NonNull
    public final CommonViewItemTwo rtMember4;
    @NonNull
    public final ShowPageBinding showNothing;
    @NonNull
    public final CommonBackBindToolbarBinding toolBar;
    @Bindable
    protected ToolBar mToolbar;
    @Bindable
    protected ShowBean mShowbean;

    /**
     * _localFieldCount is passed unchanged to the base class and sets how many observable slots
     * the subclass may register.
     */
    protected ActivityMemberManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonViewItemTwo rtMember, CommonViewItemTwo rtMember2, CommonViewItemTwo rtMember3, CommonViewItemTwo rtMember4, ShowPageBinding showNothing, CommonBackBindToolbarBinding toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rtMember = rtMember;
        this.rtMember2 = rtMember2;
        this.rtMember3 = rtMember3;
        this.rtMember4 = rtMember4;
        this.showNothing = showNothing;
        // Registering each included binding as contained makes this binding its container, so its
        // changes and pending work are tracked from here.
        setContainedBinding(this.showNothing);
        this.toolBar = toolBar;
        setContainedBinding(this.toolBar);
    }
    public abstract void setToolbar(@Nullable ToolBar Toolbar);
    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    public abstract void setShowbean(@Nullable ShowBean Showbean);
    @Nullable
    public ShowBean getShowbean() {
        return mShowbean;
    }

    @NonNull
    public static ActivityMemberManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component-taking overload, using the default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMemberManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_member_manager and returns its binding, which the cast
        // narrows to this type.
        return (ActivityMemberManagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_member_manager, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMemberManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMemberManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the caller must add the returned root view
        // itself.
        return (ActivityMemberManagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_member_manager, null, false, component);
    }
    public static ActivityMemberManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMemberManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from activity_member_manager instead of inflating a
        // new one.
        return (ActivityMemberManagerBinding)bind(component, view, R.layout.activity_member_manager);
    }
}
