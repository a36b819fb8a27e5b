/*
 * Exposes the hint text and the two action texts of popupwindow_center_bind as final fields. A
 * caller can set the hint and attach click handlers to left and right without looking views up.
 * The inflate and bind statics all go through ViewDataBinding, which chooses the concrete subclass
 * and passes the three resolved views to the protected constructor. Bind or inflate once per view
 * tree; the fields keep pointing at that tree.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * Binding for a centred confirm dialog: the hint text and the left (cancel) and right (OK) texts.
 */
public abstract class PopupwindowCenterBindBinding extends ViewDataBinding {
  /**
   * Assigned once from slot 1 of the subclass's array. If the widget type changes in the layout,
   * that cast fails at construction.
   */
  @NonNull
  public final TextView hintTextView;
  @NonNull
  public final TextView leftTextView;
  @NonNull
  public final TextView rightTextView;

  /**
   * Called only by subclasses with views already resolved; every field is final and non-null after
   * construction.
   */
  protected PopupwindowCenterBindBinding(Object bindingComponent, View root, int localFieldCount,
      TextView hintTextView, TextView leftTextView, TextView rightTextView) {
    // The subclass passes localFieldCount 0 because no field is observed.
    super(bindingComponent, root, localFieldCount);
    this.hintTextView = hintTextView;
    this.leftTextView = leftTextView;
    this.rightTextView = rightTextView;
  }

  @NonNull
  public static PopupwindowCenterBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds, possibly null. With a non-null root
    // and attachToRoot true the view is added to root; otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static PopupwindowCenterBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while popupwindow_center_bind keeps producing this binding class.
    return (PopupwindowCenterBindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_center_bind, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PopupwindowCenterBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupwindowCenterBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Without a parent, the root's XML layout params are dropped and the view stays detached until
    // the caller adds it.
    return (PopupwindowCenterBindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_center_bind, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from popupwindow_center_bind rather than inflating a new one.
   */
  public static PopupwindowCenterBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupwindowCenterBindBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // An existing binding on the view is returned as is. A view from another layout gives another
    // class, and the cast fails.
    return (PopupwindowCenterBindBinding)bind(bindingComponent, view, R.layout.popupwindow_center_bind);
  }
}
