/*
 * Declares the binding for the common_back_bind_toolbar layout, exposing its function button,
 * function icon, FixToolbar and title view. It holds the ToolBar model and leaves setToolbar
 * abstract. The web-app and verification-detail bindings include it and push their own ToolBar
 * model down through setToolbar. Static inflate and bind methods create or attach an instance for
 * R.layout.common_back_bind_toolbar.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.FixToolbar;

public abstract class CommonBackBindToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Button btnFuncotion;
    @NonNull
    public final ImageView ivFunction;
    @NonNull
    public final FixToolbar toolBar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Model returned by getToolbar; it is written only through the setToolbar implementation.
     */
    @Bindable
    protected ToolBar mToolbar;

    /**
     * Stores the views located for this layout. The local field count passes unchanged to
     * ViewDataBinding, which sizes its observable slots with it.
     */
    protected CommonBackBindToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnFuncotion, ImageView ivFunction, FixToolbar toolBar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFuncotion = btnFuncotion;
        this.ivFunction = ivFunction;
        this.toolBar = toolBar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Called from the including bindings' executeBindings to pass their ToolBar model down.
     */
    public abstract void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar);

    @Nullable
    public com.ixderio.haifu.haifu.base.modle.common.ToolBar getToolbar() {
        return mToolbar;
    }

    /**
     * root supplies layout parameters, and the view is added to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static CommonBackBindToolbarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CommonBackBindToolbarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CommonBackBindToolbarBinding)android.databinding.ViewDataBinding.<CommonBackBindToolbarBinding>inflateInternal(inflater, R.layout.common_back_bind_toolbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommonBackBindToolbarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CommonBackBindToolbarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout parameters are
        // applied.
        return (CommonBackBindToolbarBinding)android.databinding.ViewDataBinding.<CommonBackBindToolbarBinding>inflateInternal(inflater, R.layout.common_back_bind_toolbar, null, false, bindingComponent);
    }
    /**
     * The view must be the root of a common_back_bind_toolbar layout, because the lookup uses that
     * layout id.
     */
    public static CommonBackBindToolbarBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonBackBindToolbarBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (CommonBackBindToolbarBinding)bind(bindingComponent, view, R.layout.common_back_bind_toolbar);
    }
}
