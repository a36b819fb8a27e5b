/*
 * Draws a list of strings as a five-row vertical wheel and lets the user drag or fling it. Every
 * scroll ends by snapping one item exactly between the two center lines, and onSelect fires only
 * if that item differs from the last selection. All motion is reduced to offsetY, which onDraw
 * turns into row positions. Flings and snaps run as runnables posted for the next animation frame,
 * each tagged with scrollId, so a newer scroll or a touch makes older ones stop.
 */
package com.ixderio.haifu.haifu.base.component.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.ixderio.haifu.haifu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或甩动选择，停下时对齐到中间的一项并回调
 */
public class WheelView extends View {

    //可见的行数，中间一行为选中项
    private static final int VISIBLE_ITEMS = 5;

    private List<String> itemList = new ArrayList<>();
    private int currentItem = 0;
    private SelectListener selectListener;

    private Paint textPaint;
    private Paint linePaint;
    private int itemHeight;
    private int colorSelect;
    private int colorNormal;

    //滚动位置：第i项位于中间时为 i * itemHeight
    private float offsetY = 0;
    private float lastY;
    private VelocityTracker velocityTracker;
    private OverScroller scroller;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    //每次开始/停止滚动加1，旧的滚动任务据此自行结束
    private int scrollId = 0;

    public interface SelectListener {
        void onSelect(int position, String text);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Row height is 32 dp in pixels; every offset, bound and snap target below is a multiple
        // of it.
        itemHeight = (int) (32 * density);
        colorSelect = ContextCompat.getColor(context, R.color.wheel_text_select);
        colorNormal = ContextCompat.getColor(context, R.color.wheel_text_normal);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(ContextCompat.getColor(context, R.color.wheel_line));
        linePaint.setStrokeWidth(density);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * 设置滚轮内容：1 小时、2 分/秒、3 年（2010年起）、4 月
     */
    public void setWheelStyle(int style) {
        setWheelItemList(WheelStyle.getItemList(style));
    }

    /**
     * 同setWheelStyle，但年份只到WheelStyleLimitTime.getMax设置的年份
     */
    public void setWheelStyleLimitTime(int style) {
        setWheelItemList(WheelStyleLimitTime.getItemList(style));
    }

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 替换内容，选中项超出新列表时选中最后一项
     */
    public void setWheelItemList(List<String> list) {
        // stopScroll runs first so that a fling still running over the old list cannot overwrite
        // the offset. setCurrentItem then re-clamps the old selection, which lands on 0 for an
        // empty list.
        itemList = list == null ? new ArrayList<String>() : list;
        stopScroll();
        setCurrentItem(currentItem);
    }

