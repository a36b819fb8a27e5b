/*
 * Gives typed access to the item_member_list_back layout: three TextViews and a bindable
 * ConsumerDetailBean.RefundInfosBean. The static inflate and bind factories cast the result of
 * ViewDataBinding for this layout id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). Subclasses implement setBean, which decides how a new
 * bean reaches the views.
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
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerDetailBean;

public abstract class ItemMemberListBackBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected ConsumerDetailBean.RefundInfosBean mBean;
  @NonNull
  public final TextView twLine;
  @NonNull
  public final TextView twRight;
  @NonNull
  public final TextView twTime;

  /**
   * Subclasses must pass the three TextViews in this order.
   */
  protected ItemMemberListBackBinding(Object bindingComponent, View root, int localFieldCount,
      TextView twLine, TextView twRight, TextView twTime) {
    super(bindingComponent, root, localFieldCount);
    this.twLine = twLine;
    this.twRight = twRight;
    this.twTime = twTime;
  }

  /**
   * Left abstract so the subclass can mark its own dirty bits and request a rebind.
   */
  public abstract void setBean(@Nullable ConsumerDetailBean.RefundInfosBean Bean);
  @Nullable
  public ConsumerDetailBean.RefundInfosBean getBean() {
    return mBean;
  }
  @NonNull
  public static ItemMemberListBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The row is added to root only when attachToRoot is true; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemMemberListBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only because this layout id is bound to this binding type.
    return (ItemMemberListBackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_member_list_back, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMemberListBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMemberListBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent and false return a detached row with no parent layout parameters applied.
    return (ItemMemberListBackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_member_list_back, null, false, bindingComponent);
  }

  public static ItemMemberListBackBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_member_list_back.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMemberListBackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemMemberListBackBinding)bind(bindingComponent, view, R.layout.item_member_list_back);
  }
}
