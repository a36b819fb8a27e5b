/*
 * Declares the binding type for item_stored: public final fields for its frame and four text
 * views, plus static factories that inflate the layout or bind a view already built from it. The
 * short factory overloads supply DataBindingUtil's default component and forward to the overloads
 * that take one. Those overloads call into ViewDataBinding with R.layout.item_stored and cast the
 * result. The concrete subclass resolves the views and passes them to the constructor.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * Binding for one recharge option of item_stored: the clickable frame, the amount, the gift text,
 * the custom-amount label and the recommended mark.
 */
public abstract class ItemStoredBinding extends ViewDataBinding {
  /**
   * Callers set text, visibility or click listeners on these views directly, since the layout
   * binds no data.
   */
  @NonNull
  public final FrameLayout ftLayout;
  @NonNull
  public final TextView twCharge;
  @NonNull
  public final TextView twOther;
  @NonNull
  public final TextView twRecommend;
  @NonNull
  public final TextView twSend;

  /**
   * Called only by subclasses with views already resolved; every field is final and non-null after
   * construction.
   */
  protected ItemStoredBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout ftLayout, TextView twCharge, TextView twOther, TextView twRecommend,
      TextView twSend) {
    // The superclass must be set up first; the views are only stored, not altered.
    super(bindingComponent, root, localFieldCount);
    this.ftLayout = ftLayout;
    this.twCharge = twCharge;
    this.twOther = twOther;
    this.twRecommend = twRecommend;
    this.twSend = twSend;
  }

  @NonNull
  public static ItemStoredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The two-argument inflate in the other overload is equivalent to passing a null root and
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemStoredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while item_stored keeps producing this binding class.
    return (ItemStoredBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_stored, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemStoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoredBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null root means no parent layout params; the caller attaches the row itself, as list
    // adapters normally do.
    return (ItemStoredBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_stored, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from item_stored rather than inflating a new one.
   */
  public static ItemStoredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoredBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an item_stored tree; the layout id selects which binding class
    // is built for it.
    return (ItemStoredBinding)bind(bindingComponent, view, R.layout.item_stored);
  }
}
