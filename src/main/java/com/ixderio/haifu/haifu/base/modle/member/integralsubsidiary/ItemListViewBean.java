/*
 * Holds one list row's display data: four strings named by position (left or right, above or
 * bottom) plus an icon Drawable. A row is either built in one step through the five-argument
 * constructor, or created empty and filled through the setters.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

import android.graphics.drawable.Drawable;

public class ItemListViewBean {


    private String textLeftAbove;
    private String textLeftBottom;
    private String textRightAbove;
    private String textRightBottom;
    /**
     * Kept by reference, so getIcon returns the same Drawable instance that was passed in.
     */
    private Drawable icon;


    /**
     * Leaves every field null, so any text or icon that is never set reads back as null.
     */
    public ItemListViewBean(){}

    /**
     * Argument order is left-above, left-bottom, right-above, right-bottom, then icon; swapping
     * two strings still compiles because all four share the String type.
     */
    public ItemListViewBean(String textLeftAbove, String textLeftBottom, String textRightAbove, String textRightBottom, Drawable icon) {
        this.textLeftAbove = textLeftAbove;
        this.textLeftBottom = textLeftBottom;
        this.textRightAbove = textRightAbove;
        this.textRightBottom = textRightBottom;
        this.icon = icon;
    }

    public String getTextLeftAbove() {
        return textLeftAbove;
    }

    public void setTextLeftAbove(String textLeftAbove) {
        this.textLeftAbove = textLeftAbove;
    }

    public String getTextLeftBottom() {
        return textLeftBottom;
    }

    public void setTextLeftBottom(String textLeftBottom) {
        this.textLeftBottom = textLeftBottom;
    }

    public String getTextRightAbove() {
        return textRightAbove;
    }

    public void setTextRightAbove(String textRightAbove) {
        this.textRightAbove = textRightAbove;
    }

    public String getTextRightBottom() {
        return textRightBottom;
    }

    public void setTextRightBottom(String textRightBottom) {
        this.textRightBottom = textRightBottom;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

}
