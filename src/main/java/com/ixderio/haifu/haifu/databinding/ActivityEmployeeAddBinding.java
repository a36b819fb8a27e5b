/*
 * Gives typed access to the views of layout activity_employee_add and holds one bindable
 * EmployeeDetail value. Instances come from the static inflate or bind methods, which pass the
 * layout id to the data binding library and cast the result. The concrete subclass implements
 * setDetail and copies the Detail strings into the CommonViewItem rows. The constructor sets each
 * view field once and never changes it.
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

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;

public abstract class ActivityEmployeeAddBinding extends ViewDataBinding {
    /**
     * The Detail currently shown. It may be null, and getDetail returns it without copying.
     */
    @Nullable
    @Bindable
    protected EmployeeDetail mDetail;

    /**
     * Receives the views in a fixed order that the subclass must follow. localFieldCount goes
     * straight to the base constructor.
     */
    protected ActivityEmployeeAddBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout activityPersonInfo
        , ImageView ivIcon
        , LinearLayout llEmployeeInfoIcon
        , CommonViewItem llJob
        , CommonViewItem llPassword
        , CommonViewItem llPhoneNumber
        , CommonViewItem llRealname
        , CommonViewItem llSex
        , LinearLayout llStatus
        , CommonViewItem llStorename
        , CommonViewItem llUsername
        , View ltLoadRefresh
        , SwitchViewCommen swStatus
    ) {
        super(bindingComponent, root, localFieldCount);
        this.activityPersonInfo = activityPersonInfo;
        this.ivIcon = ivIcon;
        this.llEmployeeInfoIcon = llEmployeeInfoIcon;
        this.llJob = llJob;
        this.llPassword = llPassword;
        this.llPhoneNumber = llPhoneNumber;
        this.llRealname = llRealname;
        this.llSex = llSex;
        this.llStatus = llStatus;
        this.llStorename = llStorename;
        this.llUsername = llUsername;
        this.ltLoadRefresh = ltLoadRefresh;
        this.swStatus = swStatus;
    }
    /**
     * Every view is a public final field, so screen code uses it directly and cannot replace it.
     */
    @NonNull
    public final LinearLayout activityPersonInfo;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout llEmployeeInfoIcon;
    /**
     * Seven fields share the CommonViewItem type, so the compiler cannot catch a wrong argument
     * order for them in the constructor.
     */
    @NonNull
    public final CommonViewItem llJob;
    @NonNull
    public final CommonViewItem llPassword;
    @NonNull
    public final CommonViewItem llPhoneNumber;
    @NonNull
    public final CommonViewItem llRealname;
    @NonNull
    public final CommonViewItem llSex;
    @NonNull
    public final LinearLayout llStatus;
    @NonNull
    public final CommonViewItem llStorename;
    @NonNull
    public final CommonViewItem llUsername;
    @NonNull
    public final View ltLoadRefresh;
    /**
     * Switch view with no value bound from Detail; code that uses this binding sets its state.
     */
    @NonNull
    public final SwitchViewCommen swStatus;
    /**
     * The subclass decides how assigning a value marks the binding dirty and triggers a rebind.
     */
    public abstract void setDetail(@Nullable com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail Detail);
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail getDetail() {
        // Gives back the same object that was set, or null if setDetail has not been called.
        return mDetail;
    }
    @NonNull
    public static ActivityEmployeeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_employee_add, root, attachToRoot, component)
     */
    @Deprecated
    @NonNull
    public static ActivityEmployeeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid only while the binding created for R.layout.activity_employee_add is
        // this type or a subclass.
        return (ActivityEmployeeAddBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_employee_add, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityEmployeeAddBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root view must still be added to a hierarchy by
        // the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_employee_add, null, false, component)
     */
    @Deprecated
    @NonNull
    public static ActivityEmployeeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityEmployeeAddBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_employee_add, null, false, component);
    }
    public static ActivityEmployeeAddBinding bind(@NonNull View view) {
        // For a view of this layout that is already inflated; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityEmployeeAddBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the base class's static bind creates the binding class that
        // matches the view.
        return (ActivityEmployeeAddBinding)bind(component, view, R.layout.activity_employee_add);
    }
}
