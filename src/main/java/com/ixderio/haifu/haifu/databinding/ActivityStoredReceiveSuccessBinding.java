/*
 * Declares the binding for a receive-success screen: fourteen view references plus three bindable
 * variables, a toolbar model, a stored-receive bean and a View. The constructor stores the views
 * and marks the toolbar binding as contained by this one. Setters are abstract and left to a
 * subclass, while getters return the last stored value, null before any set. Every static inflate
 * and bind overload reaches the framework with this screen's layout id, and the shorter ones
 * supply the default binding component.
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
import com.ixderio.haifu.haifu.base.modle.store.StoredReceiveBean;

public abstract class ActivityStoredReceiveSuccessBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityReceiveSuccess;

  @NonNull
  public final Button buttonQure;

  @NonNull
  public final Button receiveSuccessImage;

  @NonNull
  public final TextView resultMethod;

  @NonNull
  public final TextView resultStatus;

  @NonNull
  public final TextView resultTotal;

  @NonNull
  public final TextView textPay;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final CommonBackBindToolbarBinding toolBar;

  @NonNull
  public final TextView twJiao;

  @NonNull
  public final TextView twLine;

  @NonNull
  public final TextView twTime;

  @NonNull
  public final TextView twZhiFu;

  /**
   * These fields change only through subclass setter implementations; the getters below return
   * them as stored.
   */
  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected StoredReceiveBean mStoredReceiveBean;

  @Bindable
  protected View mView;

  protected ActivityStoredReceiveSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout activityReceiveSuccess, Button buttonQure,
      Button receiveSuccessImage, TextView resultMethod, TextView resultStatus,
      TextView resultTotal, TextView textPay, TextView textStatus, TextView textTotal,
      CommonBackBindToolbarBinding toolBar, TextView twJiao, TextView twLine, TextView twTime,
      TextView twZhiFu) {
    // _localFieldCount passes straight to the base class, sizing the observable slots a subclass
    // can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityReceiveSuccess = activityReceiveSuccess;
    this.buttonQure = buttonQure;
    this.receiveSuccessImage = receiveSuccessImage;
    this.resultMethod = resultMethod;
    this.resultStatus = resultStatus;
    this.resultTotal = resultTotal;
    this.textPay = textPay;
    this.textStatus = textStatus;
    this.textTotal = textTotal;
    this.toolBar = toolBar;
    // The toolbar binding is marked as contained right after assignment, before any later step
    // that could rebind.
    setContainedBinding(this.toolBar);
    this.twJiao = twJiao;
    this.twLine = twLine;
    this.twTime = twTime;
    this.twZhiFu = twZhiFu;
  }

  /**
   * Abstract, so mToolbar changes only through a subclass implementation.
   */
  public abstract void setToolbar(@Nullable ToolBar toolbar);

  @Nullable
  public ToolBar getToolbar() {
    return mToolbar;
  }

  public abstract void setStoredReceiveBean(@Nullable StoredReceiveBean StoredReceiveBean);

  @Nullable
  public StoredReceiveBean getStoredReceiveBean() {
    return mStoredReceiveBean;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ActivityStoredReceiveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil; with attachToRoot true the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoredReceiveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_stored_receive_success and returns its binding typed as
    // this class.
    return ViewDataBinding.<ActivityStoredReceiveSuccessBinding>inflateInternal(inflater, R.layout.activity_stored_receive_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoredReceiveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoredReceiveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach mean the returned view has no parent and the caller must add
    // it.
    return ViewDataBinding.<ActivityStoredReceiveSuccessBinding>inflateInternal(inflater, R.layout.activity_stored_receive_success, null, false, component);
  }

  public static ActivityStoredReceiveSuccessBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; binds it with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoredReceiveSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from activity_stored_receive_success and
    // casts it to this type.
    return (ActivityStoredReceiveSuccessBinding)bind(component, view, R.layout.activity_stored_receive_success);
  }
}
