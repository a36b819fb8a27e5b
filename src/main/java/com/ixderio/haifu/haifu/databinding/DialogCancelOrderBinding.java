/*
 * Wraps the dialog_cancel_order layout in a binding that exposes its two buttons as final fields.
 * Callers get an instance from an inflate overload or from bind on an existing view. Each overload
 * without a component substitutes DataBindingUtil's default and hands off to a deprecated form
 * that calls ViewDataBinding with this layout's id. The subclass resolves the buttons before the
 * constructor stores them.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixderio.haifu.haifu.R;

/**
 * Binding for the dialog_cancel_order dialog (cancel an unpaid member order); it declares no
 * variables and only gives typed access to its cancel and OK buttons.
 */
public abstract class DialogCancelOrderBinding extends ViewDataBinding {
  @NonNull
  public final Button bnCancleDialog;
  @NonNull
  public final Button bnOkDialog;

  /**
   * Called only by subclasses with views already resolved; every field is final and non-null after
   * construction.
   */
  protected DialogCancelOrderBinding(Object bindingComponent, View root, int localFieldCount,
      Button bnCancleDialog, Button bnOkDialog) {
    super(bindingComponent, root, localFieldCount);
    this.bnCancleDialog = bnCancleDialog;
    // The fields are final, so the buttons cannot be swapped after the binding exists.
    this.bnOkDialog = bnOkDialog;
  }

  /**
   * With attachToRoot false, root is only a source of layout parameters. With true, the new view
   * is also added to it.
   */
  @NonNull
  public static DialogCancelOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static DialogCancelOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while dialog_cancel_order keeps producing this binding class.
    return (DialogCancelOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cancel_order, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns a detached root with no parent layout parameters.
   */
  @Deprecated
  @NonNull
  public static DialogCancelOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (DialogCancelOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cancel_order, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from dialog_cancel_order rather than inflating a new one.
   */
  public static DialogCancelOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCancelOrderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be the root of this layout, or the cast to this type will not hold.
    return (DialogCancelOrderBinding)bind(bindingComponent, view, R.layout.dialog_cancel_order);
  }
}
