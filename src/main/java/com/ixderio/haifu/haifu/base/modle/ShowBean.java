package com.ixderio.haifu.haifu.base.modle;

import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;

/**
 * Pairs a display text with a drawable, both given at construction, and extends BaseObservable so
 * it can serve as a data-binding source.
 */
public class ShowBean extends BaseObservable {
    private String showText;
    private Drawable drawable;
    /**
     * Either argument may be null, and the constructor stores both as given.
     */
    public ShowBean(String showText, Drawable drawable) {
this.showText=showText;
this.drawable=drawable;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
