/*
 * Builds a binding for the common_search layout, either by inflating it or by wrapping a view
 * already inflated from it. Overloads without a component fill in DataBindingUtil's default and
 * forward to the deprecated forms. Those pass this layout's id to ViewDataBinding and cast the
 * result to this type.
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
 * Binding for common_search, which no screen inflates; it has no variables and no id'd views, so it
 * only carries the root.
 */
public abstract class CommonSearchBinding extends ViewDataBinding {
  /**
   * Reached only from subclasses. CommonSearchBindingImpl tracks no observed fields and passes 0
   * for localFieldCount.
   */
  protected CommonSearchBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * When attachToRoot is false, root may be null; if present, it only serves to supply layout
   * parameters.
   */
  @NonNull
  public static CommonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static CommonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while common_search keeps producing this binding class.
    return (CommonSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_search, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the root comes back detached.
    return (CommonSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_search, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from common_search rather than inflating a new one.
   */
  public static CommonSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Works only on the root view of this layout, since the result is cast to this type.
    return (CommonSearchBinding)bind(bindingComponent, view, R.layout.common_search);
  }
}
