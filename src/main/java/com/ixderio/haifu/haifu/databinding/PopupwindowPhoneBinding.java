/*
 * Gives a caller typed access to the heading, the edit box and the two buttons of
 * popupwindow_phone, so it can read the entered text and attach handlers without view lookups. The
 * inflate and bind statics end in ViewDataBinding, which picks the concrete subclass and passes
 * the four resolved views to the protected constructor. The fields are final, so one binding
 * serves one inflated view tree for its whole life.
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
import android.widget.EditText;

import com.ixderio.haifu.haifu.R;

/**
 * Binding for the one-line input dialog (a member's mobile, or a new name): the heading, the edit
 * box and the cancel and OK buttons.
 */
public abstract class PopupwindowPhoneBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the subclass's array. If its widget type changes in the layout, the cast
   * fails at construction.
   */
  @NonNull
  public final Button bnName;
  @NonNull
  public final Button bnPhoneCancle;
  @NonNull
  public final Button bnPhoneOk;
  @NonNull
  public final EditText etPhone;

  /**
   * Called only by subclasses with views already resolved; every field is final and non-null after
   * construction.
   */
  protected PopupwindowPhoneBinding(Object bindingComponent, View root, int localFieldCount,
      Button bnName, Button bnPhoneCancle, Button bnPhoneOk, EditText etPhone) {
    // The subclass passes localFieldCount 0 because no field is observed.
    super(bindingComponent, root, localFieldCount);
    this.bnName = bnName;
    this.bnPhoneCancle = bnPhoneCancle;
    this.bnPhoneOk = bnPhoneOk;
    this.etPhone = etPhone;
  }

  @NonNull
  public static PopupwindowPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds, possibly null. With a non-null root
    // and attachToRoot true the view is added to root; otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static PopupwindowPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while popupwindow_phone keeps producing this binding class.
    return (PopupwindowPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_phone, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PopupwindowPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupwindowPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // No parent is given, so the root's XML layout params are dropped and the caller must add the
    // view.
    return (PopupwindowPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_phone, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from popupwindow_phone rather than inflating a new one.
   */
  public static PopupwindowPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupwindowPhoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // An existing binding on the view is returned. A view from another layout yields another
    // binding class, and the cast fails.
    return (PopupwindowPhoneBinding)bind(bindingComponent, view, R.layout.popupwindow_phone);
  }
}
