/*
 * Gives typed access to the views of the popupwindow_phone_code layout and holds one bindable Code
 * value. The static inflate overloads build the view tree from that layout through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a view that was already inflated.
 * Both paths return a concrete subclass, which receives the twelve views through the protected
 * constructor. Overloads without a binding component pass DataBindingUtil.getDefaultComponent().
 * The Code value is written only through the abstract setCode and read back through getCode.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.member.code.Code;

/**
 * Subclasses must supply setCode; every view field is final and assigned once in the constructor,
 * so it never changes for the life of the binding.
 */
public abstract class PopupwindowPhoneCodeBinding extends ViewDataBinding {
    @NonNull
    public final Button bnCancle;
    @NonNull
    public final Button bnHead;
    @NonNull
    public final Button bnOk;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final Button iwCode;
    @NonNull
    public final LinearLayout ltContent;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout rtCodeWindow;
    @NonNull
    public final TextView twCode;
    @NonNull
    public final TextView twCutline;
    @NonNull
    public final TextView twPhone;
    /**
     * Protected so the subclass's setCode can assign it; getCode returns whatever was last stored,
     * and null until then.
     */
    @Bindable
    protected Code mCode;

    /**
     * The views arrive already cast to their widget types; the subclass takes them from the array
     * filled by mapBindings. _localFieldCount goes straight to ViewDataBinding.
     */
    protected PopupwindowPhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button bnCancle, Button bnHead, Button bnOk, EditText etCode, EditText etPhone, Button iwCode,
        LinearLayout ltContent, RelativeLayout rootLayout, RelativeLayout rtCodeWindow, TextView twCode,
        TextView twCutline, TextView twPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bnCancle = bnCancle;
        this.bnHead = bnHead;
        this.bnOk = bnOk;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.iwCode = iwCode;
        this.ltContent = ltContent;
        this.rootLayout = rootLayout;
        this.rtCodeWindow = rtCodeWindow;
        this.twCode = twCode;
        this.twCutline = twCutline;
        this.twPhone = twPhone;
    }

    public abstract void setCode(@Nullable Code code);

    @Nullable
    public Code getCode() {
        return mCode;
    }

    @NonNull
    public static PopupwindowPhoneCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupwindowPhoneCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout into root and attaches the result only when
        // attachToRoot is true.
        return (PopupwindowPhoneCodeBinding)ViewDataBinding.<PopupwindowPhoneCodeBinding>inflateInternal(inflater, R.layout.popupwindow_phone_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PopupwindowPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupwindowPhoneCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent and false, so the inflated tree stands alone and is not added to any
        // view group.
        return (PopupwindowPhoneCodeBinding)ViewDataBinding.<PopupwindowPhoneCodeBinding>inflateInternal(inflater, R.layout.popupwindow_phone_code, null, false, bindingComponent);
    }
    public static PopupwindowPhoneCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupwindowPhoneCodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for an existing view by the popupwindow_phone_code layout id, so
        // the view must come from that layout.
        return (PopupwindowPhoneCodeBinding)bind(bindingComponent, view, R.layout.popupwindow_phone_code);
    }
}
