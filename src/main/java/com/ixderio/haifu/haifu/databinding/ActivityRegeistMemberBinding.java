/*
 * Declares the view handles and five bindable values for the activity_regeist_member layout, plus
 * the same family of inflate and bind factories used for the other layouts. Two of the handles are
 * nested bindings, a show page and a back toolbar, which the constructor registers as contained.
 * Values flow in through the abstract setters, which a subclass implements, and back out through
 * getters that return the protected fields, so each getter yields null until its setter has been
 * called.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

public abstract class ActivityRegeistMemberBinding extends ViewDataBinding {
  @NonNull
  public final Button bnGetCode;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CommonViewItem cmMemBirth;

  @NonNull
  public final CommonViewItem cmMemName;

  @NonNull
  public final CommonViewItem cmMemPhone;

  @NonNull
  public final CommonViewItem cmMemSex;

  @NonNull
  public final EditText etPhoneCode;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout ltAgree;

  /**
   * Held as a plain View, so layout-specific methods need a cast.
   */
  @NonNull
  public final View ltLoadRefresh;

  @NonNull
  public final RelativeLayout rtCode;

  /**
   * This is the binding of an included layout rather than a view, and the constructor registers it
   * as contained.
   */
  @NonNull
  public final ShowPageBinding showNothing;

  @NonNull
  public final CommonBackBindToolbarBinding toolBar;

  @NonNull
  public final TextView twAgree;

  @NonNull
  public final TextView twCode;

  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected ShowBean mShowbean;

  @Bindable
  protected Member mMember;

  @Bindable
  protected String mBirth;

  /**
   * A boxed Boolean, so it can be null as well as true or false, and callers that unbox it must
   * check for null first.
   */
  @Bindable
  protected Boolean mIsUpdate;

  /**
   * _localFieldCount comes from the subclass, and each included binding is registered with
   * setContainedBinding right after it is stored.
   */
  protected ActivityRegeistMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bnGetCode, CheckBox cbAgree, CommonViewItem cmMemBirth,
      CommonViewItem cmMemName, CommonViewItem cmMemPhone, CommonViewItem cmMemSex,
      EditText etPhoneCode, LinearLayout llLayout, LinearLayout ltAgree, View ltLoadRefresh,
      RelativeLayout rtCode, ShowPageBinding showNothing, CommonBackBindToolbarBinding toolBar,
      TextView twAgree, TextView twCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnGetCode = bnGetCode;
    this.cbAgree = cbAgree;
    this.cmMemBirth = cmMemBirth;
    this.cmMemName = cmMemName;
    this.cmMemPhone = cmMemPhone;
    this.cmMemSex = cmMemSex;
    this.etPhoneCode = etPhoneCode;
    this.llLayout = llLayout;
    this.ltAgree = ltAgree;
    this.ltLoadRefresh = ltLoadRefresh;
    this.rtCode = rtCode;
    this.showNothing = showNothing;
    setContainedBinding(this.showNothing);
    this.toolBar = toolBar;
    setContainedBinding(this.toolBar);
    this.twAgree = twAgree;
    this.twCode = twCode;
  }

  /**
   * Each setter accepts null; the subclass decides how the new value reaches the views.
   */
  public abstract void setToolbar(@Nullable ToolBar toolbar);

  public abstract void setShowbean(@Nullable ShowBean showbean);

  public abstract void setMember(@Nullable Member member);

  public abstract void setBirth(@Nullable String birth);

  public abstract void setIsUpdate(@Nullable Boolean isUpdate);

  @Nullable
  public ToolBar getToolbar() {
    return mToolbar;
  }

  @Nullable
  public ShowBean getShowbean() {
    return mShowbean;
  }

  @Nullable
  public Member getMember() {
    return mMember;
  }

  @Nullable
  public String getBirth() {
    return mBirth;
  }

  @Nullable
  public Boolean getIsUpdate() {
    return mIsUpdate;
  }

  /**
   * Inflates a new activity_regeist_member tree under root, attaching it only when attachToRoot is
   * true, and uses the default binding component.
   */
  @NonNull
  public static ActivityRegeistMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegeistMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegeistMemberBinding>inflateInternal(inflater, R.layout.activity_regeist_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegeistMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegeistMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegeistMemberBinding>inflateInternal(inflater, R.layout.activity_regeist_member, null, false, component);
  }

  /**
   * Binds an existing view tree of the same layout instead of inflating a new one.
   */
  public static ActivityRegeistMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegeistMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegeistMemberBinding)bind(component, view, R.layout.activity_regeist_member);
  }
}
