/*
 * Holds the StringItem shown by integral_head_item and supplies factories to inflate or bind that
 * layout. The item sits in the protected mStringItem, which the concrete subclass writes in
 * setStringItem and reads in executeBindings; getStringItem returns the same field without
 * locking. Factories pass the layout id and the default or given component to ViewDataBinding,
 * which builds the subclass.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.StringItem;

/**
 * Base binding for integral_head_item, the date header of the score and stored-value lists; its
 * only view is bound from the StringItem variable, so it exposes no view fields.
 */
public abstract class IntegralHeadItemBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected StringItem mStringItem;

  /**
   * Takes no views because the header text has no id; the subclass keeps it privately.
   */
  protected IntegralHeadItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * Implementations must store the item and schedule a rebind; getStringItem returns only the last
   * value set.
   */
  public abstract void setStringItem(@Nullable StringItem StringItem);
  @Nullable
  public StringItem getStringItem() {
    // Null until setStringItem, or setVariable with the stringItem id, has stored an item.
    return mStringItem;
  }
  @NonNull
  public static IntegralHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static IntegralHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while integral_head_item keeps producing this binding class.
    return (IntegralHeadItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.integral_head_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IntegralHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntegralHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Null parent and no attach: the header is returned detached, with no parent layout
    // parameters.
    return (IntegralHeadItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.integral_head_item, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from integral_head_item rather than inflating a new one.
   */
  public static IntegralHeadItemBinding bind(@NonNull View view) {
    // The view must come from integral_head_item, as the cast below assumes that layout's binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntegralHeadItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (IntegralHeadItemBinding)bind(bindingComponent, view, R.layout.integral_head_item);
  }
}
