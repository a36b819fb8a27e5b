/*
 * Gives typed access to the item_listview_bind layout: eight view references and one bindable
 * ItemListViewBean. The static inflate and bind factories pass this layout's id to ViewDataBinding
 * and cast the result to this type. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). Subclasses supply setItem, which decides how a new item
 * reaches the views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.ItemListViewBean;

public abstract class ItemListviewBindBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected ItemListViewBean mItem;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final LinearLayout llBackgroundColor;
  @NonNull
  public final RelativeLayout rlBackgroundColor;
  @NonNull
  public final TextView twHorizontalLine;
  @NonNull
  public final TextView twLeftAbove;
  @NonNull
  public final TextView twLeftBottom;
  @NonNull
  public final TextView twRightAbove;
  @NonNull
  public final TextView twRightBottom;

  /**
   * Subclasses must pass the views in exactly this parameter order. Each one is stored once in a
   * final field.
   */
  protected ItemListviewBindBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView ivIcon, LinearLayout llBackgroundColor, RelativeLayout rlBackgroundColor,
      TextView twHorizontalLine, TextView twLeftAbove, TextView twLeftBottom,
      TextView twRightAbove, TextView twRightBottom) {
    super(bindingComponent, root, localFieldCount);
    this.ivIcon = ivIcon;
    this.llBackgroundColor = llBackgroundColor;
    this.rlBackgroundColor = rlBackgroundColor;
    this.twHorizontalLine = twHorizontalLine;
    this.twLeftAbove = twLeftAbove;
    this.twLeftBottom = twLeftBottom;
    this.twRightAbove = twRightAbove;
    this.twRightBottom = twRightBottom;
  }

  /**
   * Abstract so the subclass can mark its own dirty bits and schedule a rebind along with storing
   * the item.
   */
  public abstract void setItem(@Nullable ItemListViewBean Item);
  @Nullable
  public ItemListViewBean getItem() {
    return mItem;
  }
  @NonNull
  public static ItemListviewBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated row is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemListviewBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only because this layout id is bound to this binding type.
    return (ItemListviewBindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_listview_bind, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemListviewBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and no parent layout parameters are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListviewBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false, matching the parent-less overload above.
    return (ItemListviewBindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_listview_bind, null, false, bindingComponent);
  }

  public static ItemListviewBindBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListviewBindBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the view having been inflated from item_listview_bind.
    return (ItemListviewBindBinding)bind(bindingComponent, view, R.layout.item_listview_bind);
  }
}
