/*
 * Declares the views of the member consumption record layout as final fields and holds three
 * bindable variables whose setters a subclass supplies. Static factories inflate that layout or
 * bind an already inflated view of it. The overloads without a component use DataBindingUtil's
 * default component, and the others cast the result of the matching ViewDataBinding helper to this
 * type. The constructor only stores the views it is handed and links the included toolbar binding
 * to this one.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.statistics.statistics.PagerSlidingTab;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.consumer.ConsumptionBean;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public abstract class ActivityMemberConsumptionRecordBinding extends ViewDataBinding {

  // views
  @NonNull
  public final View ltLoadRefresh;
  @NonNull
  public final LinearLayout ltStatisticCalendar;
  @NonNull
  public final PagerSlidingTab pstSliding;
  @NonNull
  public final RadioButton rnDay;
  @NonNull
  public final RadioButton rnLastmonth;
  @NonNull
  public final RadioButton rnLastweek;
  @NonNull
  public final RadioButton rnYestoday;
  @NonNull
  public final RecyclerView rwRecycle;
  @NonNull
  public final NestedScrollView scrollview;
  @NonNull
  public final CommonBackBindToolbarBinding toolBar;
  @NonNull
  public final TextView twCalendar;
  @NonNull
  public final TextView twNone;
  @NonNull
  public final ViewPager vpPager;
  @NonNull
  public final WebView wwTwo;
  // variables
  @Bindable
  protected ToolBar mToolbar;
  /**
   * Like mToolbar above, these variables are written by the subclass's setters and read by the
   * getters below, and each is null until set.
   */
  @Bindable
  protected ShowBean mShowbean;
  @Bindable
  protected ConsumptionBean mDetail;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass tracks; the views
   * arrive in parameter order, which need not match their slot order in the layout.
   */
  protected ActivityMemberConsumptionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View ltLoadRefresh
      , LinearLayout ltStatisticCalendar
      , PagerSlidingTab pstSliding
      , RadioButton rnDay
      , RadioButton rnLastmonth
      , RadioButton rnLastweek
      , RadioButton rnYestoday
      , RecyclerView rwRecycle
      , NestedScrollView scrollview
      , CommonBackBindToolbarBinding toolBar
      , TextView twCalendar
      , TextView twNone
      , ViewPager vpPager
      , WebView wwTwo
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ltLoadRefresh = ltLoadRefresh;
    this.ltStatisticCalendar = ltStatisticCalendar;
    this.pstSliding = pstSliding;
    this.rnDay = rnDay;
    this.rnLastmonth = rnLastmonth;
    this.rnLastweek = rnLastweek;
    this.rnYestoday = rnYestoday;
    this.rwRecycle = rwRecycle;
    this.scrollview = scrollview;
    this.toolBar = toolBar;
    // Marks this binding as the container of the included toolbar binding, so the two are tied
    // together for rebinding.
    setContainedBinding(this.toolBar);
    this.twCalendar = twCalendar;
    this.twNone = twNone;
    this.vpPager = vpPager;
    this.wwTwo = wwTwo;
  }

  /**
   * Abstract so the subclass decides whether setting a variable registers it for change events and
   * requests a rebind; the getter only returns the stored field.
   */
  public abstract void setToolbar(@Nullable ToolBar Toolbar);
  @Nullable
  public ToolBar getToolbar() {
    return mToolbar;
  }

  public abstract void setShowbean(@Nullable ShowBean Showbean);
  @Nullable
  public ShowBean getShowbean() {
    return mShowbean;
  }

  public abstract void setDetail(@Nullable ConsumptionBean Detail);
  @Nullable
  public ConsumptionBean getDetail() {
    return mDetail;
  }

  @NonNull
  public static ActivityMemberConsumptionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot on unchanged, so they work as they do for LayoutInflater, with
    // the default component added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityMemberConsumptionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMemberConsumptionRecordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_member_consumption_record, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityMemberConsumptionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityMemberConsumptionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the new view is not attached and gets no layout parameters from a
    // parent.
    return (ActivityMemberConsumptionRecordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_member_consumption_record, null, false, component);
  }
  public static ActivityMemberConsumptionRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityMemberConsumptionRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from the consumption record layout instead of inflating a new
    // one.
    return (ActivityMemberConsumptionRecordBinding)bind(component, view, R.layout.activity_member_consumption_record);
  }
}
