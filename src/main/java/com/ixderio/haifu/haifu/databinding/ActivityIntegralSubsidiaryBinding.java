/*
 * Declares the typed view holder for the activity_integral_subsidiary layout. It has one final
 * field per view with an id, plus three bindable model slots (toolbar, show bean and integral)
 * whose setters are left to a subclass. The static inflate and bind overloads create an instance
 * from the layout resource, or attach one to an existing view, and cast it to this type. When
 * model values reach the views is decided by the subclass that implements the abstract setters.
 * The included toolbar layout is exposed as its own binding object, toolBar, rather than as a
 * plain view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.shop.Integral;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public abstract class ActivityIntegralSubsidiaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView cutLineHorizontal;

  @NonNull
  public final LinearLayout llIntegralStatus;

  @NonNull
  public final View ltLoadRefresh;

  @NonNull
  public final LinearLayout ltLoadfail;

  @NonNull
  public final LinearLayout ltStore;

  @NonNull
  public final RelativeLayout ltTitle;

  @NonNull
  public final PullToRefreshListView lwIntegralList;

  @NonNull
  public final TextView spinnertime;

  @NonNull
  public final SwipeRefreshLayout stRefreshLayout;

  /**
   * Binding of the included toolbar layout. The parent forwards its toolbar model to it and
   * rebinds it together with itself.
   */
  @NonNull
  public final CommonBackBindToolbarBinding toolBar;

  @NonNull
  public final TextView tvLoadfail;

  @NonNull
  public final TextView twIntegralStatus;

  @NonNull
  public final TextView twIntegralType;

  @NonNull
  public final TextView twStoreLine;

  /**
   * Backing fields for the bindable getters below. Only the subclass setters write them, so a
   * getter returns whatever the last setter call stored.
   */
  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected ShowBean mShowbean;

  @Bindable
  protected Integral mIntegral;

  protected ActivityIntegralSubsidiaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cutLineHorizontal, LinearLayout llIntegralStatus,
      View ltLoadRefresh, LinearLayout ltLoadfail, LinearLayout ltStore, RelativeLayout ltTitle,
      PullToRefreshListView lwIntegralList, TextView spinnertime,
      SwipeRefreshLayout stRefreshLayout, CommonBackBindToolbarBinding toolBar,
      TextView tvLoadfail, TextView twIntegralStatus, TextView twIntegralType,
      TextView twStoreLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cutLineHorizontal = cutLineHorizontal;
    this.llIntegralStatus = llIntegralStatus;
    this.ltLoadRefresh = ltLoadRefresh;
    this.ltLoadfail = ltLoadfail;
    this.ltStore = ltStore;
    this.ltTitle = ltTitle;
    this.lwIntegralList = lwIntegralList;
    this.spinnertime = spinnertime;
    this.stRefreshLayout = stRefreshLayout;
    this.toolBar = toolBar;
    // Marks the included toolbar binding as contained in this one, so it is rebound together with
    // this binding.
    setContainedBinding(this.toolBar);
    this.tvLoadfail = tvLoadfail;
    this.twIntegralStatus = twIntegralStatus;
    this.twIntegralType = twIntegralType;
    this.twStoreLine = twStoreLine;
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

  public abstract void setIntegral(@Nullable Integral integral);

  @Nullable
  public Integral getIntegral() {
    return mIntegral;
  }

  /**
   * Overload that supplies the default binding component and passes the rest to the four-argument
   * form.
   */
  @NonNull
  public static ActivityIntegralSubsidiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralSubsidiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource under root, attaching it only when attachToRoot
    // is true, and returns the binding built for it, cast to this type.
    return ViewDataBinding.<ActivityIntegralSubsidiaryBinding>inflateInternal(inflater, R.layout.activity_integral_subsidiary, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralSubsidiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralSubsidiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIntegralSubsidiaryBinding>inflateInternal(inflater, R.layout.activity_integral_subsidiary, null, false, component);
  }

  public static ActivityIntegralSubsidiaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralSubsidiaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from activity_integral_subsidiary, because that layout id
    // decides which binding class is built for it.
    return (ActivityIntegralSubsidiaryBinding)bind(component, view, R.layout.activity_integral_subsidiary);
  }
}
