package com.ixderio.haifu.haifu.base.modle.common;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class ToolBar  extends BaseObservable {
    private String title;//标题
    private String method;

    /**
     * Leaves method null, so a binding on method sees null until setMethod is called.
     */
    public ToolBar(String title) {
        this.title=title;
    }

    public ToolBar(String title, String method) {
        this.title = title;
        this.method = method;
    }

    public void setTitle(String title) {
        this.title = title;
        // generated binding id of the "title" property
        notifyPropertyChanged(5);
    }

    @Bindable
    public String getMethod() {
        return method;
    }

    /**
     * Notifies, so a bound view refreshes on method changes.
     */
    public void setMethod(String method) {
        this.method = method;
        // generated binding id of the "method" property
        notifyPropertyChanged(13);
    }

    @Bindable
    public String getTitle() {
        return title;
    }
}
