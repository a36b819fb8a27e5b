/*
 * A GridView that measures itself to the full height of all its rows instead of scrolling, so it
 * can be nested inside a scrolling parent.
 */
package com.ixderio.haifu.haifu.application.extendapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExtendGridView extends GridView {

    public ExtendGridView(Context context) {
        super(context);
    }

    public ExtendGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size inside the measure spec's 30-bit size field. AT_MOST
        // with that bound lets the grid take all the height its content needs.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
