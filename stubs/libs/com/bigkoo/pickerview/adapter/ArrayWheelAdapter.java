package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * Stand-in for Android-PickerView's ArrayWheelAdapter: the items of a WheelView, shown by their
 * toString().
 */
public class ArrayWheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    /**
     * An index outside the list throws here, where the library's adapter returns a blank item
     * instead.
     */
    public Object getItem(int index) {
        return items.get(index);
    }
}
