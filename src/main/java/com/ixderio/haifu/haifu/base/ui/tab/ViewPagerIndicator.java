/*
 * Horizontal tab strip for a ViewPager. Each title becomes a TextView, tabs are sized to a fixed
 * fraction of the width, and a colored bar is drawn along the bottom. setViewPager registers a
 * page listener that moves the bar with scroll progress and recolors the selected title. Tapping a
 * tab sets the pager's current item, but clicks do nothing until setViewPager has been called.
 */
package com.ixderio.haifu.haifu.base.ui.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

import java.util.List;

/**
 * ViewPager的标签栏：每个标签等宽，选中的标签文字高亮，下方的指示线跟随页面滑动
 */
public class ViewPagerIndicator extends LinearLayout {

    /**
     * Each tab is the width divided by this count, so with more tabs than this their total width
     * exceeds the strip's width.
     */
    private int mVisibleTabCount = 4;
    private ViewPager mViewPager;
    private Paint mPaint;
    /**
     * 2dp converted to pixels for the current screen density.
     */
    private int mIndicatorHeight;
    //指示线的偏移：当前页 + 滑动比例
    private float mTranslationX;
    private int mColorNormal;
    private int mColorSelect;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mColorNormal = ContextCompat.getColor(context, R.color.tab_indicator_normal);
        mColorSelect = ContextCompat.getColor(context, R.color.tab_indicator_select);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mColorSelect);
        mPaint.setStyle(Paint.Style.FILL);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    public void setVisibleTabCount(int count) {
        mVisibleTabCount = count;
    }

    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        // Each tab starts with weight 1 and width 0, and onMeasure then replaces these with a
        // fixed width.
        for (String title : titles) {
            TextView tv = new TextView(getContext());
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(mColorNormal);
            tv.setText(title);
            addView(tv);
        }
        // Click handlers are attached again because the old children were removed.
        setItemClickEvent();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Hooks up clicks for tabs declared as children in XML.
        setItemClickEvent();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //每个标签宽度 = 控件宽度 / 可见标签数
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width the layout params are left as they are. Otherwise, for
        // example, 1080 px and 4 visible tabs give every tab 270 px, however many tabs there are.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && mVisibleTabCount > 0) {
            int tabWidth = width / mVisibleTabCount;
            for (int i = 0; i < getChildCount(); i++) {
                LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                lp.weight = 0;
                lp.width = tabWidth;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn without tabs, and a count of 0 or less would divide by zero.
        if (getChildCount() == 0 || mVisibleTabCount <= 0) {
            return;
        }
        int tabWidth = getWidth() / mVisibleTabCount;
        // Example: a tab width of 270 and an mTranslationX of 1.5 (halfway from page 1 to page 2)
        // draw the bar from 405 to 675, in the bottom mIndicatorHeight pixels.
        float left = mTranslationX * tabWidth;
        canvas.drawRect(left, getHeight() - mIndicatorHeight, left + tabWidth, getHeight(), mPaint);
    }

    /**
     * 关联ViewPager
     *
     * @param viewPager ViewPager
     * @param pos       初始页
     */
    public void setViewPager(ViewPager viewPager, int pos) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Whole page index plus the fraction scrolled; it is turned into pixels only in
                // dispatchDraw.
                mTranslationX = position + positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Only the title colors change here, since the bar follows onPageScrolled.
                highLightTextView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The bar and highlight are set to pos directly rather than left to the listener
        // callbacks.
        mViewPager.setCurrentItem(pos);
        mTranslationX = pos;
        highLightTextView(pos);
        invalidate();
    }

    /**
     * Non-TextView children are skipped. The child at pos gets the selected color and all others
     * get the normal one.
     */
    private void highLightTextView(int pos) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(i == pos ? mColorSelect : mColorNormal);
            }
        }
    }

    //点击标签切换页面
    private void setItemClickEvent() {
        for (int i = 0; i < getChildCount(); i++) {
            // Copied to a final local so each click listener keeps its own index.
            final int j = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(j);
                    }
                }
            });
        }
    }
}
