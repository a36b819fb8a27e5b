/*
 * Declares the typed view holder for the activity_integral_mall_list layout. It has final fields
 * for the views code reaches by id, plus five bindable variables (toolbar, show bean, integral,
 * member and a ConstraintUtils) whose setters a concrete subclass implements. The static inflate
 * and bind factories pass the layout id to ViewDataBinding, which creates the concrete subclass
 * that supplies the located views to the constructor. Getters return the protected fields as last
 * stored by those setters, or null before any set.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.member.shop.Integral;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public abstract class ActivityIntegralMallListBinding extends ViewDataBinding {
  /**
   * Nothing in this class sets listeners, text or adapters on these views; callers reach them
   * through the public fields.
   */
  @NonNull
  public final Button bnConversion;
  @NonNull
  public final Button bnIntegralLogin;
  @NonNull
  public final EditText etIntegralPhone;
  @NonNull
  public final ImageView ivGood;
  @NonNull
  public final LinearLayout llLayout;
  @NonNull
  public final RelativeLayout ltIntegralDetail;
  @NonNull
  public final LinearLayout ltIntegralLogin;
  @NonNull
  public final View ltLoadRefresh;
  @NonNull
  public final RecyclerView rwIntegralList;
  @NonNull
  public final SwipeRefreshLayout stRefreshLayout;
  /**
   * Holds the binding of the included toolbar layout rather than a plain view; the constructor
   * registers it as a child of this binding.
   */
  @NonNull
  public final CommonBackBindToolbarBinding toolBar;
  @NonNull
  public final TextView twAmount;
  @NonNull
  public final TextView twName;
  @NonNull
  public final TextView twPhone;
  /**
   * Only the setter implementations write these bindable fields, and the getters below return them
   * unchanged.
   */
  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected ShowBean mShowbean;

  @Bindable
  protected Integral mIntegral;

  @Bindable
  protected Member mMember;

  /**
   * A ConstraintUtils instance is bindable like the model variables, so it reaches the layout
   * through setStr.
   */
  @Bindable
  protected ConstraintUtils mStr;

  /**
   * Takes views already located in the inflated tree; _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  protected ActivityIntegralMallListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bnConversion, Button bnIntegralLogin, EditText etIntegralPhone, ImageView ivGood, LinearLayout llLayout,
      RelativeLayout ltIntegralDetail, LinearLayout ltIntegralLogin, View ltLoadRefresh, RecyclerView rwIntegralList,
      SwipeRefreshLayout stRefreshLayout, CommonBackBindToolbarBinding toolBar, TextView twAmount, TextView twName,
      TextView twPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnConversion = bnConversion;
    this.bnIntegralLogin = bnIntegralLogin;
    this.etIntegralPhone = etIntegralPhone;
    this.ivGood = ivGood;
    this.llLayout = llLayout;
    this.ltIntegralDetail = ltIntegralDetail;
    this.ltIntegralLogin = ltIntegralLogin;
    this.ltLoadRefresh = ltLoadRefresh;
    this.rwIntegralList = rwIntegralList;
    this.stRefreshLayout = stRefreshLayout;
    this.toolBar = toolBar;
    // Makes the toolbar binding a child of this one as soon as it is assigned.
    setContainedBinding(this.toolBar);
    this.twAmount = twAmount;
    this.twName = twName;
    this.twPhone = twPhone;
  }

  /**
   * Each setter is abstract; whether a new value is observed or schedules a rebind depends on the
   * subclass.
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

  public abstract void setIntegral(@Nullable Integral integral);

  @Nullable
  public Integral getIntegral() {
    return mIntegral;
  }

  public abstract void setMember(@Nullable Member member);

  @Nullable
  public Member getMember() {
    return mMember;
  }

  public abstract void setStr(@Nullable ConstraintUtils str);

  @Nullable
  public ConstraintUtils getStr() {
    return mStr;
  }

  /**
   * Uses the default binding component; attachToRoot follows LayoutInflater rules, so with false
   * the root only supplies layout parameters.
   */
  @NonNull
  public static ActivityIntegralMallListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralMallListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout resource fixed here decides which binding class inflateInternal creates; the
    // overloads that take a component are deprecated.
    return ViewDataBinding.<ActivityIntegralMallListBinding>inflateInternal(inflater, R.layout.activity_integral_mall_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralMallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralMallListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityIntegralMallListBinding>inflateInternal(inflater, R.layout.activity_integral_mall_list, null, false, component);
  }

  /**
   * Wraps an activity_integral_mall_list tree that is already inflated instead of inflating a new
   * one.
   */
  public static ActivityIntegralMallListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralMallListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, so the result is cast to
    // this type.
    return (ActivityIntegralMallListBinding)bind(component, view, R.layout.activity_integral_mall_list);
  }
}
