/*
 * Declares the typed view holder for the activity_member_agree layout: the included toolbar
 * binding, a WebView named wwMessage, and one bindable toolbar model whose setter a subclass
 * supplies. The static inflate and bind overloads build an instance from that layout, or attach
 * one to an existing view, and cast it to this type.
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
import android.webkit.WebView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public abstract class ActivityMemberAgreeBinding extends ViewDataBinding {
  @NonNull
  public final CommonBackBindToolbarBinding toolBar;

  @NonNull
  public final WebView wwMessage;

  @Bindable
  protected ToolBar mToolbar;

  protected ActivityMemberAgreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBackBindToolbarBinding toolBar, WebView wwMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    // Makes the included toolbar binding contained in this one, so it is rebound together with it.
    setContainedBinding(this.toolBar);
    this.wwMessage = wwMessage;
  }

  public abstract void setToolbar(@Nullable ToolBar toolbar);

  @Nullable
  public ToolBar getToolbar() {
    return mToolbar;
  }

  @NonNull
  public static ActivityMemberAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates activity_member_agree under root, attaching it only when attachToRoot
   * is true, and returns the binding built for it.
   */
  @NonNull
  @Deprecated
  public static ActivityMemberAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberAgreeBinding>inflateInternal(inflater, R.layout.activity_member_agree, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberAgreeBinding>inflateInternal(inflater, R.layout.activity_member_agree, null, false, component);
  }

  /**
   * The view must come from activity_member_agree, because that layout id decides which binding
   * class is created.
   */
  public static ActivityMemberAgreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberAgreeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMemberAgreeBinding)bind(component, view, R.layout.activity_member_agree);
  }
}
