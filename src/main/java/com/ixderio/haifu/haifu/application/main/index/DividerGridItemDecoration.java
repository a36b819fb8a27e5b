/*
 * Draws grid separators for a RecyclerView by painting the given drawable around each attached
 * child in onDraw. It draws a 1 px bottom line under every row except possibly the last, an
 * optional top line on the first row, and optional vertical lines between columns, shortened by
 * mSize at each end. The column count comes from a GridLayoutManager and defaults to one.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的分割线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    /** 是否画竖线（列之间） */
    private boolean mVertical;
    /** 是否画最上面一行的顶线 */
    private boolean mTop;
    /** 是否画最后一行的底线 */
    private boolean mBottom;
    /** 线的粗细（px） */
    private int mSize;

    public DividerGridItemDecoration(Context context, boolean vertical, boolean top, boolean bottom, Drawable divider, int size) {
        this.mVertical = vertical;
        this.mTop = top;
        this.mBottom = bottom;
        this.mDivider = divider;
        this.mSize = size;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getChildCount();
        // Ceiling division: 7 children with 3 spans give 3 rows, and child 6 falls in row 2, the
        // last, so its bottom line depends on mBottom.
        int rows = (childCount + spanCount - 1) / spanCount;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Row and column come from the child's index among the attached views, not from its
            // adapter position.
            int row = i / spanCount;
            int column = i % spanCount;
            // 行与行之间的横线（最后一行的底线和第一行的顶线按设置画）
            if (row < rows - 1 || mBottom) {
                mDivider.setBounds(child.getLeft(), child.getBottom() - 1, child.getRight(), child.getBottom());
                mDivider.draw(c);
            }
            if (row == 0 && mTop) {
                mDivider.setBounds(child.getLeft(), child.getTop(), child.getRight(), child.getTop() + 1);
                mDivider.draw(c);
            }
            // 列与列之间的竖线，上下各留mSize
            if (mVertical && column < spanCount - 1) {
                mDivider.setBounds(child.getRight() - 1, child.getTop() + mSize, child.getRight(), child.getBottom() - mSize);
                mDivider.draw(c);
            }
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // Any other layout manager counts as one column, so column is always 0 and no vertical
        // lines are drawn.
        return 1;
    }
}
