/*
 * Gives typed access to the item_listview_shopping layout through six final view references. There
 * are no bindable variables, so this type only offers the views. The static inflate and bind
 * factories cast the result of ViewDataBinding for this layout id. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

public abstract class ItemListviewShoppingBinding extends ViewDataBinding {
  @NonNull
  public final Button bnConversion;
  @NonNull
  public final ImageView ivGood;
  @NonNull
  public final LinearLayout llBackgroundColor;
  @NonNull
  public final RelativeLayout rlBackgroundColor;
  @NonNull
  public final TextView twAmount;
  @NonNull
  public final TextView twName;

  /**
   * Subclasses must pass the six views in this order. Each one is stored in a final field.
   */
  protected ItemListviewShoppingBinding(Object bindingComponent, View root, int localFieldCount,
      Button bnConversion, ImageView ivGood, LinearLayout llBackgroundColor,
      RelativeLayout rlBackgroundColor, TextView twAmount, TextView twName) {
    super(bindingComponent, root, localFieldCount);
    this.bnConversion = bnConversion;
    this.ivGood = ivGood;
    this.llBackgroundColor = llBackgroundColor;
    this.rlBackgroundColor = rlBackgroundColor;
    this.twAmount = twAmount;
    this.twName = twName;
  }

  @NonNull
  public static ItemListviewShoppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the row is added to root, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemListviewShoppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only for this layout id.
    return (ItemListviewShoppingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_listview_shopping, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemListviewShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListviewShoppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with a null parent and false, so the row is detached and no parent layout
    // parameters are applied.
    return (ItemListviewShoppingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_listview_shopping, null, false, bindingComponent);
  }

  public static ItemListviewShoppingBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListviewShoppingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemListviewShoppingBinding)bind(bindingComponent, view, R.layout.item_listview_shopping);
  }
}
