/*
 * Wraps the dialog_edit_note layout so callers reach its edit box and two buttons through final
 * typed fields. Instances come from inflate or from bind on an already inflated view. Overloads
 * without a component use DataBindingUtil's default and forward to deprecated forms, which call
 * ViewDataBinding with this layout's id and cast the result. A subclass resolves the three views
 * before this constructor stores them.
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
import android.widget.EditText;

import com.ixderio.haifu.haifu.R;

/**
 * Binding for the dialog_edit_note dialog: the remark edit box and its cancel and OK buttons.
 */
public abstract class DialogEditNoteBinding extends ViewDataBinding {
  @NonNull
  public final Button bnCancle;
  @NonNull
  public final Button bnOk;
  /**
   * Text entered by the user is read from this view directly, because the layout binds no variable
   * to it.
   */
  @NonNull
  public final EditText etContent;

  /**
   * Called only by subclasses with views already resolved; every field is final and non-null after
   * construction.
   */
  protected DialogEditNoteBinding(Object bindingComponent, View root, int localFieldCount,
      Button bnCancle, Button bnOk, EditText etContent) {
    super(bindingComponent, root, localFieldCount);
    this.bnCancle = bnCancle;
    this.bnOk = bnOk;
    this.etContent = etContent;
  }

  /**
   * With attachToRoot true, the new root is added to root. With false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static DialogEditNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static DialogEditNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while dialog_edit_note keeps producing this binding class.
    return (DialogEditNoteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_note, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogEditNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root comes back detached.
    return (DialogEditNoteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_note, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from dialog_edit_note rather than inflating a new one.
   */
  public static DialogEditNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditNoteBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id picks the binding class for view, and the cast assumes view is this layout's
    // root.
    return (DialogEditNoteBinding)bind(bindingComponent, view, R.layout.dialog_edit_note);
  }
}
