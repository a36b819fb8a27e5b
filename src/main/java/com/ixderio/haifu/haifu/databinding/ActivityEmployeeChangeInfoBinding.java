/*
 * Gives typed access to the views of layout activity_employee_change_info and holds one bindable
 * EmployeeDetail value. Callers use the static inflate or bind methods, which pass this layout id
 * to the data binding library and cast what it returns. A subclass implements setDetail and
 * decides how the value reaches the views. The constructor assigns the view fields once and they
 * never change.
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
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;

public abstract class ActivityEmployeeChangeInfoBinding extends ViewDataBinding {
    /**
     * Detail currently held, or null before any setDetail call.
     */
    @Nullable
    @Bindable
    protected EmployeeDetail mDetail;

    /**
     * Views arrive in a fixed order that the subclass must match. localFieldCount is passed
     * unchanged to the base constructor.
     */
    protected ActivityEmployeeChangeInfoBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout activityPersonInfo
        , LinearLayout llEmployeeInfoIcon
        , CommonViewItem llJob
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
        this.llEmployeeInfoIcon = llEmployeeInfoIcon;
        this.llJob = llJob;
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
     * Public final view fields let callers use the views directly, and each is assigned only once.
     */
    @NonNull
    public final LinearLayout activityPersonInfo;
    @NonNull
    public final LinearLayout llEmployeeInfoIcon;
    /**
     * Six fields share the CommonViewItem type, so a wrong argument order in the constructor would
     * compile and still show values in the wrong rows.
     */
    @NonNull
    public final CommonViewItem llJob;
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
     * Switch view; code that uses this binding sets its state.
     */
    @NonNull
    public final SwitchViewCommen swStatus;
    /**
     * Implemented by the subclass, which chooses whether a new value schedules a rebind.
     */
    public abstract void setDetail(@Nullable com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail Detail);
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail getDetail() {
        // Returns the object last passed to setDetail, not a copy.
        return mDetail;
    }
    @NonNull
    public static ActivityEmployeeChangeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, null if none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_employee_change_info, root, attachToRoot, component)
     */
    @Deprecated
    @NonNull
    public static ActivityEmployeeChangeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires the binding created for R.layout.activity_employee_change_info to be
        // this type or a subclass.
        return (ActivityEmployeeChangeInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_employee_change_info, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityEmployeeChangeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller adds the root view to a
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_employee_change_info, null, false, component)
     */
    @Deprecated
    @NonNull
    public static ActivityEmployeeChangeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityEmployeeChangeInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_employee_change_info, null, false, component);
    }
    public static ActivityEmployeeChangeInfoBinding bind(@NonNull View view) {
        // Binds a view of this layout that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityEmployeeChangeInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the base class's static bind picks the matching binding class.
        return (ActivityEmployeeChangeInfoBinding)bind(component, view, R.layout.activity_employee_change_info);
    }
}
