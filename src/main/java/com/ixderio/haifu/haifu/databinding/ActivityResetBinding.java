/*
 * Declares the binding type for the reset layout. It holds that layout's views, including the
 * included toolbar binding, as final fields, and keeps two bindable variables, a ToolBar and a
 * ResetBean. Subclasses supply the setters for those variables, and the getters return the stored
 * fields. The static inflate and bind factories all resolve against R.layout.activity_reset.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.ResetBean;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public abstract class ActivityResetBinding extends ViewDataBinding {
    @NonNull
    public final Button btnReset;
    @NonNull
    public final EditText etNewAccount;
    @NonNull
    public final EditText etNewPwd;
    @NonNull
    public final EditText etNewPwdAgain;
    @NonNull
    public final EditText etOldPwd;
    @NonNull
    public final LinearLayout llLayout;
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final LinearLayout newLayout;
    @NonNull
    public final LinearLayout oldLayout;
    @NonNull
    public final CommonBackBindToolbarBinding toolBar;
    /**
     * Both fields are read by the getters and written by subclass setters.
     */
    @Bindable
    protected ToolBar mToolbar;
    @Bindable
    protected ResetBean mReset;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve.
     */
    protected ActivityResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnReset, EditText etNewAccount, EditText etNewPwd, EditText etNewPwdAgain,
        EditText etOldPwd, LinearLayout llLayout, View ltLoadRefresh, LinearLayout newLayout,
        LinearLayout oldLayout, CommonBackBindToolbarBinding toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReset = btnReset;
        this.etNewAccount = etNewAccount;
        this.etNewPwd = etNewPwd;
        this.etNewPwdAgain = etNewPwdAgain;
        this.etOldPwd = etOldPwd;
        this.llLayout = llLayout;
        this.ltLoadRefresh = ltLoadRefresh;
        this.newLayout = newLayout;
        this.oldLayout = oldLayout;
        this.toolBar = toolBar;
        // Registers the included toolbar binding as a child of this binding.
        setContainedBinding(this.toolBar);
    }

    /**
     * getToolbar returns mToolbar, so an implementation must assign that field for the getter to
     * see the new value; the same holds for setReset and mReset.
     */
    public abstract void setToolbar(@Nullable ToolBar toolbar);

    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    public abstract void setReset(@Nullable ResetBean reset);

    @Nullable
    public ResetBean getReset() {
        return mReset;
    }

    @NonNull
    public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads fill in the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding created for activity_reset is of this type.
        return (ActivityResetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_reset, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the inflated root is returned unattached.
        return (ActivityResetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_reset, null, false, bindingComponent);
    }
    public static ActivityResetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityResetBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds a view that is already inflated from activity_reset instead of inflating a new
        // one.
        return (ActivityResetBinding)bind(bindingComponent, view, R.layout.activity_reset);
    }
}
