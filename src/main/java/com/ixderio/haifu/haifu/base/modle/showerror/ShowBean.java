/*
 * Pairs a text with a drawable for display and extends the data-binding BaseObservable class; its
 * setters only assign the field without calling any notify method, so a bound view sees a change
 * only when it reads the getter again.
 */
package com.ixderio.haifu.haifu.base.modle.showerror;

import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;

public class ShowBean extends BaseObservable{
	private String showText;
	private Drawable drawable;

	public ShowBean(String showText, Drawable drawable) {
		this.showText = showText;
		this.drawable = drawable;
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
