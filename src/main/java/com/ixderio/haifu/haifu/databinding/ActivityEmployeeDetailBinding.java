/*
 * Declares typed view fields and a detail variable for the activity_employee_detail layout. Static
 * factories either inflate that layout or bind an existing view, and they return the matching
 * binding. This class only stores the views handed to its constructor and exposes mDetail for
 * reading; a subclass implements setDetail and the rebind.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail;

public abstract class ActivityEmployeeDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChangePwd;

  @NonNull
  public final ImageView iwLoadfail;

  @NonNull
  public final LinearLayout llPersonalInfo;

  @NonNull
  public final LinearLayout ltEmployeeInfo;

  @NonNull
  public final View ltLoadRefresh;

  @NonNull
  public final LinearLayout ltLoadfail;

  @NonNull
  public final SwipeRefreshLayout stRefreshLayout;

  @NonNull
  public final View toolbarEmployeeInfo;

  @NonNull
  public final TextView twLoadfail;

  @Bindable
  protected EmployeeDetail mDetail;

  /**
   * Each view argument is stored as given in a final field; _localFieldCount is passed on to
   * ViewDataBinding.
   */
  protected ActivityEmployeeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChangePwd, ImageView iwLoadfail, LinearLayout llPersonalInfo,
      LinearLayout ltEmployeeInfo, View ltLoadRefresh, LinearLayout ltLoadfail,
      SwipeRefreshLayout stRefreshLayout, View toolbarEmployeeInfo, TextView twLoadfail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangePwd = btnChangePwd;
    this.iwLoadfail = iwLoadfail;
    this.llPersonalInfo = llPersonalInfo;
    this.ltEmployeeInfo = ltEmployeeInfo;
    this.ltLoadRefresh = ltLoadRefresh;
    this.ltLoadfail = ltLoadfail;
    this.stRefreshLayout = stRefreshLayout;
    this.toolbarEmployeeInfo = toolbarEmployeeInfo;
    this.twLoadfail = twLoadfail;
  }

  /**
   * Implementations store the detail and schedule a rebind; null is accepted.
   */
  public abstract void setDetail(@Nullable EmployeeDetail Detail);

  @Nullable
  public EmployeeDetail getDetail() {
    return mDetail;
  }

  @NonNull
  public static ActivityEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return (ActivityEmployeeDetailBinding)ViewDataBinding.<ActivityEmployeeDetailBinding>inflateInternal(inflater, R.layout.activity_employee_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the caller must add the root view to a container itself.
    return (ActivityEmployeeDetailBinding)ViewDataBinding.<ActivityEmployeeDetailBinding>inflateInternal(inflater, R.layout.activity_employee_detail, null, false, bindingComponent);
  }

  public static ActivityEmployeeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmployeeDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must be the root of an inflated activity_employee_detail layout for the cast to
    // succeed.
    return (ActivityEmployeeDetailBinding)bind(bindingComponent, view, R.layout.activity_employee_detail);
  }
}
