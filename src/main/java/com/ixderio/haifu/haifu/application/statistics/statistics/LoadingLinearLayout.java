/*
 * Linear layout that takes every ACTION_DOWN itself, so its children never start a touch gesture.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LoadingLinearLayout extends LinearLayout {
    public LoadingLinearLayout(Context context) {
        super(context);
    }

    public LoadingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super claims the down at this level; later events still
        // go through normal dispatch but find no child target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
