/*
 * Draws a square scan box over the camera preview, with a semi-transparent mask covering the rest
 * of the view; getScanBoxAreaRect gives the same box to callers that crop frames to it.
 */
package com.ixderio.haifu.haifu.view.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码框：在预览上方居中画一个方框，框外为半透明遮罩；识别只取框内的图像
 */
public class ScanView extends View {
    private Paint mMaskPaint = new Paint();
    private Paint mBorderPaint = new Paint();
    /**
     * Reused on every call, so the Rect returned by getScanBoxAreaRect changes each time the
     * method runs again.
     */
    private Rect mScanBoxRect = new Rect();

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(Color.parseColor("#66000000"));
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * 扫码框在本View中的位置：边长为宽度的2/3，水平居中，竖直居中略偏上
     */
    public Rect getScanBoxAreaRect() {
        int size = getWidth() * 2 / 3;
        int left = (getWidth() - size) / 2;
        // For a 1080x1920 view: size is 720, left is 180, and top is (1920-720)/3 = 400, which
        // gives the box 180,400 to 900,1120; when the view is shorter than the box, top is held at
        // 0.
        int top = Math.max(0, (getHeight() - size) / 3);
        mScanBoxRect.set(left, top, left + size, top + size);
        return mScanBoxRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect box = getScanBoxAreaRect();
        // Four bands cover the whole view except the box (top, left, right, bottom), and the
        // border is drawn last so it sits on top of the mask.
        canvas.drawRect(0, 0, getWidth(), box.top, mMaskPaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, mMaskPaint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, mMaskPaint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), mMaskPaint);
        canvas.drawRect(box, mBorderPaint);
    }
}
