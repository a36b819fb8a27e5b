/*
 * Wraps the dialog_financial_exchange layout in a binding that exposes its two buttons as final
 * fields. Instances come from inflate overloads or from bind on an existing view. The overloads
 * without a component supply DataBindingUtil's default and delegate to deprecated forms, which
 * pass this layout's id to ViewDataBinding and cast the result. The subclass resolves the buttons
 * before this constructor stores them.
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
 * Binding for the dialog_financial_exchange dialog (confirm a points-mall exchange); it declares no
 * variables and only gives typed access to its cancel and OK buttons.
 */
public abstract class DialogFinancialExchangeBinding extends ViewDataBinding {
  @NonNull
  public final Button bnCancleDialog;
  @NonNull
  public final Button bnOkDialog;

  /**
   * Called only by subclasses with views already resolved; every field is final and non-null after
   * construction.
   */
  protected DialogFinancialExchangeBinding(Object bindingComponent, View root, int localFieldCount,
      Button bnCancleDialog, Button bnOkDialog) {
    super(bindingComponent, root, localFieldCount);
    this.bnCancleDialog = bnCancleDialog;
    // Both fields are final, so they point at the same buttons for the life of the binding.
    this.bnOkDialog = bnOkDialog;
  }

  /**
   * root may be null when attachToRoot is false; if present, it then only supplies layout
   * parameters.
   */
  @NonNull
  public static DialogFinancialExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static DialogFinancialExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while dialog_financial_exchange keeps producing this binding class.
    return (DialogFinancialExchangeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_financial_exchange, root, attachToRoot, bindingComponent);
  }

  /**
   * Same as the three-argument form with a null root and attachToRoot false.
   */
  @NonNull
  public static DialogFinancialExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFinancialExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Always inflates without a parent, so the root is detached.
    return (DialogFinancialExchangeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_financial_exchange, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from dialog_financial_exchange rather than inflating a new one.
   */
  public static DialogFinancialExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFinancialExchangeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view has to be this layout's root, since the result is cast to this type.
    return (DialogFinancialExchangeBinding)bind(bindingComponent, view, R.layout.dialog_financial_exchange);
  }
}
