/*
 * Exposes the loading view, pull-to-refresh list, swipe layout and failure text of
 * fragment_merchandise_rent as final fields, with factories to inflate or bind that layout. All
 * factories funnel into ViewDataBinding.inflateInternal or bind with the layout id and the default
 * or given component. The concrete subclass built by the library collects the four views by id and
 * passes them to the protected constructor.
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
 * Binding for fragment_merchandise_rent, the list of goods out on rent: the pull-to-refresh list,
 * the swipe layout that holds the failure text, and the loading include.
 */
public abstract class FragmentMerchandiseRentBinding extends ViewDataBinding {
  /**
   * Declared as View (id lt_load_refresh, slot 4); cast it before using anything beyond View
   * methods.
   */
  @NonNull
  public final View ltLoadRefresh;
  /**
   * Id lw_integral_list, slot 1.
   */
  @NonNull
  public final PullToRefreshListView lwIntegralList;
  /**
   * Id st_refreshLayout, slot 2.
   */
  @NonNull
  public final SwipeRefreshLayout stRefreshLayout;
  /**
   * Id tv_loadfail, slot 3.
   */
  @NonNull
  public final TextView tvLoadfail;

  /**
   * Called only by subclasses with views already resolved; every field is final and non-null after
   * construction.
   */
  protected FragmentMerchandiseRentBinding(Object bindingComponent, View root, int localFieldCount,
      View ltLoadRefresh, PullToRefreshListView lwIntegralList, SwipeRefreshLayout stRefreshLayout,
      TextView tvLoadfail) {
    // localFieldCount arrives as 0 from the subclass; no observable fields are tracked.
    super(bindingComponent, root, localFieldCount);
    this.ltLoadRefresh = ltLoadRefresh;
    this.lwIntegralList = lwIntegralList;
    this.stRefreshLayout = stRefreshLayout;
    this.tvLoadfail = tvLoadfail;
  }

  @NonNull
  public static FragmentMerchandiseRentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which is null unless set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * attachToRoot true adds the view to root; false uses root only for layout parameters.
   */
  @Deprecated
  @NonNull
  public static FragmentMerchandiseRentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while fragment_merchandise_rent keeps producing this binding class.
    return (FragmentMerchandiseRentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_merchandise_rent, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMerchandiseRentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMerchandiseRentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // No parent and no attach: the fragment view is returned detached.
    return (FragmentMerchandiseRentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_merchandise_rent, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from fragment_merchandise_rent rather than inflating a new one.
   */
  public static FragmentMerchandiseRentBinding bind(@NonNull View view) {
    // The view must come from fragment_merchandise_rent, as the cast below assumes that layout's
    // binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMerchandiseRentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentMerchandiseRentBinding)bind(bindingComponent, view, R.layout.fragment_merchandise_rent);
  }
}
