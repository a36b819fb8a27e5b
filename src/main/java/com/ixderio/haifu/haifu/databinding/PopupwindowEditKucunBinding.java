/*
 * Provides inflate and bind entry points for popupwindow_edit_kucun. Each returns a binding that
 * holds only the root, reached through getRoot. All paths go through ViewDataBinding, which
 * chooses the concrete subclass from the layout id. Overloads without a component take
 * DataBindingUtil's default, which may be null.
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
 * Binding for popupwindow_edit_kucun, which no screen inflates; it has no variables and no id'd
 * views, so it only carries the root.
 */
public abstract class PopupwindowEditKucunBinding extends ViewDataBinding {
  /**
   * The subclass passes localFieldCount 0 because nothing is observed.
   */
  protected PopupwindowEditKucunBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static PopupwindowEditKucunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true the view is added to root; otherwise root only
    // gives layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static PopupwindowEditKucunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while popupwindow_edit_kucun keeps producing this binding class.
    return (PopupwindowEditKucunBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_edit_kucun, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PopupwindowEditKucunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupwindowEditKucunBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // No parent is given, so the root's XML layout params are dropped and the caller attaches the
    // view itself.
    return (PopupwindowEditKucunBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_edit_kucun, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from popupwindow_edit_kucun rather than inflating a new one.
   */
  public static PopupwindowEditKucunBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupwindowEditKucunBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // A view that already has a binding gets that binding back. A view from another layout yields
    // another class, and the cast fails.
    return (PopupwindowEditKucunBinding)bind(bindingComponent, view, R.layout.popupwindow_edit_kucun);
  }
}
