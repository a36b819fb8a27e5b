/*
 * Exposes the four id-bearing views of fragment_merchandise_get as final fields and supplies
 * factories to inflate or bind that layout. Each factory ends in ViewDataBinding.inflateInternal
 * or bind with the layout id and the default or given component. The library builds the concrete
 * subclass, which collects the views by id and passes them in the order loading view, list, swipe
 * layout, failure text.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;

/**
 * Binding for fragment_merchandise_get, the list of goods waiting to be picked up: the pull-to-
 * refresh list, the swipe layout that holds the failure text, and the loading include.
 */
public abstract class FragmentMerchandiseGetBinding extends ViewDataBinding {
  /**
   * Typed as a plain View (id lt_load_refresh, slot 4), so only View methods such as setVisibility
   * work without a cast.
   */
  @NonNull
  public final View ltLoadRefresh;
  /**
   * The view with id lw_integral_list, slot 1.
   */
  @NonNull
  public final PullToRefreshListView lwIntegralList;
  /**
   * The view with id st_refreshLayout, slot 2.
   */
  @NonNull
  public final SwipeRefreshLayout stRefreshLayout;
  /**
   * The view with id tv_loadfail, slot 3.
   */
  @NonNull
  public final TextView tvLoadfail;

  /**
   * Called only by subclasses with views already resolved; every field is final and non-null after
   * construction.
   */
  protected FragmentMerchandiseGetBinding(Object bindingComponent, View root, int localFieldCount,
      View ltLoadRefresh, PullToRefreshListView lwIntegralList, SwipeRefreshLayout stRefreshLayout,
      TextView tvLoadfail) {
    // The subclass passes 0 for localFieldCount, since the layout observes no fields.
    super(bindingComponent, root, localFieldCount);
    this.ltLoadRefresh = ltLoadRefresh;
    this.lwIntegralList = lwIntegralList;
    this.stRefreshLayout = stRefreshLayout;
    this.tvLoadfail = tvLoadfail;
  }

  @NonNull
  public static FragmentMerchandiseGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * With attachToRoot true the view is added to root; with false, root only supplies layout
   * parameters.
   */
  @Deprecated
  @NonNull
  public static FragmentMerchandiseGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while fragment_merchandise_get keeps producing this binding class.
    return (FragmentMerchandiseGetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_merchandise_get, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMerchandiseGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMerchandiseGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null root and false, so the view has no parent layout parameters.
    return (FragmentMerchandiseGetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_merchandise_get, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from fragment_merchandise_get rather than inflating a new one.
   */
  public static FragmentMerchandiseGetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMerchandiseGetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentMerchandiseGetBinding)bind(bindingComponent, view, R.layout.fragment_merchandise_get);
  }
}
