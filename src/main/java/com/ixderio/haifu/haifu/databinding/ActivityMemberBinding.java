/*
 * Declares the typed view holder for the activity_member layout: a phone EditText, a confirm
 * button, a load-refresh view and two included layouts, showNothing and toolBar, each exposed as
 * its own binding. It also holds six bindable values (toolbar, show bean, member, search handler,
 * and the strings birth and date). Their setters are abstract, so the subclass decides when each
 * value reaches the views. The static inflate and bind overloads create an instance from
 * activity_member, or attach one to an existing view, and cast it to this type.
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
import android.widget.EditText;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.search.SearchHandlers;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public abstract class ActivityMemberBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final View ltLoadRefresh;

  @NonNull
  public final Button okButton;

  /**
   * Binding of an included page layout rather than a plain view. Like toolBar, it is registered as
   * contained in this binding.
   */
  @NonNull
  public final ShowPageBinding showNothing;

  @NonNull
  public final CommonBackBindToolbarBinding toolBar;

  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected ShowBean mShowbean;

  @Bindable
  protected Member mMember;

  @Bindable
  protected SearchHandlers mHandler;

  /**
   * Kept as plain strings rather than observable objects; the getters return the field as the
   * subclass setters stored it.
   */
  @Bindable
  protected String mBirth;

  @Bindable
  protected String mDate;

  protected ActivityMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone, View ltLoadRefresh, Button okButton, ShowPageBinding showNothing,
      CommonBackBindToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.ltLoadRefresh = ltLoadRefresh;
    this.okButton = okButton;
    this.showNothing = showNothing;
    // Both included bindings are made contained in this one, so they are rebound together with it.
    setContainedBinding(this.showNothing);
    this.toolBar = toolBar;
    setContainedBinding(this.toolBar);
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

  public abstract void setMember(@Nullable Member member);

  @Nullable
  public Member getMember() {
    return mMember;
  }

  public abstract void setHandler(@Nullable SearchHandlers handler);

  @Nullable
  public SearchHandlers getHandler() {
    return mHandler;
  }

  public abstract void setBirth(@Nullable String birth);

  @Nullable
  public String getBirth() {
    return mBirth;
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_member under root, attaching it only when attachToRoot is
    // true, and returns its binding.
    return ViewDataBinding.<ActivityMemberBinding>inflateInternal(inflater, R.layout.activity_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached to any hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberBinding>inflateInternal(inflater, R.layout.activity_member, null, false, component);
  }

  public static ActivityMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_member, because that layout id selects the binding class
    // that is built.
    return (ActivityMemberBinding)bind(component, view, R.layout.activity_member);
  }
}
