/*
 * Exposes the views of the search_head layout, together with one bindable SearchHandlers value.
 * The views are a cancel TextView, the root LinearLayout and an EditTextClear search field. The
 * static inflate and bind overloads create or attach a concrete subclass for that layout. That
 * subclass passes the three views to the protected constructor. The handler is written through the
 * abstract setHandler and read back through getHandler.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.search.SearchHandlers;
import com.ixderio.haifu.haifu.base.ui.EditTextClear;

/**
 * Subclasses must implement setHandler; the three view fields are final and set once in the
 * constructor.
 */
public abstract class SearchHeadBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelTextView;
    @NonNull
    public final LinearLayout ltSearch;
    @NonNull
    public final EditTextClear searchEditText;
    /**
     * Last handler given to setHandler, null until one is set.
     */
    @Bindable
    protected SearchHandlers mHandler;

    /**
     * Receives the views already cast; ltSearch is the layout's root.
     */
    protected SearchHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cancelTextView, LinearLayout ltSearch, EditTextClear searchEditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelTextView = cancelTextView;
        this.ltSearch = ltSearch;
        this.searchEditText = searchEditText;
    }

    public abstract void setHandler(@Nullable SearchHandlers handler);

    @Nullable
    public SearchHandlers getHandler() {
        return mHandler;
    }

    @NonNull
    public static SearchHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates search_head into root, attaching only when attachToRoot is true.
        return (SearchHeadBinding)ViewDataBinding.<SearchHeadBinding>inflateInternal(inflater, R.layout.search_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the returned tree is detached.
        return (SearchHeadBinding)ViewDataBinding.<SearchHeadBinding>inflateInternal(inflater, R.layout.search_head, null, false, bindingComponent);
    }
    public static SearchHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchHeadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Finds the binding for a view already inflated from search_head.
        return (SearchHeadBinding)bind(bindingComponent, view, R.layout.search_head);
    }
}
