/*
 * Declares the binding type for the activity_store_setting layout. It holds public final handles
 * to the layout's views, including a nested CommonBackBindToolbarBinding for the included toolbar,
 * and one bindable ToolBar variable. Subclasses implement the variable's setter, and the getter
 * reads the stored field. The static inflate and bind factories pass
 * R.layout.activity_store_setting to ViewDataBinding, which picks the concrete binding for that
 * layout.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;

public abstract class ActivityStoreSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDownload;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final LinearLayout itemEndTime;

  @NonNull
  public final LinearLayout itemStartTime;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivRefreshQrcode;

  @NonNull
  public final View ltLoadRefresh;

  @NonNull
  public final LinearLayout ltLoadfail;

  @NonNull
  public final SwitchViewCommen switchStatus;

  /**
   * This is a child binding for an included layout, not a View, so views inside the toolbar are
   * reached through its own fields.
   */
  @NonNull
  public final CommonBackBindToolbarBinding toolBar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLoadfail;

  @NonNull
  public final TextView tvRefreshQrcode;

  @NonNull
  public final TextView tvStartTime;

  @Bindable
  protected ToolBar mToolbar;

  /**
   * Subclasses must pass views in exactly this order. _localFieldCount is the number of observable
   * slots the subclass registers.
   */
  protected ActivityStoreSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDownload, NestedScrollView content, LinearLayout itemEndTime,
      LinearLayout itemStartTime, ImageView ivQrcode, ImageView ivRefreshQrcode,
      View ltLoadRefresh, LinearLayout ltLoadfail, SwitchViewCommen switchStatus,
      CommonBackBindToolbarBinding toolBar, TextView tvEndTime, TextView tvLoadfail,
      TextView tvRefreshQrcode, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.content = content;
    this.itemEndTime = itemEndTime;
    this.itemStartTime = itemStartTime;
    this.ivQrcode = ivQrcode;
    this.ivRefreshQrcode = ivRefreshQrcode;
    this.ltLoadRefresh = ltLoadRefresh;
    this.ltLoadfail = ltLoadfail;
    this.switchStatus = switchStatus;
    this.toolBar = toolBar;
    // Makes the toolbar binding a child of this one so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.toolBar);;
    this.tvEndTime = tvEndTime;
    this.tvLoadfail = tvLoadfail;
    this.tvRefreshQrcode = tvRefreshQrcode;
    this.tvStartTime = tvStartTime;
  }

  public abstract void setToolbar(@Nullable ToolBar toolbar);

  @Nullable
  public ToolBar getToolbar() {
    return mToolbar;
  }

  @NonNull
  public static ActivityStoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding. root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityStoreSettingBinding>inflateInternal(inflater, R.layout.activity_store_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the layout is inflated without parent layout params and is not
    // attached.
    return ViewDataBinding.<ActivityStoreSettingBinding>inflateInternal(inflater, R.layout.activity_store_setting, null, false, component);
  }

  public static ActivityStoreSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_store_setting layout for the cast to hold.
    return (ActivityStoreSettingBinding)bind(component, view, R.layout.activity_store_setting);
  }
}
