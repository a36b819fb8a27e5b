/*
 * Exposes the seven id-bearing views of one item_integral_list cell plus two binding variables: an
 * IntegralShop detail and a View. The concrete subclass implements the abstract setters and writes
 * mDetail and mView; the getters here only return those fields. The static factories build that
 * subclass through ViewDataBinding from the item_integral_list layout id and the default or given
 * component.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.member.shop.IntegralShop;

/**
 * Base binding for item_integral_list, one gift of the points-mall grid, holding the IntegralShop
 * as detail plus a stored view.
 */
public abstract class ItemIntegralListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iwAllExchange;
  @NonNull
  public final ImageView iwIcon;
  @NonNull
  public final ImageView iwNotEnough;
  @NonNull
  public final FrameLayout ltIwLayout;
  @NonNull
  public final LinearLayout ltLayout;
  @NonNull
  public final TextView twName;
  @NonNull
  public final TextView twScore;
  // variables
  @Bindable
  protected IntegralShop mDetail;
  /**
   * A variable, not one of the cell's fixed views: it is whatever View the caller last set, and
   * may be null.
   */
  @Bindable
  protected View mView;

  /**
   * Called only by subclasses with views already resolved; every field is final and non-null after
   * construction.
   */
  protected ItemIntegralListBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView iwAllExchange, ImageView iwIcon, ImageView iwNotEnough, FrameLayout ltIwLayout,
      LinearLayout ltLayout, TextView twName, TextView twScore) {
    // Every view is stored exactly as given; the non-null contract rests on the subclass.
    super(bindingComponent, root, localFieldCount);
    this.iwAllExchange = iwAllExchange;
    this.iwIcon = iwIcon;
    this.iwNotEnough = iwNotEnough;
    this.ltIwLayout = ltIwLayout;
    this.ltLayout = ltLayout;
    this.twName = twName;
    this.twScore = twScore;
  }

  public abstract void setDetail(@Nullable IntegralShop Detail);
  @Nullable
  public IntegralShop getDetail() {
    // Returns the last detail the subclass stored, or null before any was set.
    return mDetail;
  }

  public abstract void setView(@Nullable View View);
  @Nullable
  public View getView() {
    // Returns the stored View variable, which stays null until setView is called.
    return mView;
  }

  @NonNull
  public static ItemIntegralListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * attachToRoot true adds the cell to root; false lets root only supply layout parameters.
   */
  @Deprecated
  @NonNull
  public static ItemIntegralListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while item_integral_list keeps producing this binding class.
    return (ItemIntegralListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_integral_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemIntegralListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIntegralListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // No parent and no attach, so the cell comes back without layout parameters from a list.
    return (ItemIntegralListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_integral_list, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from item_integral_list rather than inflating a new one.
   */
  public static ItemIntegralListBinding bind(@NonNull View view) {
    // The view must come from item_integral_list, since the cast below assumes that layout's
    // binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntegralListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemIntegralListBinding)bind(bindingComponent, view, R.layout.item_integral_list);
  }
}
