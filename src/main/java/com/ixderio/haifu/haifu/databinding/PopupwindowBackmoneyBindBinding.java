/*
 * Holds typed references to the six id'd views of popupwindow_backmoney_bind, so a caller can read
 * the typed amount and password and attach click handlers without looking views up. Every inflate
 * and bind method ends in ViewDataBinding, which picks the concrete subclass for the layout and
 * passes the resolved views to the protected constructor. The overloads without a component pass
 * DataBindingUtil's default. Inflate or bind first, then use the public fields. They never change
 * afterwards, so one binding serves one inflated view tree.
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
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * Binding for the member order refund dialog: the refundable amount, the amount and password
 * inputs, the full-amount button and the cancel and OK buttons.
 */
public abstract class PopupwindowBackmoneyBindBinding extends ViewDataBinding {
  /**
   * Each field is assigned once from the subclass. If a view's widget type changes in the layout,
   * the subclass's cast fails at construction.
   */
  @NonNull
  public final Button bnBackmoney;
  @NonNull
  public final Button bnBackmoneycancle;
  @NonNull
  public final Button bnBackmoneyok;
  @NonNull
  public final EditText etMoney;
  @NonNull
  public final EditText etPwd;
  @NonNull
  public final TextView twMoney;

  /**
   * Called only by subclasses with views already resolved; every field is final and non-null after
   * construction.
   */
  protected PopupwindowBackmoneyBindBinding(Object bindingComponent, View root, int localFieldCount,
      Button bnBackmoney, Button bnBackmoneycancle, Button bnBackmoneyok, EditText etMoney,
      EditText etPwd, TextView twMoney) {
    // localFieldCount sizes the base class's table of observed fields. The subclass passes 0
    // because nothing here is observed.
    super(bindingComponent, root, localFieldCount);
    this.bnBackmoney = bnBackmoney;
    this.bnBackmoneycancle = bnBackmoneycancle;
    this.bnBackmoneyok = bnBackmoneyok;
    this.etMoney = etMoney;
    this.etPwd = etPwd;
    this.twMoney = twMoney;
  }

  @NonNull
  public static PopupwindowBackmoneyBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds, possibly null. With a non-null root
    // and attachToRoot true the new view is added to root; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static PopupwindowBackmoneyBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while popupwindow_backmoney_bind keeps producing this binding class.
    return (PopupwindowBackmoneyBindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_backmoney_bind, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PopupwindowBackmoneyBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupwindowBackmoneyBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // No parent is given, so the root's XML layout params are not resolved against a container and
    // the view stays detached until the caller adds it.
    return (PopupwindowBackmoneyBindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_backmoney_bind, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from popupwindow_backmoney_bind rather than inflating a new one.
   */
  public static PopupwindowBackmoneyBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupwindowBackmoneyBindBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // If the view already carries a binding, that binding is returned. A view from another layout
    // yields another binding class, and the cast here fails.
    return (PopupwindowBackmoneyBindBinding)bind(bindingComponent, view, R.layout.popupwindow_backmoney_bind);
  }
}
