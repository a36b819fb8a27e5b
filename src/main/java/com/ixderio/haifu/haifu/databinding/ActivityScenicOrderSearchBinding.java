/*
 * Gives typed access to the activity_scenic_order_search layout, whose only exposed part is an
 * included toolbar layout with its own binding, plus a bindable ToolBar value. The inflate and
 * bind overloads build or wrap the view tree through the data-binding library, and the concrete
 * subclass supplies setToolbar.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public abstract class ActivityScenicOrderSearchBinding extends android.databinding.ViewDataBinding {
    @android.databinding.Bindable
    protected ToolBar mToolbar;
    @NonNull
    public final CommonBackBindToolbarBinding toolBar;

    protected ActivityScenicOrderSearchBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , CommonBackBindToolbarBinding toolBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolBar = toolBar;
        // Makes this binding the container of the included one, so rebinds requested by the child
        // run through this parent.
        setContainedBinding(this.toolBar);
    }
    public abstract void setToolbar(@Nullable ToolBar Toolbar);
    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }
    @NonNull
    public static ActivityScenicOrderSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityScenicOrderSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout for root, adding the tree to root only when attachToRoot is true.
        // The returned binding's root is the new tree.
        return android.databinding.ViewDataBinding.<ActivityScenicOrderSearchBinding>inflateInternal(inflater, R.layout.activity_scenic_order_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityScenicOrderSearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityScenicOrderSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return android.databinding.ViewDataBinding.<ActivityScenicOrderSearchBinding>inflateInternal(inflater, R.layout.activity_scenic_order_search, null, false, bindingComponent);
    }
    public static ActivityScenicOrderSearchBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityScenicOrderSearchBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout. The cast narrows the library's general
        // return type.
        return (ActivityScenicOrderSearchBinding)bind(bindingComponent, view, R.layout.activity_scenic_order_search);
    }
}
