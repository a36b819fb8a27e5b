/*
 * Binds the views of the member info layout as typed fields and holds the values that layout's
 * binding expressions read, such as the member, toolbar, error page state, handler and text
 * strings. Instances come from the static inflate or bind methods, which pass the layout resource
 * to the data binding library and return the concrete subclass it creates. Callers then push data
 * through the abstract setters. The getters read back the protected fields that those setters fill
 * in.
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
import com.ixderio.haifu.haifu.application.search.SearchHandlers;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

/**
 * Abstract, so the setters are implemented by the concrete binding class, which stores each value
 * and schedules the view refresh.
 */
public abstract class ActivityMemberInfoBinding extends ViewDataBinding {
  @NonNull
  public final CommonViewItem cmMemBirth;

  @NonNull
  public final CommonViewItem cmMemCard;

  @NonNull
  public final CommonViewItem cmMemName;

  @NonNull
  public final CommonViewItem cmMemSex;

  @NonNull
  public final CommonViewItem cmMerchantRegisteredDate;

  @NonNull
  public final ImageView iwHeadIcon;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout ltChuzhi;

  @NonNull
  public final LinearLayout ltDiscount;

  @NonNull
  public final LinearLayout ltKeyong;

  @NonNull
  public final View ltLoadRefresh;

  @NonNull
  public final RelativeLayout rtIcon;

  @NonNull
  public final RelativeLayout rtRecharge;

  /**
   * Nested binding for an included layout rather than a plain view, so it is wired to this binding
   * in the constructor below.
   */
  @NonNull
  public final ShowPageBinding showNothing;

  @NonNull
  public final CommonBackBindToolbarBinding toolBar;

  @NonNull
  public final TextView twLine;

  @NonNull
  public final TextView twLine1;

  @NonNull
  public final TextView twLine2;

  @NonNull
  public final TextView twPhone;

  /**
   * Protected so the subclass setters can assign it. Each getter returns the last value set, or
   * null if no setter has been called yet.
   */
  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected ShowBean mShowbean;

  @Bindable
  protected Member mMember;

  @Bindable
  protected SearchHandlers mHandler;

  @Bindable
  protected String mBirth;

  @Bindable
  protected String mDate;

  @Bindable
  protected Boolean mIsMemberTwo;

  @Bindable
  protected View mView;

  /**
   * Receives views already located in the layout; _localFieldCount tells the base class how many
   * observable fields this binding tracks.
   */
  protected ActivityMemberInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonViewItem cmMemBirth, CommonViewItem cmMemCard, CommonViewItem cmMemName,
      CommonViewItem cmMemSex, CommonViewItem cmMerchantRegisteredDate, ImageView iwHeadIcon,
      LinearLayout llLayout, LinearLayout ltChuzhi, LinearLayout ltDiscount,
      LinearLayout ltKeyong, View ltLoadRefresh, RelativeLayout rtIcon, RelativeLayout rtRecharge,
      ShowPageBinding showNothing, CommonBackBindToolbarBinding toolBar, TextView twLine,
      TextView twLine1, TextView twLine2, TextView twPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cmMemBirth = cmMemBirth;
    this.cmMemCard = cmMemCard;
    this.cmMemName = cmMemName;
    this.cmMemSex = cmMemSex;
    this.cmMerchantRegisteredDate = cmMerchantRegisteredDate;
    this.iwHeadIcon = iwHeadIcon;
    this.llLayout = llLayout;
    this.ltChuzhi = ltChuzhi;
    this.ltDiscount = ltDiscount;
    this.ltKeyong = ltKeyong;
    this.ltLoadRefresh = ltLoadRefresh;
    this.rtIcon = rtIcon;
    this.rtRecharge = rtRecharge;
    this.showNothing = showNothing;
    // Registers the included binding as a child, so that executing this binding's pending updates
    // also runs the child's updates.
    setContainedBinding(this.showNothing);
    this.toolBar = toolBar;
    // Same registration for the toolbar's included binding; without it, the toolbar bindings would
    // not refresh when this binding executes.
    setContainedBinding(this.toolBar);
    this.twLine = twLine;
    this.twLine1 = twLine1;
    this.twLine2 = twLine2;
    this.twPhone = twPhone;
  }

  /**
   * Null is accepted by every setter here and means the binding expressions see no value.
   */
  public abstract void setToolbar(@Nullable ToolBar toolbar);

  @Nullable
  public ToolBar getToolbar() {
    return mToolbar;
  }

  public abstract void setShowbean(@Nullable ShowBean showbean);

  @Nullable
  public ShowBean getShowbean() {
    return mShowbean;
  }

  public abstract void setMember(@Nullable Member member);

  @Nullable
  public Member getMember() {
    return mMember;
  }

  public abstract void setHandler(@Nullable SearchHandlers handler);

  @Nullable
  public SearchHandlers getHandler() {
    return mHandler;
  }

  public abstract void setBirth(@Nullable String birth);

  @Nullable
  public String getBirth() {
    return mBirth;
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  /**
   * Boxed Boolean, so null is a third state distinct from false; the layout expressions decide how
   * it is treated.
   */
  public abstract void setIsMemberTwo(@Nullable Boolean isMemberTwo);

  @Nullable
  public Boolean getIsMemberTwo() {
    return mIsMemberTwo;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated root is added to
   * root, as with LayoutInflater.
   */
  @NonNull
  public static ActivityMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_member_info and builds the binding around the
    // resulting view tree.
    return ViewDataBinding.<ActivityMemberInfoBinding>inflateInternal(inflater, R.layout.activity_member_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself, for example with setContentView.
    return ViewDataBinding.<ActivityMemberInfoBinding>inflateInternal(inflater, R.layout.activity_member_info, null, false, component);
  }

  public static ActivityMemberInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_member_info layout. The cast assumes the
    // base bind call returns a binding for that layout.
    return (ActivityMemberInfoBinding)bind(component, view, R.layout.activity_member_info);
  }
}
