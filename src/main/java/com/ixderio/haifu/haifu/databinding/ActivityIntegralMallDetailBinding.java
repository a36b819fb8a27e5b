/*
 * Declares the typed view holder for the activity_integral_mall_detail layout. It has one final
 * field for each view that code reaches by id, plus four bindable variables (toolbar, show bean,
 * detail and a View) that a concrete subclass turns into view updates. Instances come from the
 * static inflate and bind factories, which hand the layout id to ViewDataBinding; the base class
 * then creates the concrete subclass, which passes the located views into the constructor. Getters
 * read the protected fields directly, so they return whatever the subclass setters last stored, or
 * null before any set.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralMallDetail;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public abstract class ActivityIntegralMallDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iwIntegralIcon;
  @NonNull
  public final LinearLayout llLayout;
  @NonNull
  public final View ltLoadRefresh;
  @NonNull
  public final LinearLayout ltLoadfail;
  @NonNull
  public final SwipeRefreshLayout stRefreshLayout;
  /**
   * Holds the binding of the included toolbar layout rather than a plain view, so toolbar
   * variables are set through it; the constructor registers it as a child of this binding.
   */
  @NonNull
  public final CommonBackBindToolbarBinding toolBar;
  @NonNull
  public final TextView tvLoadfail;
  @NonNull
  public final TextView twExchange;
  @NonNull
  public final TextView twIntegralGood;
  @NonNull
  public final TextView twIntegralGoodValue;
  @NonNull
  public final TextView twIntegralInstructions;
  @NonNull
  public final TextView twIntegralInstructionsValue;
  @NonNull
  public final TextView twIntegralKnow;
  @NonNull
  public final TextView twIntegralLimit;
  @NonNull
  public final TextView twIntegralLimitValue;
  @NonNull
  public final TextView twIntegralLine;
  @NonNull
  public final TextView twIntegralLine2;
  @NonNull
  public final TextView twIntegralStore;
  @NonNull
  public final TextView twIntegralStoreValue;
  @NonNull
  public final TextView twIntegralTime;
  @NonNull
  public final TextView twIntegralTimeValue;
  /**
   * Only the setter implementations write these bindable fields; the getters below do no copying
   * or lookup.
   */
  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected ShowBean mShowbean;

  @Bindable
  protected IntegralMallDetail mDetail;

  @Bindable
  protected View mView;

  /**
   * Receives views already located in the inflated tree. _localFieldCount is the number of
   * observable slots the subclass will use, and it is passed straight to ViewDataBinding.
   */
  protected ActivityIntegralMallDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iwIntegralIcon, LinearLayout llLayout, View ltLoadRefresh, LinearLayout ltLoadfail,
      SwipeRefreshLayout stRefreshLayout, CommonBackBindToolbarBinding toolBar, TextView tvLoadfail,
      TextView twExchange, TextView twIntegralGood, TextView twIntegralGoodValue, TextView twIntegralInstructions,
      TextView twIntegralInstructionsValue, TextView twIntegralKnow, TextView twIntegralLimit,
      TextView twIntegralLimitValue, TextView twIntegralLine, TextView twIntegralLine2, TextView twIntegralStore,
      TextView twIntegralStoreValue, TextView twIntegralTime, TextView twIntegralTimeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iwIntegralIcon = iwIntegralIcon;
    this.llLayout = llLayout;
    this.ltLoadRefresh = ltLoadRefresh;
    this.ltLoadfail = ltLoadfail;
    this.stRefreshLayout = stRefreshLayout;
    this.toolBar = toolBar;
    // Registered right after assignment, so the base class treats the toolbar binding as nested in
    // this one rather than as an unrelated binding.
    setContainedBinding(this.toolBar);
    this.tvLoadfail = tvLoadfail;
    this.twExchange = twExchange;
    this.twIntegralGood = twIntegralGood;
    this.twIntegralGoodValue = twIntegralGoodValue;
    this.twIntegralInstructions = twIntegralInstructions;
    this.twIntegralInstructionsValue = twIntegralInstructionsValue;
    this.twIntegralKnow = twIntegralKnow;
    this.twIntegralLimit = twIntegralLimit;
    this.twIntegralLimitValue = twIntegralLimitValue;
    this.twIntegralLine = twIntegralLine;
    this.twIntegralLine2 = twIntegralLine2;
    this.twIntegralStore = twIntegralStore;
    this.twIntegralStoreValue = twIntegralStoreValue;
    this.twIntegralTime = twIntegralTime;
    this.twIntegralTimeValue = twIntegralTimeValue;
  }

  /**
   * Each setter is abstract; the subclass decides whether a new value marks views dirty and
   * schedules a rebind, or is only stored.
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

  public abstract void setDetail(@Nullable IntegralMallDetail detail);

  @Nullable
  public IntegralMallDetail getDetail() {
    return mDetail;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Uses the process-wide default binding component; attachToRoot follows LayoutInflater rules, so
   * with false the root only supplies layout parameters.
   */
  @NonNull
  public static ActivityIntegralMallDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralMallDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout resource fixed here decides which binding class inflateInternal creates; the
    // overloads that take a component are deprecated.
    return ViewDataBinding.<ActivityIntegralMallDetailBinding>inflateInternal(inflater, R.layout.activity_integral_mall_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralMallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralMallDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityIntegralMallDetailBinding>inflateInternal(inflater, R.layout.activity_integral_mall_detail, null, false, component);
  }

  /**
   * Wraps an activity_integral_mall_detail tree that is already inflated instead of inflating a
   * new one, using the default component.
   */
  public static ActivityIntegralMallDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralMallDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout id, so the result is
    // cast to this type.
    return (ActivityIntegralMallDetailBinding)bind(component, view, R.layout.activity_integral_mall_detail);
  }
}
