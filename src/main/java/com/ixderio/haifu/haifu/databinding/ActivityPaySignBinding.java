/*
 * A typed holder for the seventeen views of the activity_pay_sign layout, each kept in a public
 * final field. It also offers static entry points that either inflate that layout or attach to a
 * view tree that already exists, and then return the binding. Every inflate overload routes to
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads route to
 * ViewDataBinding.bind. The overloads without a component argument fill in DataBindingUtil's
 * default component. The layout declares no variables, so the only state here is the view
 * references that a concrete subclass supplies through the constructor.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Abstract because a concrete subclass resolves the views from the inflated tree and passes them
 * in through the protected constructor.
 */
public abstract class ActivityPaySignBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout activityPaySign;
    @NonNull
    public final android.widget.Button bnButton;
    @NonNull
    public final android.widget.Button bnStatus;
    @NonNull
    public final android.widget.EditText etCheckPwd;
    @NonNull
    public final android.widget.ImageView iwPaySignMiddle;
    @NonNull
    public final android.widget.ImageView iwPaySignOne;
    @NonNull
    public final android.widget.ImageView iwPaySignTwo;
    @NonNull
    public final android.widget.ImageView iwUrl;
    @NonNull
    public final android.widget.LinearLayout ltAuthoriseFailure;
    @NonNull
    public final android.widget.LinearLayout ltAuthoriseSuccess;
    @NonNull
    public final android.widget.LinearLayout ltLock;
    @NonNull
    public final android.widget.LinearLayout ltSaoma;
    @NonNull
    public final android.widget.TextView twAlipaySign;
    @NonNull
    public final android.widget.TextView twApply;
    @NonNull
    public final android.widget.TextView twFailure;
    @NonNull
    public final android.widget.TextView twMethodOne;
    @NonNull
    public final android.widget.TextView twMethodTwo;

    /**
     * The subclass must pass the views in exactly this parameter order. All seventeen are stored
     * once in final fields and never reassigned.
     */
    protected ActivityPaySignBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout activityPaySign
        , android.widget.Button bnButton
        , android.widget.Button bnStatus
        , android.widget.EditText etCheckPwd
        , android.widget.ImageView iwPaySignMiddle
        , android.widget.ImageView iwPaySignOne
        , android.widget.ImageView iwPaySignTwo
        , android.widget.ImageView iwUrl
        , android.widget.LinearLayout ltAuthoriseFailure
        , android.widget.LinearLayout ltAuthoriseSuccess
        , android.widget.LinearLayout ltLock
        , android.widget.LinearLayout ltSaoma
        , android.widget.TextView twAlipaySign
        , android.widget.TextView twApply
        , android.widget.TextView twFailure
        , android.widget.TextView twMethodOne
        , android.widget.TextView twMethodTwo
    ) {
        // localFieldCount sizes the superclass's tracking of observed fields; a value of 0 means
        // nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.activityPaySign = activityPaySign;
        this.bnButton = bnButton;
        this.bnStatus = bnStatus;
        this.etCheckPwd = etCheckPwd;
        this.iwPaySignMiddle = iwPaySignMiddle;
        this.iwPaySignOne = iwPaySignOne;
        this.iwPaySignTwo = iwPaySignTwo;
        this.iwUrl = iwUrl;
        this.ltAuthoriseFailure = ltAuthoriseFailure;
        this.ltAuthoriseSuccess = ltAuthoriseSuccess;
        this.ltLock = ltLock;
        this.ltSaoma = ltSaoma;
        this.twAlipaySign = twAlipaySign;
        this.twApply = twApply;
        this.twFailure = twFailure;
        this.twMethodOne = twMethodOne;
        this.twMethodTwo = twMethodTwo;
    }

    @NonNull
    public static ActivityPaySignBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPaySignBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_pay_sign into root when attachToRoot is true, or only uses root for
        // layout parameters when it is false, and then casts the result to this type.
        return (ActivityPaySignBinding)ViewDataBinding.inflateInternal(inflater, com.ixderio.haifu.haifu.R.layout.activity_pay_sign, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPaySignBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component, inflating a view tree with no parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPaySignBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attachToRoot give a detached view tree that the caller must
        // add to a container.
        return (ActivityPaySignBinding)ViewDataBinding.inflateInternal(inflater, com.ixderio.haifu.haifu.R.layout.activity_pay_sign, null, false, component);
    }
    public static ActivityPaySignBinding bind(@NonNull android.view.View view) {
        // Reuses an existing view tree instead of inflating a new one, using the default
        // component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPaySignBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up a binding for the already inflated view against the activity_pay_sign layout id
        // and casts it to this type.
        return (ActivityPaySignBinding)bind(component, view, com.ixderio.haifu.haifu.R.layout.activity_pay_sign);
    }
}
