/*
 * Declares the binding type for member_record_head_item and the static factories that inflate it
 * or bind an existing view. It exposes three text views as public final fields, which the subclass
 * resolves and passes in. The overloads without a component argument use DataBindingUtil's default
 * component and forward to those that take one. Those overloads hand the layout id to
 * ViewDataBinding and cast what comes back.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * Binding for a day header of the member order list: the date and the day's deduct and refund
 * totals.
 */
public abstract class MemberRecordHeadItemBinding extends ViewDataBinding {
  /**
   * These are the views callers fill in, as the layout itself binds no data.
   */
  @NonNull
  public final TextView twMemberBack;
  @NonNull
  public final TextView twMemberDeduct;
  @NonNull
  public final TextView twMemberTime;

  /**
   * Called only by subclasses with views already resolved; every field is final and non-null after
   * construction.
   */
  protected MemberRecordHeadItemBinding(Object bindingComponent, View root, int localFieldCount,
      TextView twMemberBack, TextView twMemberDeduct, TextView twMemberTime) {
    // The superclass is initialized before the views are stored; the views themselves are kept as
    // given.
    super(bindingComponent, root, localFieldCount);
    this.twMemberBack = twMemberBack;
    this.twMemberDeduct = twMemberDeduct;
    this.twMemberTime = twMemberTime;
  }

  @NonNull
  public static MemberRecordHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root is used for layout params and, when attachToRoot is true, as the parent that receives
    // the new tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static MemberRecordHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while member_record_head_item keeps producing this binding class.
    return (MemberRecordHeadItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.member_record_head_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MemberRecordHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberRecordHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller adds the view and supplies its
    // layout params.
    return (MemberRecordHeadItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.member_record_head_item, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from member_record_head_item rather than inflating a new one.
   */
  public static MemberRecordHeadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberRecordHeadItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must already be the root of a member_record_head_item tree; otherwise the result is
    // not this binding type.
    return (MemberRecordHeadItemBinding)bind(bindingComponent, view, R.layout.member_record_head_item);
  }
}
