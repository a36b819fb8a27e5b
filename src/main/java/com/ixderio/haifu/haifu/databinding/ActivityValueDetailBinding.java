/*
 * Declares the binding for the activity_value_detail layout. It holds final references to the
 * layout's views and to the included toolbar binding, keeps bindable detail, error-display, time,
 * toolbar and view values in protected fields, and offers static inflate and bind factories. The
 * setters are abstract, so a concrete subclass decides how a new value is stored and rebound,
 * while the getters return the fields directly.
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
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredDatailBean;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

public abstract class ActivityValueDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonViewItem cmMemCardNum;

  @NonNull
  public final CommonViewItem cmMemPhone;

  @NonNull
  public final CommonViewItem cmMerchantSimpleName;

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

  /**
   * The bindable values are written only through the abstract setters, and the getters return them
   * as they are, null until set.
   */
  @Bindable
  protected StoredDatailBean mDetail;

  @Bindable
  protected ShowBean mShowbean;

  @Bindable
  protected String mTime;

  /**
   * Binding of the included toolbar layout, registered as a contained binding in the constructor.
   */
  @NonNull
  public final CommonBackBindToolbarBinding toolBar;

  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected View mView;

  @NonNull
  public final TextView tvLoadfail;

  /**
   * _localFieldCount tells the base class how many observable local fields the subclass will
   * track.
   */
  protected ActivityValueDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonViewItem cmMemCardNum, CommonViewItem cmMemPhone, CommonViewItem cmMerchantSimpleName,
      CommonViewItem cmTime, LinearLayout llLayout, View ltLoadRefresh, LinearLayout ltLoadfail,
      SwipeRefreshLayout stRefreshLayout, CommonBackBindToolbarBinding toolBar,
      TextView tvLoadfail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cmMemCardNum = cmMemCardNum;
    this.cmMemPhone = cmMemPhone;
    this.cmMerchantSimpleName = cmMerchantSimpleName;
    this.cmTime = cmTime;
    this.llLayout = llLayout;
    this.ltLoadRefresh = ltLoadRefresh;
    this.ltLoadfail = ltLoadfail;
    this.stRefreshLayout = stRefreshLayout;
    this.toolBar = toolBar;
    // setContainedBinding makes this binding the parent of the toolbar binding, so the toolbar's
    // rebind requests go through this binding.
    setContainedBinding(this.toolBar);
    this.tvLoadfail = tvLoadfail;
  }

  public abstract void setDetail(@Nullable StoredDatailBean detail);

  @Nullable
  public StoredDatailBean getDetail() {
    return mDetail;
  }

  public abstract void setShowbean(@Nullable ShowBean showbean);

  @Nullable
  public ShowBean getShowbean() {
    return mShowbean;
  }

  public abstract void setTime(@Nullable String time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  public abstract void setToolbar(@Nullable ToolBar toolbar);

  @Nullable
  public ToolBar getToolbar() {
    return mToolbar;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ActivityValueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and the layout id
    // R.layout.activity_value_detail; attachToRoot follows the usual LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityValueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityValueDetailBinding>inflateInternal(inflater, R.layout.activity_value_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityValueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityValueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityValueDetailBinding>inflateInternal(inflater, R.layout.activity_value_detail, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated; the cast in bind(view, component) assumes the view came
   * from activity_value_detail.
   */
  public static ActivityValueDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityValueDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityValueDetailBinding)bind(bindingComponent, view, R.layout.activity_value_detail);
  }
}
