/*
 * EditText that swaps its right compound drawable in and out to act as a clear button. Focus
 * changes and text changes both decide visibility: the icon shows only while the field has focus
 * and contains text. A touch released inside the right drawable's horizontal band empties the
 * text, and the text watcher then hides the icon.
 */
package com.ixderio.haifu.haifu.base.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixderio.haifu.haifu.R;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击图标清空内容
 */
public class EditTextClear extends AppCompatEditText {

    private Drawable mClearDrawable;
    /**
     * Mirrors the last focus state from onFocusChanged, so the text watcher, which gets no focus
     * information, can decide visibility.
     */
    private boolean hasFocus;

    public EditTextClear(Context context) {
        this(context, null);
    }

    public EditTextClear(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Index 2 of getCompoundDrawables is the right slot of the left, top, right, bottom array, so
     * a right drawable set in the layout becomes the clear icon.
     */
    private void init() {
        //布局里设置了右侧图标就用布局的，否则用默认的清除图标
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_edit_clear);
        }
        // setCompoundDrawables does not size drawables itself, so the bounds are set once here to
        // the intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Starts hidden, because a new field has no focus yet.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        // Losing focus always hides the icon; gaining focus shows it only if there is already
        // text.
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //抬起的位置落在清除图标上，清空输入
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Only checked while the icon is shown. The band runs from where the right padding
            // plus drawable starts to where plain padding starts; for example, width 600, total
            // right padding 80 and padding 20 accept x between 520 and 580.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
            }
        }
        // The event is still passed to the superclass, so normal cursor handling happens even
        // after clearing.
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // The left, top and bottom drawables are kept as they are; only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
