/*
 * Holds typed references to the cloud speaker layout's views and offers static factories that
 * either inflate activity_cloud_speaker or bind an existing view. A concrete subclass resolves the
 * views and passes them to the protected constructor. Callers reach the views through final fields
 * that stay fixed for the life of the binding. The overloads without a component argument use
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one
 * explicitly.
 */
package com.ixderio.haifu.haifu.databinding;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

public abstract class ActivityCloudSpeakerBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout activityQrcodeDetail;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final EditText etNum;

    /**
     * ltLoadRefresh is typed as a plain View, so callers must cast it to use anything beyond View
     * methods.
     */
    @NonNull
    public final View ltLoadRefresh;

    @NonNull
    public final Button okButton;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton rbDisable;

    @NonNull
    public final RadioButton rbEnable;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvModify;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks, and ViewDataBinding
     * uses it to size its field-listener table.
     */
    protected ActivityCloudSpeakerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout activityQrcodeDetail, LinearLayout content, EditText etNum, View ltLoadRefresh,
        Button okButton, RadioGroup radioGroup, RadioButton rbDisable, RadioButton rbEnable, TextView tvDelete,
        TextView tvHint, TextView tvModify) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityQrcodeDetail = activityQrcodeDetail;
        this.content = content;
        this.etNum = etNum;
        this.ltLoadRefresh = ltLoadRefresh;
        this.okButton = okButton;
        this.radioGroup = radioGroup;
        this.rbDisable = rbDisable;
        this.rbEnable = rbEnable;
        this.tvDelete = tvDelete;
        this.tvHint = tvHint;
        this.tvModify = tvModify;
    }

    @NonNull
    public static ActivityCloudSpeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses whatever component DataBindingUtil holds as the default at call time.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCloudSpeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and binds it; when attachToRoot is false, the root
        // only supplies layout params.
        return ViewDataBinding.<ActivityCloudSpeakerBinding>inflateInternal(inflater, R.layout.activity_cloud_speaker, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCloudSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCloudSpeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root view is detached and has no parent layout
        // params until it is added somewhere.
        return ViewDataBinding.<ActivityCloudSpeakerBinding>inflateInternal(inflater, R.layout.activity_cloud_speaker, null, false, component);
    }

    public static ActivityCloudSpeakerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCloudSpeakerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_cloud_speaker, since bind looks the
        // binding up by that layout id.
        return (ActivityCloudSpeakerBinding)bind(component, view, R.layout.activity_cloud_speaker);
    }
}
