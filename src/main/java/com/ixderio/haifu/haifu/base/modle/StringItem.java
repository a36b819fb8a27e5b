/*
 * Mutable holder for a single string; item stays null until setItem is called.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * One line of text for a list header row.
 */
public class StringItem {
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
