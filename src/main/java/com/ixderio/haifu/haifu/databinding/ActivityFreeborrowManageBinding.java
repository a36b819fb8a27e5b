/*
 * Holds typed references to the header image, the back text and four FreeBorrowManageItemView rows
 * of the activity_freeborrow_manage layout. Static factories inflate that layout or attach to one
 * that is already inflated. No bindable variable is declared, so callers use this only to reach
 * views; the subclass finds them and passes them in.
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
import com.ixderio.haifu.haifu.application.freeborrow.FreeBorrowManageItemView;

public abstract class ActivityFreeborrowManageBinding extends ViewDataBinding {
  @NonNull
  public final FreeBorrowManageItemView item0;

  @NonNull
  public final FreeBorrowManageItemView item1;

  @NonNull
  public final FreeBorrowManageItemView item2;

  @NonNull
  public final FreeBorrowManageItemView item3;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvBack;

  /**
   * The four item views are assigned in item0 to item3 order; swapping arguments would silently
   * swap the rows callers address.
   */
  protected ActivityFreeborrowManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FreeBorrowManageItemView item0, FreeBorrowManageItemView item1,
      FreeBorrowManageItemView item2, FreeBorrowManageItemView item3, ImageView ivHeader,
      TextView tvBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item0 = item0;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.ivHeader = ivHeader;
    this.tvBack = tvBack;
  }

  @NonNull
  public static ActivityFreeborrowManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFreeborrowManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root or only takes root's layout
    // params.
    return (ActivityFreeborrowManageBinding)ViewDataBinding.<ActivityFreeborrowManageBinding>inflateInternal(inflater, R.layout.activity_freeborrow_manage, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityFreeborrowManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFreeborrowManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the caller must add the root view to a container.
    return (ActivityFreeborrowManageBinding)ViewDataBinding.<ActivityFreeborrowManageBinding>inflateInternal(inflater, R.layout.activity_freeborrow_manage, null, false, bindingComponent);
  }

  public static ActivityFreeborrowManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFreeborrowManageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must be the root of an inflated activity_freeborrow_manage layout for the cast to
    // succeed.
    return (ActivityFreeborrowManageBinding)bind(bindingComponent, view, R.layout.activity_freeborrow_manage);
  }
}
