/*
 * Declares the views and the ToolBar model slot for the toolbar layout with a line, and provides
 * static ways to inflate it or bind to an existing view of it. All factories go through the data
 * binding base class with R.layout.common_back_bind_toolbar_with_line and return a subclass. That
 * subclass receives the four views through the constructor and supplies setToolbar.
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

public abstract class CommonBackBindToolbarWithLineBinding extends ViewDataBinding {
    @NonNull
    public final Button btnFuncotion;
    @NonNull
    public final ImageView ivFunction;
    @NonNull
    public final FixToolbar toolBar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * The current model, set by the subclass's setToolbar and null until then.
     */
    @Bindable
    protected ToolBar mToolbar;

    /**
     * _localFieldCount is the number of observable objects the base class may watch; each view is
     * stored as given.
     */
    protected CommonBackBindToolbarWithLineBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static CommonBackBindToolbarWithLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the application's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CommonBackBindToolbarWithLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The new view gets layout parameters from root, and attachToRoot controls whether it is
        // added to root.
        return ViewDataBinding.<CommonBackBindToolbarWithLineBinding>inflateInternal(inflater, R.layout.common_back_bind_toolbar_with_line, root, attachToRoot, component);
    }
    @NonNull
    public static CommonBackBindToolbarWithLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CommonBackBindToolbarWithLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root view to a hierarchy.
        return ViewDataBinding.<CommonBackBindToolbarWithLineBinding>inflateInternal(inflater, R.layout.common_back_bind_toolbar_with_line, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout instead of creating a new one.
     */
    public static CommonBackBindToolbarWithLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonBackBindToolbarWithLineBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from common_back_bind_toolbar_with_line.
        return (CommonBackBindToolbarWithLineBinding)bind(component, view, R.layout.common_back_bind_toolbar_with_line);
    }
}
