/*
 * Exposes the views of the show_page layout, a FrameLayout llNothing and a PullToRefreshListView
 * pwPull. It also holds one bindable ShowBean value. The inflate overloads create the binding from
 * R.layout.show_page, with or without a parent. The bind overloads attach to an existing view.
 * Both paths go through ViewDataBinding and resolve to a concrete subclass, which passes the two
 * views to the protected constructor. The ShowBean is written through the abstract setShowbean and
 * read through getShowbean.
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
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

/**
 * Subclasses must implement setShowbean; both view fields are final and set once in the
 * constructor.
 */
public abstract class ShowPageBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout llNothing;
    @NonNull
    public final PullToRefreshListView pwPull;
    /**
     * Value last passed to setShowbean, null until then.
     */
    @Bindable
    protected ShowBean mShowbean;

    /**
     * Views arrive already cast; _localFieldCount goes straight to ViewDataBinding.
     */
    protected ShowPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout llNothing, PullToRefreshListView pwPull) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llNothing = llNothing;
        this.pwPull = pwPull;
    }

    public abstract void setShowbean(@Nullable ShowBean showbean);

    @Nullable
    public ShowBean getShowbean() {
        return mShowbean;
    }

    @NonNull
    public static ShowPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ShowPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates show_page into root, attaching only when attachToRoot is true.
        return (ShowPageBinding)ViewDataBinding.<ShowPageBinding>inflateInternal(inflater, R.layout.show_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShowPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ShowPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and no attach, so the tree is returned detached.
        return (ShowPageBinding)ViewDataBinding.<ShowPageBinding>inflateInternal(inflater, R.layout.show_page, null, false, bindingComponent);
    }
    public static ShowPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShowPageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Finds the binding for a view already inflated from show_page.
        return (ShowPageBinding)bind(bindingComponent, view, R.layout.show_page);
    }
}
