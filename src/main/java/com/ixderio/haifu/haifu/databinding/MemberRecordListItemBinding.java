/*
 * Declares the binding type for member_record_list_item: public final fields for one image view
 * and five text views, plus static factories that inflate the layout or bind an existing view. The
 * overloads without a component argument supply DataBindingUtil's default component and forward to
 * the deprecated overloads. Those call ViewDataBinding with R.layout.member_record_list_item and
 * cast the result. The concrete subclass resolves every view once in its constructor, so callers
 * read these fields instead of calling findViewById.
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
 * Binding for one member order row: divider, pay icon, order number, time, amount and status.
 */
public abstract class MemberRecordListItemBinding extends ViewDataBinding {
  /**
   * Callers write these views themselves, since the layout binds no data expressions.
   */
  @NonNull
  public final ImageView ivMemberIcon;
  @NonNull
  public final TextView twMemberLine;
  @NonNull
  public final TextView twMemberMoney;
  @NonNull
  public final TextView twMemberNum;
  @NonNull
  public final TextView twMemberStatus;
  @NonNull
  public final TextView twMemberTime;

  /**
   * Called only by subclasses with views already resolved; every field is final and non-null after
   * construction.
   */
  protected MemberRecordListItemBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView ivMemberIcon, TextView twMemberLine, TextView twMemberMoney, TextView twMemberNum,
      TextView twMemberStatus, TextView twMemberTime) {
    // The superclass constructor runs first; each field is set once and never replaced.
    super(bindingComponent, root, localFieldCount);
    this.ivMemberIcon = ivMemberIcon;
    this.twMemberLine = twMemberLine;
    this.twMemberMoney = twMemberMoney;
    this.twMemberNum = twMemberNum;
    this.twMemberStatus = twMemberStatus;
    this.twMemberTime = twMemberTime;
  }

  @NonNull
  public static MemberRecordListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies layout params only, which suits RecyclerView-style
    // row creation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static MemberRecordListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while member_record_list_item keeps producing this binding class.
    return (MemberRecordListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.member_record_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MemberRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberRecordListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With no parent the root's layout_ attributes are dropped by LayoutInflater until the view is
    // attached.
    return (MemberRecordListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.member_record_list_item, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from member_record_list_item rather than inflating a new one.
   */
  public static MemberRecordListItemBinding bind(@NonNull View view) {
    // Binding an existing root maps its views again instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberRecordListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects the binding class; a view from another layout yields a different
    // binding or fails the cast.
    return (MemberRecordListItemBinding)bind(bindingComponent, view, R.layout.member_record_list_item);
  }
}
