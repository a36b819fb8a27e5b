/*
 * Tab bar linked to a ViewPager. setViewPager must be called first, because it binds the pager and
 * builds one equally wide TextView per page inside tabsContainer. After that the page listener
 * updates currentPosition and currentPositionOffset. onDraw uses those two values to slide the
 * indicator line between tabs, and updateTabStyles colors the selected tab. Tabs are built only in
 * setViewPager, so a changed page count appears only after calling it again.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * @描述: 与ViewPager联动的标签栏，标签文字取自适配器的getPageTitle，选中项下方画指示线
 */
public class PagerSlidingTab extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Index of the tab under the indicator; it must stay below the child count for onDraw to find
     * a tab.
     */
    private int currentPosition = 0;
    /**
     * Fraction from 0 to 1 of the way toward the next tab during a swipe.
     */
    private float currentPositionOffset = 0f;
    private int textSize;
    private int selectColor;
    private int normalColor;
    private int indicatorHeight;
    private Paint indicatorPaint = new Paint();

    public PagerSlidingTab(Context context) {
        this(context, null);
    }

    public PagerSlidingTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Makes the container at least as wide as the bar, so the weighted tabs share the full
        // width.
        setFillViewport(true);
        // The indicator is painted in onDraw, which runs only when the view is not marked as
        // will-not-draw.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        // 14sp converted to pixels and truncated; at a text scale of 2.0 this gives 28px.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        // 2dp in pixels, truncated: at density 1.5 this gives 3px.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        selectColor = getResources().getColor(R.color.themeColor);
        normalColor = getResources().getColor(R.color.content_font_color);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(selectColor);
    }

    /**
     * 绑定ViewPager，按适配器的页面标题生成标签
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // pager is assigned before this check, so a failed call still replaces the stored pager.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Removing first means calling this twice with the same pager does not register the
        // listener twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        // Starts from the pager's current page so the highlighted tab matches it from the start.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        notifyDataSetChanged();
    }

    /**
     * 标签文字大小（像素）
     */
    public void setTextSize(int textSizePx) {
        // Before setViewPager there are no tabs yet, so the size is only stored and used when the
        // tabs are built.
        this.textSize = textSizePx;
        updateTabStyles();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A page without a title gets an empty tab, so tab indexes still match page indexes.
            addTab(i, title == null ? "" : title.toString());
        }
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        // Width 0 with weight 1 gives equal tabs: three tabs on a 900px bar are 300px each.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Only currentPosition picks the color, and only onPageSelected calls this during
            // paging, so colors change when a page is selected and not while dragging.
            tab.setTextColor(i == currentPosition ? selectColor : normalColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing in the layout editor and before any tabs exist.
        if (isInEditMode() || tabsContainer.getChildCount() == 0) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // With the current tab at 0 to 300, the next at 300 to 600 and offset 0.25, the line runs
        // from 75 to 375.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        int height = getHeight();
        // The line sits on the bottom edge of the view, indicatorHeight pixels tall.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // ViewPager reports the leftmost visible page here, so a swipe back moves the index
            // down and the offset counts down from near 1.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // The offset is reset so the line snaps fully under the selected tab.
            currentPositionOffset = 0f;
            updateTabStyles();
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
