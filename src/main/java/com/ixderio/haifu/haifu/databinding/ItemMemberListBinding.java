/*
 * Gives typed access to the five views of one item_member_list row and factories to inflate or
 * bind it. Every factory passes the item_member_list layout id and the default or given component
 * to ViewDataBinding, which builds the concrete subclass. That subclass collects the views and
 * hands them to the protected constructor in the order icon, code, line, name, time.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * Binding for one member row of item_member_list: head image, name, mobile, last consume time and
 * the divider below the row.
 */
public abstract class ItemMemberListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final TextView twCode;
  @NonNull
  public final TextView twLine;
  @NonNull
  public final TextView twName;
  @NonNull
  public final TextView twTime;

  /**
   * Called only by subclasses with views already resolved; every field is final and non-null after
   * construction.
   */
  protected ItemMemberListBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView ivIcon, TextView twCode, TextView twLine, TextView twName, TextView twTime) {
    // No binding variables are declared here, so row contents must be set on these view fields
    // directly.
    super(bindingComponent, root, localFieldCount);
    this.ivIcon = ivIcon;
    this.twCode = twCode;
    this.twLine = twLine;
    this.twName = twName;
    this.twTime = twTime;
  }

  @NonNull
  public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * attachToRoot true adds the row to root; false uses root only for layout parameters.
   */
  @Deprecated
  @NonNull
  public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while item_member_list keeps producing this binding class.
    return (ItemMemberListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_member_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Null parent and no attach, so the row gets no parent layout parameters.
    return (ItemMemberListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_member_list, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from item_member_list rather than inflating a new one.
   */
  public static ItemMemberListBinding bind(@NonNull View view) {
    // The view must come from item_member_list, as the cast below assumes that layout's binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMemberListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemMemberListBinding)bind(bindingComponent, view, R.layout.item_member_list);
  }
}
