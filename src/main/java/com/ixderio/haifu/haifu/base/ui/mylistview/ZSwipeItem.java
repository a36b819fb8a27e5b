/*
 * Implements a swipe-to-reveal row on top of ViewDragHelper. The child at index 1 is the surface
 * and the child at index 0 is the bottom view; onLayout places the bottom view directly right of
 * the surface, shifted by mSurfaceLeft, and dragging either child moves both. Touch handling
 * starts the drag itself: once horizontal movement wins, a synthetic DOWN is fed to the helper and
 * later events go to it. On release the helper settles to open or closed, driven frame by frame by
 * mSettleRunnable. Every position change goes through dispatchSwipeEvent, which notifies
 * listeners.
 */
package com.ixderio.haifu.haifu.base.ui.mylistview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.ixderio.haifu.haifu.base.ui.mylistview.enums.DragEdge;
import com.ixderio.haifu.haifu.base.ui.mylistview.enums.ShowMode;
import com.ixderio.haifu.haifu.base.ui.mylistview.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 可侧滑的列表条目
 * 布局中放两个子View：第一个是底层（按钮，宽度即滑动距离），第二个是上层（条目内容）。
 * 向左滑动上层，底层按钮从右侧被拉出；松手后根据位置和速度自动打开或关闭。
 * 点击上层：已打开时关闭，关闭时交给所在的列表（触发列表的OnItemClickListener）。
 */
public class ZSwipeItem extends FrameLayout {

    /**
     * Derived from mSurfaceLeft by getOpenStatus. Only the two exact end offsets count as Close or
     * Open; any offset strictly between them is Middle.
     */
    private enum Status {
        Close, Middle, Open
    }

    private ViewDragHelper mDragHelper;
    /**
     * Always iterated over copies, so a listener may add another listener during a callback
     * without a ConcurrentModificationException.
     */
    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();

    //上层当前的左边位置：0 关闭，-mDragDistance 打开
    private int mSurfaceLeft = 0;
    /**
     * Set from the bottom view's measured width on each layout, and 0 until the first layout.
     */
    private int mDragDistance = 0;
    /**
     * The last dispatched status, compared with the new one to detect when opening or closing
     * starts and ends.
     */
    private Status mStatus = Status.Close;

    /**
     * Minimum movement in pixels before a touch counts as a drag.
     */
    private final int mTouchSlop;
    private float mDownX, mDownY;
    /**
     * True from the moment checkBeginDrag accepts a horizontal move until the gesture ends.
     */
    private boolean mIsBeingDragged;