    /**
     * Moves without animation and never calls the listener, so a later scroll that stops on this
     * same item does not fire onSelect either.
     */
    public void setCurrentItem(int position) {
        if (position > itemList.size() - 1) {
            position = itemList.size() - 1;
        }
        if (position < 0) {
            position = 0;
        }
        currentItem = position;
        offsetY = position * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getItemCount() {
        return itemList.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows plus padding and twice the width of "0000". resolveSize lets an exact
        // or at-most spec from the parent override these values.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize((int) (textPaint.measureText("0000") * 2), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        float centerX = getWidth() / 2f;
        //选中区域的上下两条线
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (itemList.isEmpty()) {
            return;
        }
        // The visible range has one spare row on each side: offsetY 100 with itemHeight 64 gives
        // rows -2 to 5, and the loop then clamps them to the list.
        int first = (int) Math.floor(offsetY / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(offsetY / itemHeight) + VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so the text's glyph box is centered on itemCenterY instead of
        // sitting on top of it.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        for (int i = Math.max(0, first); i <= Math.min(itemList.size() - 1, last); i++) {
            float itemCenterY = centerY + i * itemHeight - offsetY;
            float distance = Math.abs(itemCenterY - centerY);
            // Rows more than two and a half rows from the center lie outside the five-row window
            // and are skipped.
            if (distance > itemHeight * (VISIBLE_ITEMS / 2f)) {
                continue;
            }
            textPaint.setColor(distance < itemHeight / 2f ? colorSelect : colorNormal);
            //离中间越远越淡
            textPaint.setAlpha((int) (255 * (1 - distance / (itemHeight * VISIBLE_ITEMS / 2f * 1.2f))));
            canvas.drawText(itemList.get(i), centerX, itemCenterY + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemList.isEmpty()) {
            // Returning false on an empty list lets touches pass through to the views beneath.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture; this is released
                    // again on up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                //手指向上，后面的项移到中间
                offsetY = clampOffset(offsetY - dy);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is measured in pixels per second and capped at the system maximum. The
                // tracker is recycled right after, and a new one is obtained on the next event.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocityY) > minFlingVelocity) {
                    // Velocity is negated because offsetY grows as the finger moves up. The
                    // scroller's bounds keep the fling between the first and last item.
                    scroller.fling(0, (int) offsetY, 0, (int) -velocityY, 0, 0,
                            0, (itemList.size() - 1) * itemHeight);
                    ViewCompat.postOnAnimation(this, new FlingRunnable(++scrollId));
                } else {
                    smoothScrollToNearest();
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private float clampOffset(float offset) {
        float max = (itemList.size() - 1) * itemHeight;
        // Keeps the offset between 0 and (size - 1) * itemHeight, so the first and last items
        // cannot be dragged past the center.
        return Math.max(0, Math.min(max, offset));
    }

    private void stopScroll() {
        // Bumping scrollId makes every fling or snap runnable already posted return on its next
        // frame.
        scrollId++;
        scroller.forceFinished(true);
    }

    //甩动中，停下后对齐
    private class FlingRunnable implements Runnable {
        private final int id;

        FlingRunnable(int id) {
            this.id = id;
        }

        @Override
        public void run() {
            // A run left over from a cancelled scroll stops here without touching offsetY.
            if (id != scrollId) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                offsetY = clampOffset(scroller.getCurrY());
                invalidate();
                ViewCompat.postOnAnimation(WheelView.this, this);
            } else {
                // Once the fling is over, the snap aligns whatever offset it stopped at.
                smoothScrollToNearest();
            }
        }
    }

    //对齐到最近的一项
    private void smoothScrollToNearest() {
        // Rounds to the nearest row: offsetY 100 with itemHeight 64 gives 1.56, which rounds to 2,
        // so dy is 128 - 100 = 28 over 200 ms.
        final int target = Math.round(offsetY / itemHeight);
        int dy = (int) (target * itemHeight - offsetY);
        // An offset already aligned, or less than a pixel off after the int cast, finishes at
        // once; onScrollFinished then sets the exact offset.
        if (dy == 0) {
            onScrollFinished(target);
            return;
        }
        // The new id cancels any earlier runnable, and this runnable checks the id it captured on
        // every frame.
        final int id = ++scrollId;
        scroller.startScroll(0, (int) offsetY, 0, dy, 200);
        ViewCompat.postOnAnimation(this, new Runnable() {
            @Override
            public void run() {
                if (id != scrollId) {
                    return;
                }
                if (scroller.computeScrollOffset()) {
                    offsetY = scroller.getCurrY();
                    invalidate();
                    ViewCompat.postOnAnimation(WheelView.this, this);
                } else {
                    onScrollFinished(target);
                }
            }
        });
    }

    //停下：选中项变化时回调
    private void onScrollFinished(int position) {
        if (position < 0 || position >= itemList.size()) {
            return;
        }
        // Sets offsetY exactly, which removes any fraction left by the integer-based scroller.
        offsetY = position * itemHeight;
        invalidate();
        if (position != currentItem) {
            currentItem = position;
            if (selectListener != null) {
                selectListener.onSelect(position, itemList.get(position));
            }
        }
    }
}
