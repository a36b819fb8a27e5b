/*
 * Declares the binding type for item_popupwindow and the static ways to get one, either by
 * inflating a new tree or by binding a view that already exists. Each short overload fills in
 * DataBindingUtil's default component and delegates to the overload that takes a component. That
 * overload asks ViewDataBinding to inflate or map the layout by its id and casts the result. The
 * layout exposes no views, so the type holds nothing beyond what ViewDataBinding keeps for the
 * root.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.R;

/**
 * Binding for item_popupwindow, which no screen inflates; it has no variables and no id'd views, so
 * it only carries the root.
 */
public abstract class ItemPopupwindowBinding extends ViewDataBinding {
  /**
   * localFieldCount sizes the superclass's table of observed fields; the implementation passes 0.
   */
  protected ItemPopupwindowBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static ItemPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params for the new tree even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while item_popupwindow keeps producing this binding class.
    return (ItemPopupwindowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_popupwindow, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With no parent, LayoutInflater drops the layout_ attributes of the root until the caller
    // attaches it somewhere.
    return (ItemPopupwindowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_popupwindow, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from item_popupwindow rather than inflating a new one.
   */
  public static ItemPopupwindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopupwindowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the framework which binding class to build for the view.
    return (ItemPopupwindowBinding)bind(bindingComponent, view, R.layout.item_popupwindow);
  }
}
