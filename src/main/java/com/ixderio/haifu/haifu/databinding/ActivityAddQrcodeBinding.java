/*
 * Turns the activity_add_qrcode layout into a binding object, either by inflating it fresh or by
 * attaching to a view already inflated from it. The overloads that take no component only supply
 * DataBindingUtil's default component. They then forward to their deprecated twins, which call
 * ViewDataBinding with this layout's id and cast what comes back.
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
 * Binding for activity_add_qrcode, whose screen sets it as plain content view; it has no variables
 * and no id'd views, so it only carries the root.
 */
public abstract class ActivityAddQrcodeBinding extends ViewDataBinding {
  /**
   * Only subclasses construct this. localFieldCount is the number of observed fields a subclass
   * tracks; ActivityAddQrcodeBindingImpl passes 0.
   */
  protected ActivityAddQrcodeBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * With attachToRoot true, the new root is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityAddQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityAddQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while activity_add_qrcode keeps producing this binding class.
    return (ActivityAddQrcodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_qrcode, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the returned root is detached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityAddQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ActivityAddQrcodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_qrcode, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from activity_add_qrcode rather than inflating a new one.
   */
  public static ActivityAddQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddQrcodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of this layout for the cast to this type to hold.
    return (ActivityAddQrcodeBinding)bind(bindingComponent, view, R.layout.activity_add_qrcode);
  }
}
