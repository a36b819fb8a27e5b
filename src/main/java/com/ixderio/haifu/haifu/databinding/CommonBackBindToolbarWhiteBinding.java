/*
 * Declares the views and the ToolBar model slot for the white toolbar layout, with static entry
 * points that inflate that layout or attach to a view already inflated from it. Each inflate or
 * bind call goes through the data binding base class with R.layout.common_back_bind_toolbar_white.
 * It returns a subclass instance, which gets the four views through the constructor and implements
 * setToolbar.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.FixToolbar;

public abstract class CommonBackBindToolbarWhiteBinding extends ViewDataBinding {
    @NonNull
    public final Button btnFuncotion;
    @NonNull
    public final ImageView ivFunction;
    @NonNull
    public final FixToolbar toolBar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Holds the current model; the subclass's setToolbar assigns it, and it is null until a model
     * is set.
     */
    @Bindable
    protected ToolBar mToolbar;

    /**
     * _localFieldCount tells the base class how many observable objects it may watch; the views
     * are stored as passed in.
     */
    protected CommonBackBindToolbarWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnFuncotion
        , ImageView ivFunction
        , FixToolbar toolBar
        , TextView toolbarTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFuncotion = btnFuncotion;
        this.ivFunction = ivFunction;
        this.toolBar = toolBar;
        this.toolbarTitle = toolbarTitle;
    }
    public abstract void setToolbar(@Nullable ToolBar Toolbar);
    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    @NonNull
    public static CommonBackBindToolbarWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CommonBackBindToolbarWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the parent for layout parameters, and attachToRoot decides whether the new
        // view is added to it.
        return ViewDataBinding.<CommonBackBindToolbarWhiteBinding>inflateInternal(inflater, R.layout.common_back_bind_toolbar_white, root, attachToRoot, component);
    }
    @NonNull
    public static CommonBackBindToolbarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CommonBackBindToolbarWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller has to place the returned
        // root view itself.
        return ViewDataBinding.<CommonBackBindToolbarWhiteBinding>inflateInternal(inflater, R.layout.common_back_bind_toolbar_white, null, false, component);
    }
    /**
     * Attaches to a view already inflated from this layout instead of inflating a new one.
     */
    public static CommonBackBindToolbarWhiteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonBackBindToolbarWhiteBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from common_back_bind_toolbar_white.
        return (CommonBackBindToolbarWhiteBinding)bind(component, view, R.layout.common_back_bind_toolbar_white);
    }
}
