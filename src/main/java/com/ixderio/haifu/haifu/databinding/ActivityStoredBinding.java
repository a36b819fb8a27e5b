/*
 * Declares the binding type for the activity_stored layout. It exposes handles to its views,
 * including a RecyclerView, several text views, and two nested bindings: showNothing (a
 * ShowPageBinding) and toolBar (a CommonBackBindToolbarBinding). It has two bindable variables, a
 * ToolBar and a ShowBean. Their setters are left to a subclass, and their getters return the
 * stored fields. The static inflate and bind factories use R.layout.activity_stored to produce the
 * concrete binding.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public abstract class ActivityStoredBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout getScanCode;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final View ltLoadRefresh;

  @NonNull
  public final LinearLayout ltReceive;

  @NonNull
  public final LinearLayout ltRuleNothing;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout scanMoneyCode;

  /**
   * A child binding for an included layout, reached through its own fields rather than as a View.
   */
  @NonNull
  public final ShowPageBinding showNothing;

  @NonNull
  public final CommonBackBindToolbarBinding toolBar;

  @NonNull
  public final TextView twChu;

  @NonNull
  public final TextView twMoney;

  @NonNull
  public final TextView twPhone;

  @Bindable
  protected ToolBar mToolbar;

  /**
   * Same pattern as mToolbar, and it starts as null until setShowbean is called.
   */
  @Bindable
  protected ShowBean mShowbean;

  /**
   * Subclasses must pass views in exactly this order. _localFieldCount is the number of observable
   * slots they register.
   */
  protected ActivityStoredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout getScanCode, LinearLayout llLayout, View ltLoadRefresh,
      LinearLayout ltReceive, LinearLayout ltRuleNothing, RecyclerView recyclerView,
      RelativeLayout scanMoneyCode, ShowPageBinding showNothing, CommonBackBindToolbarBinding toolBar,
      TextView twChu, TextView twMoney, TextView twPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getScanCode = getScanCode;
    this.llLayout = llLayout;
    this.ltLoadRefresh = ltLoadRefresh;
    this.ltReceive = ltReceive;
    this.ltRuleNothing = ltRuleNothing;
    this.recyclerView = recyclerView;
    this.scanMoneyCode = scanMoneyCode;
    this.showNothing = showNothing;
    // Both included bindings become children of this one, so their rebind requests go through this
    // binding.
    setContainedBinding(this.showNothing);;
    this.toolBar = toolBar;
    setContainedBinding(this.toolBar);;
    this.twChu = twChu;
    this.twMoney = twMoney;
    this.twPhone = twPhone;
  }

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

  @NonNull
  public static ActivityStoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityStoredBinding>inflateInternal(inflater, R.layout.activity_stored, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied.
    return ViewDataBinding.<ActivityStoredBinding>inflateInternal(inflater, R.layout.activity_stored, null, false, component);
  }

  public static ActivityStoredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoredBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_stored layout for this cast to hold.
    return (ActivityStoredBinding)bind(component, view, R.layout.activity_stored);
  }
}
