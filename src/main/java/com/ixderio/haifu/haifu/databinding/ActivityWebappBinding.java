/*
 * Declares the binding for the activity_webapp layout. Its public final fields expose the web
 * view, the progress bar, the load-failure views and the included back-toolbar binding, and
 * setToolbar is left abstract. The static inflate and bind methods create or attach an instance
 * for R.layout.activity_webapp and fall back to DataBindingUtil's default component when none is
 * passed.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public abstract class ActivityWebappBinding extends ViewDataBinding {
    @NonNull
    public final TextView divide;
    @NonNull
    public final ImageView iwLoadfail;
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final LinearLayout ltLoadfail;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final CommonBackBindToolbarBinding toolBar;
    @NonNull
    public final TextView twLoadfail;
    @NonNull
    public final WebView wwMessage;
    /**
     * Current ToolBar model, returned by getToolbar and written by the setToolbar implementation.
     */
    @Bindable
    protected ToolBar mToolbar;

    protected ActivityWebappBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView divide, ImageView iwLoadfail, View ltLoadRefresh, LinearLayout ltLoadfail, ProgressBar progressbar, CommonBackBindToolbarBinding toolBar, TextView twLoadfail, WebView wwMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divide = divide;
        this.iwLoadfail = iwLoadfail;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.progressbar = progressbar;
        this.toolBar = toolBar;
        // Marks the included toolbar binding as contained in this one, so the two are bound
        // together rather than separately.
        setContainedBinding(this.toolBar);
        this.twLoadfail = twLoadfail;
        this.wwMessage = wwMessage;
    }

    public abstract void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar);

    @Nullable
    public com.ixderio.haifu.haifu.base.modle.common.ToolBar getToolbar() {
        return mToolbar;
    }

    /**
     * Uses root for layout parameters and attaches to it only when attachToRoot is true.
     */
    @NonNull
    public static ActivityWebappBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWebappBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityWebappBinding)android.databinding.ViewDataBinding.<ActivityWebappBinding>inflateInternal(inflater, R.layout.activity_webapp, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWebappBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWebappBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the layout's root gets no parent
        // layout parameters.
        return (ActivityWebappBinding)android.databinding.ViewDataBinding.<ActivityWebappBinding>inflateInternal(inflater, R.layout.activity_webapp, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an activity_webapp layout, because the lookup uses that layout
     * id.
     */
    public static ActivityWebappBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWebappBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ActivityWebappBinding)bind(bindingComponent, view, R.layout.activity_webapp);
    }
}
