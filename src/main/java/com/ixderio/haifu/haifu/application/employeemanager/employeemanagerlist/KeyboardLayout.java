/*
 * Reports the on-screen keyboard showing or hiding by watching the layout's own size. A drop in
 * height from the previous size counts as the keyboard appearing, and any other size change counts
 * as it going away. The result goes to the single listener set through setOnSizeChangedListener.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeemanagerlist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

/**
 * 监听键盘弹出收回
 */

public class KeyboardLayout extends RelativeLayout{

    private static final String TAG = "KeyboardLayoutTAG";
    private boolean mShowKeyboard = false;
    private onSizeChangedListener mChangedListener;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Log.d(TAG, "onMeasure-----------");
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        Log.d(TAG, "onLayout-------------------");
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        Log.d(TAG, "--------------------------------------------------------------");
        Log.d(TAG, "w----" + w + "\nh-----" + h + "\noldW-----" + oldw + "\noldh----" + oldh);

        // The first size pass, with old dimensions of 0, is skipped, as are changes made before a
        // listener is set. Equal height, for example a width-only change, reports hidden.
        if (mChangedListener != null && oldw != 0 && oldh != 0){
            if (h < oldh){
                mShowKeyboard = true;
            }else {
                mShowKeyboard = false;
            }
            mChangedListener.onChanged(mShowKeyboard);
            Log.d(TAG, "mShowKeyboard-----      " + mShowKeyboard);
        }
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface onSizeChangedListener{
        void onChanged(boolean isShow);
    }

    public void setOnSizeChangedListener(onSizeChangedListener l){
        mChangedListener = l;
    }
}
