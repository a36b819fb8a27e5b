/*
 * Declares the typed view handles and the single toolbar variable for the activity_receive_money
 * layout, and supplies static factories that either inflate that layout or attach to an already
 * inflated view. Every inflate and bind overload ends in the data binding library call that takes
 * R.layout.activity_receive_money, and the forms without a component pass DataBindingUtil's
 * default component. The subclass supplies setToolbar and the rebinding logic; this class only
 * holds the views and the mToolbar value that getToolbar reads back.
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
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public abstract class ActivityReceiveMoneyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ltOnePage;

  @NonNull
  public final TextView storeId;

  @NonNull
  public final CommonBackBindToolbarWhiteBinding toolBar;

  @NonNull
  public final TextView twMoney;

  @NonNull
  public final TextView twReceiveMoneyCard;

  @NonNull
  public final TextView twScanMoney;

  @Bindable
  protected ToolBar mToolbar;

  /**
   * Views arrive already resolved by the subclass, and setContainedBinding registers the included
   * toolbar binding as nested inside this one.
   */
  protected ActivityReceiveMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ltOnePage, TextView storeId, CommonBackBindToolbarWhiteBinding toolBar,
      TextView twMoney, TextView twReceiveMoneyCard, TextView twScanMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ltOnePage = ltOnePage;
    this.storeId = storeId;
    this.toolBar = toolBar;
    setContainedBinding(this.toolBar);
    this.twMoney = twMoney;
    this.twReceiveMoneyCard = twReceiveMoneyCard;
    this.twScanMoney = twScanMoney;
  }

  /**
   * Implemented by the subclass, which stores the value in mToolbar and schedules a rebind, so
   * getToolbar returns null until this is first called.
   */
  public abstract void setToolbar(@Nullable ToolBar toolbar);

  @Nullable
  public ToolBar getToolbar() {
    return mToolbar;
  }

  @NonNull
  public static ActivityReceiveMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with an explicit binding component that may be null.
   */
  @Deprecated
  @NonNull
  public static ActivityReceiveMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReceiveMoneyBinding>inflateInternal(inflater, R.layout.activity_receive_money, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReceiveMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReceiveMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReceiveMoneyBinding>inflateInternal(inflater, R.layout.activity_receive_money, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_receive_money instead of inflating a new one.
   */
  public static ActivityReceiveMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReceiveMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReceiveMoneyBinding)bind(component, view, R.layout.activity_receive_money);
  }
}
