/*
 * Declares the typed views and bindable variables of activity_card_verification, plus factory
 * methods that inflate or bind the layout into this type. A subclass resolves the views and passes
 * them to the constructor, which also registers the nested toolbar binding so that rebinding and
 * invalidation reach it. The three variables are set through abstract setters. The getters only
 * read the protected fields, which start as null.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.receivemoney.VerifyCoupons;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

/**
 * Holds the views of activity_card_verification and its three bindable variables: the toolbar
 * model, a stored view and the verified coupon shown on the screen.
 */
public abstract class ActivityCardVerificationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ltTop;
  @NonNull
  public final Button okButton;
  @NonNull
  public final CommonViewItem rtMember;
  @NonNull
  public final CommonViewItem rtMember2;
  /**
   * Binding of the included toolbar layout. The constructor registers it as a child, so its
   * pending changes and invalidations follow this binding.
   */
  @NonNull
  public final CommonBackBindToolbarBinding toolBar;
  @NonNull
  public final TextView twRealPay;

  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected View mView;

  @Bindable
  protected VerifyCoupons mBean;

  /**
   * Views are stored exactly as given and never reassigned. _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected ActivityCardVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ltTop, Button okButton, CommonViewItem rtMember, CommonViewItem rtMember2,
      CommonBackBindToolbarBinding toolBar, TextView twRealPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ltTop = ltTop;
    this.okButton = okButton;
    this.rtMember = rtMember;
    this.rtMember2 = rtMember2;
    this.toolBar = toolBar;
    // Must run after toolBar is assigned, because the child is registered from the field.
    setContainedBinding(this.toolBar);
    this.twRealPay = twRealPay;
  }

  public abstract void setToolbar(@Nullable ToolBar toolbar);

  /**
   * Returns the field directly, with no copy and no rebind. It is null until a value is set.
   */
  @Nullable
  public ToolBar getToolbar() {
    return mToolbar;
  }

  public abstract void setView(@Nullable View view);

  /**
   * Returns the mView variable, not the binding's root view, which getRoot supplies.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setBean(@Nullable VerifyCoupons bean);

  @Nullable
  public VerifyCoupons getBean() {
    return mBean;
  }

  /**
   * With attachToRoot true, the new root is added to root. With false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static ActivityCardVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this type without a cast.
    return ViewDataBinding.<ActivityCardVerificationBinding>inflateInternal(inflater, R.layout.activity_card_verification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached, with no parent layout
    // parameters.
    return ViewDataBinding.<ActivityCardVerificationBinding>inflateInternal(inflater, R.layout.activity_card_verification, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_card_verification layout, because the result
   * is cast to this type.
   */
  public static ActivityCardVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding to build for the view before the cast.
    return (ActivityCardVerificationBinding)bind(component, view, R.layout.activity_card_verification);
  }
}
