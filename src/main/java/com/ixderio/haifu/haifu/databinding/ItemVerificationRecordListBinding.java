/*
 * Declares the binding type for item_verification_record_list and its factories. inflate builds a
 * new tree, and bind wraps a view that already came from the layout. Every overload without a
 * component parameter supplies DataBindingUtil's default component and delegates to the matching
 * deprecated overload. That overload passes R.layout.item_verification_record_list to
 * ViewDataBinding and casts the returned binding. No view fields exist, because the layout has
 * nothing with an id to expose.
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
 * Binding for item_verification_record_list, which no screen inflates; it has no variables and no
 * id'd views, so it only carries the root.
 */
public abstract class ItemVerificationRecordListBinding extends ViewDataBinding {
  /**
   * The implementation passes 0 for localFieldCount, since nothing in the layout is observed.
   */
  protected ItemVerificationRecordListBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static ItemVerificationRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root; root may be null only if
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemVerificationRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while item_verification_record_list keeps producing this binding class.
    return (ItemVerificationRecordListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_verification_record_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemVerificationRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVerificationRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Without a parent the root's layout_ attributes are ignored by LayoutInflater, so the caller
    // supplies params when adding the view.
    return (ItemVerificationRecordListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_verification_record_list, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from item_verification_record_list rather than inflating a new one.
   */
  public static ItemVerificationRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVerificationRecordListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Passing the layout id lets the framework pick this layout's binding class for the view.
    return (ItemVerificationRecordListBinding)bind(bindingComponent, view, R.layout.item_verification_record_list);
  }
}