    /**
     * continueSettling moves the captured view one animation step and returns true while steps
     * remain, so the runnable reposts itself until the target is reached.
     */
    private final Runnable mSettleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(ZSwipeItem.this, this);
            }
        }
    };

    public ZSwipeItem(Context context) {
        this(context, null);
    }

    public ZSwipeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZSwipeItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Sensitivity 1.0 keeps the helper's default touch slop for its own checks.
        mDragHelper = ViewDragHelper.create(this, 1.0f, mDragHelperCallback);
    }

    //只有 PullOut 一种方式
    public void setShowMode(ShowMode showMode) {
    }

    //只有 Right 一个方向
    public void setDragEdge(DragEdge dragEdge) {
    }

    /**
     * Duplicates are not filtered, so a listener added twice is notified twice.
     */
    public void addSwipeListener(SwipeListener listener) {
        mSwipeListeners.add(listener);
    }

    /**
     * 平滑关闭
     */
    public void close() {
        close(true);
    }

    /**
     * 关闭
     *
     * @param smooth true 带动画，false 立即关闭
     */
    public void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        // Animation needs an attached, laid-out view; otherwise the children are moved at once.
        if (smooth && ViewCompat.isAttachedToWindow(this) && getWidth() > 0) {
            // smoothSlideViewTo returns false when the surface is already at the target, so
            // nothing is posted.
            if (mDragHelper.smoothSlideViewTo(surface, getPaddingLeft(), getPaddingTop())) {
                ViewCompat.postOnAnimation(this, mSettleRunnable);
            }
        } else {
            // Any running settle is stopped before the jump, so it cannot fight the direct offset.
            mDragHelper.abort();
            int dx = getPaddingLeft() - surface.getLeft();
            if (dx != 0) {
                // Both children move by the same dx, which keeps the bottom view attached to the
                // surface.
                surface.offsetLeftAndRight(dx);
                View bottom = getBottomView();
                if (bottom != null) {
                    bottom.offsetLeftAndRight(dx);
                }
                // Kept in step here so a later layout does not put the surface back where it was.
                mSurfaceLeft = surface.getLeft() - getPaddingLeft();
                dispatchSwipeEvent(surface.getLeft(), surface.getTop());
                invalidate();
            }
        }
    }

    private View getBottomView() {
        // With fewer than two children both getters return null, and every swipe path does
        // nothing.
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    private View getSurfaceView() {
        return getChildCount() >= 2 ? getChildAt(1) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surfaceView = getSurfaceView();
        View bottomView = getBottomView();
        if (surfaceView == null) {
            return;
        }
        // The swipe range equals the bottom view's width; for example, a 200 px button row gives a
        // fully open offset of -200.
        mDragDistance = bottomView.getMeasuredWidth();
        //重新布局后保持当前的滑动位置
        if (mSurfaceLeft < -mDragDistance) {
            // Reached when the bottom view has become narrower; an open row is clamped to the new
            // fully open offset instead of sliding too far.
            mSurfaceLeft = -mDragDistance;
        }
        int surfaceLeft = getPaddingLeft() + mSurfaceLeft;
        int childTop = getPaddingTop();
        surfaceView.layout(surfaceLeft, childTop, surfaceLeft + surfaceView.getMeasuredWidth(),
                childTop + surfaceView.getMeasuredHeight());
        //PullOut：底层紧贴上层的右边，随上层一起移动
        int bottomLeft = surfaceLeft + surfaceView.getMeasuredWidth();
        // The bottom view gets exactly mDragDistance of width and sits past the right edge,
        // hidden, while mSurfaceLeft is 0.
        bottomView.layout(bottomLeft, childTop, bottomLeft + mDragDistance,
                childTop + bottomView.getMeasuredHeight());
    }

    /**
     * Field initializers run before the constructor body, so this callback already exists when
     * ViewDragHelper.create receives it.
     */
    private final ViewDragHelper.Callback mDragHelperCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either child can be grabbed; dragging the bottom view moves the surface too.
            return child == getSurfaceView() || child == getBottomView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper treat horizontal movement as draggable.
            return mDragDistance;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int min, max;
            if (child == getSurfaceView()) {
                // The surface's left edge may range from paddingLeft - mDragDistance (open) to
                // paddingLeft (closed).
                min = getPaddingLeft() - mDragDistance;
                max = getPaddingLeft();
            } else {
                // For the bottom view, the bounds are the surface's closed right edge and that
                // edge minus the range, mirroring the surface bounds.
                int surfaceRight = getPaddingLeft() + getSurfaceView().getWidth();
                min = surfaceRight - mDragDistance;
                max = surfaceRight;
            }
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Returning the current top locks vertical movement.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            View surface = getSurfaceView();
            View bottom = getBottomView();
            //拖动其中一个，另一个跟着移动
            if (changedView == surface) {
                // dx is the change just applied to the dragged child, so offsetting the other
                // child by it keeps the pair together.
                bottom.offsetLeftAndRight(dx);
            } else {
                surface.offsetLeftAndRight(dx);
            }
            // The offset is relative to padding: 0 when closed and -mDragDistance when fully open.
            mSurfaceLeft = surface.getLeft() - getPaddingLeft();
            dispatchSwipeEvent(surface.getLeft(), surface.getTop());
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Listeners hear about the release before the settle target is chosen.
            for (SwipeListener l : new ArrayList<>(mSwipeListeners)) {
                l.onHandRelease(ZSwipeItem.this, xvel, yvel);
            }
            float minVelocity = mDragHelper.getMinVelocity();
            boolean toOpen;
            // A fling to the left faster than the minimum velocity opens the row and a fling to
            // the right closes it, whatever the position.
            if (xvel < -minVelocity) {
                toOpen = true;
            } else if (xvel > minVelocity) {
                toOpen = false;
            } else {
                // Without a fling, the halfway point decides. With a range of 200, an offset of
                // -120 is past -100 so the row opens, while -80 closes it. Integer division rounds
                // an odd range toward zero, so 201 gives -100.
                toOpen = mSurfaceLeft < -mDragDistance / 2;
            }
            int surfaceTarget = getPaddingLeft() - (toOpen ? mDragDistance : 0);
            // The target belongs to whichever child was released; for the bottom view it is the
            // surface target shifted by the surface width.
            int target = releasedChild == getSurfaceView() ? surfaceTarget
                    : surfaceTarget + getSurfaceView().getWidth();
            // Returns false when the child is already at the target, so no frames are scheduled.
            if (mDragHelper.settleCapturedViewAt(target, releasedChild.getTop())) {
                ViewCompat.postOnAnimation(ZSwipeItem.this, mSettleRunnable);
            }
        }
    };

    private Status getOpenStatus() {
        if (mSurfaceLeft == 0) {
            return Status.Close;
        }
        if (mSurfaceLeft == -mDragDistance) {
            return Status.Open;
        }
        return Status.Middle;
    }

    private void dispatchSwipeEvent(int surfaceLeft, int surfaceTop) {
        Status status = getOpenStatus();
        List<SwipeListener> listeners = new ArrayList<>(mSwipeListeners);
        for (SwipeListener l : listeners) {
            // Start events fire when leaving an end state and end events when arriving at one. A
            // jump straight from Close to Open fires onStartOpen and onOpen in the same call.
            if (mStatus == Status.Close && status != Status.Close) {
                l.onStartOpen(this);
            } else if (mStatus == Status.Open && status != Status.Open) {
                l.onStartClose(this);
            }
            // onUpdate receives the padding-relative offset on every call, even when the status
            // did not change.
            l.onUpdate(this, surfaceLeft - getPaddingLeft(), surfaceTop - getPaddingTop());
            if (status == Status.Open && mStatus != Status.Open) {
                l.onOpen(this);
            } else if (status == Status.Close && mStatus != Status.Close) {
                l.onClose(this);
            }
        }
        // Updated only after all listeners have run, so every listener sees the same transition.
        mStatus = status;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getSurfaceView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkBeginDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        // Returns true only once a drag has begun, so taps and vertical scrolls still reach the
        // children and the list.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getSurfaceView() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIsBeingDragged = false;
                // Claims the gesture on DOWN so that the later MOVE and UP events reach this view
                // even when no child consumes them.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkBeginDrag(ev);
                } else {
                    // Before a drag begins, MOVE events only test the threshold; after that, the
                    // helper receives every event.
                    mDragHelper.processTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mDragHelper.processTouchEvent(ev);
                } else {
                    // An UP that never became a drag counts as a tap.
                    onTap(ev);
                }
                // Always releases the parent's intercept lock, ready for the next gesture.
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mDragHelper.processTouchEvent(ev);
                }
                endDrag();
                return true;
            default:
                // Other actions, such as extra pointers, go to the helper only during a drag.
                if (mIsBeingDragged) {
                    mDragHelper.processTouchEvent(ev);
                }
                return true;
        }
    }

    //横向移动超过系统阈值且大于纵向移动时开始拖动，同时不让列表拦截后续事件
    private void checkBeginDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mIsBeingDragged = true;
            ViewParent parent = getParent();
            if (parent != null) {
                // Stops the parent list from taking over the gesture as a vertical scroll in the
                // middle of a swipe.
                parent.requestDisallowInterceptTouchEvent(true);
            }
            //从当前位置开始拖动
            MotionEvent down = MotionEvent.obtain(ev);
            // The helper never received the original DOWN. A DOWN at the current point lets it
            // capture the child under the finger and start tracking from there.
            down.setAction(MotionEvent.ACTION_DOWN);
            mDragHelper.processTouchEvent(down);
            // obtain made a copy, so the copy is recycled here and the original event is left
            // untouched.
            down.recycle();
        }
    }

    private void endDrag() {
        mIsBeingDragged = false;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    //点击：打开状态下关闭；关闭状态下当作列表条目的点击
    private void onTap(MotionEvent ev) {
        // Any position that is not closed, including a partial one, is closed on a tap instead of
        // producing a click.
        if (getOpenStatus() != Status.Close) {
            close();
            return;
        }
        View itemView = this;
        ViewParent parent = getParent();
        // Climbs to the nearest AdapterView, remembering the view just below it as the item view
        // to report.
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            itemView = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView adapterView = (AdapterView) parent;
            int position = adapterView.getPositionForView(itemView);
            // INVALID_POSITION means the view is not among the adapter's current items, so no
            // click is sent.
            if (position != AdapterView.INVALID_POSITION) {
                adapterView.performItemClick(itemView, position, adapterView.getItemIdAtPosition(position));
            }
        } else {
            // Outside any AdapterView, the tap becomes an ordinary click on this view.
            performClick();
        }
    }
}
