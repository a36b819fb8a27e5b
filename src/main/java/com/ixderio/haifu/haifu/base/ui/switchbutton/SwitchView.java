/*
 * Draws a two-state slide switch from bitmaps: a background for the current state, with a slider
 * image at horizontal offset mSlideLeft that ranges from 0 (closed) to maxLeft (open). A tap flips
 * the state through the click listener registered in init. A drag moves the slider and snaps it to
 * the nearer end on release. setSwitchStatus sets the state directly. On release, onTouchEvent
 * decides whether the gesture was a tap and stores this in isClick before passing the event to
 * View, so the click handler can read it. Touch is refused with a message while
 * BluetoothService.isPrinterOpen is false on a machine that reports isPhone.
 */
package com.ixderio.haifu.haifu.base.ui.switchbutton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.bluetoothandprint.BluetoothService;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.machine.MachineManage;

/**
 * 自定义滑动开关
 */
public class SwitchView extends View {

	private Bitmap switchButtonBitmapClose;
	private Bitmap switchButtonBitmapOpen;
	private Bitmap switchButtonBitmapShow;
	private Bitmap slidBitmap;
    boolean isOpen = false;
    private float mSlideLeft = 0;

    /**
     * Slider travel in pixels: open background width minus slider width, e.g. 100 - 40 = 60.
     */
    private int maxLeft;
	/**
	 * Sum of the absolute horizontal steps in the current gesture; it is reset on each release.
	 */
	private int moveDiffX = 0;

    private int downX;
    /**
     * Set on each release: true when the gesture moved 5 pixels or less in total; onClick does
     * nothing unless it is true.
     */
    public boolean isClick;

    private OnCheckChangeListener mListener;
    
    public boolean getIsOpen(){
    	return isOpen;
    }
    
    /**
     * Moves the slider to one end and picks the matching background, without calling the listener.
     */
    public void setSwitchStatus(boolean isOpen) {
    	this.isOpen = isOpen;
    	if (this.isOpen) {
            mSlideLeft = maxLeft;
            switchButtonBitmapShow = switchButtonBitmapOpen;
        } else {
            mSlideLeft = 0;
            switchButtonBitmapShow = switchButtonBitmapClose;
        }
    	invalidate();
	}
    
    //对外提供的方法,让外界设置监听
    public void setOnCheckChangeListener(OnCheckChangeListener listener){
        this.mListener = listener;
    }
    public SwitchView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		// The three-argument constructor has already run init, so maxLeft is known here; the state
		// comes from the res-auto isOpen attribute and is false when attrs is null.
		isOpen = attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isOpen", false);
		if(isOpen){
			mSlideLeft = maxLeft;
	        switchButtonBitmapShow = switchButtonBitmapOpen;
		}else{
			mSlideLeft = 0;
	        switchButtonBitmapShow = switchButtonBitmapClose;
		}
		
		// -1 means there is no slidbitmap attribute, which keeps the default slider decoded in
		// init.
		int slidbitmapId = attrs == null ? -1 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "slidbitmap", -1);
		System.out.println("slidbitmapId" + slidbitmapId);
		if(slidbitmapId > -1){
			slidBitmap = BitmapFactory.decodeResource(getResources(), slidbitmapId);
		}
		
	}
	public SwitchView(Context context) {
    	this(context,null);
	}
    
    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();

	}
	private void init(){
		//需要：状态、滑块图片、开启状态背景、关闭状态背景
		switchButtonBitmapOpen = BitmapFactory.decodeResource(getResources(), R.mipmap.switch_background_open);
		switchButtonBitmapClose = BitmapFactory.decodeResource(getResources(), R.mipmap.switch_background_close);
		slidBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.slide_button);
		maxLeft = switchButtonBitmapOpen.getWidth() - slidBitmap.getWidth();
		this.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// View fires the click on every release, drags included, so isClick filters out
				// the gestures that were drags.
				if(!isClick){
					return;
				}
				
				if(isOpen){
					mSlideLeft = 0;
					switchButtonBitmapShow=switchButtonBitmapClose;
				}else {
					mSlideLeft = maxLeft;
					switchButtonBitmapShow=switchButtonBitmapOpen;
				}
				
				isOpen = !isOpen;
				if(mListener != null){
                    mListener.oncheckChanged(isOpen);
                }
				SwitchView.this.invalidate();
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(switchButtonBitmapShow.getWidth(), switchButtonBitmapShow.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//把开关背景画进去
		canvas.drawBitmap(switchButtonBitmapShow, 0, 0,null);
		//把开关滑块画进去
		canvas.drawBitmap(slidBitmap,mSlideLeft,0,null);
		
		
	} 
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Returning false refuses ACTION_DOWN, so the rest of that gesture is not delivered to
		// this view.
		if(!BluetoothService.isPrinterOpen && MachineManage.getMachine().isPhone()){
			ConstraintUtils.showMessageCenter(getContext(),"蓝牙未打开");
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			int endMoveX = (int) event.getX();
			int diff = endMoveX - downX;
			
			// Moves by the change since the previous event, not since ACTION_DOWN, because downX
			// is advanced after each move.
			mSlideLeft += diff;
			moveDiffX += Math.abs(diff);
			// The background changes only when the slider reaches an end; in between it keeps the
			// last one shown.
			if (mSlideLeft > maxLeft) {
				mSlideLeft = maxLeft;
				switchButtonBitmapShow = switchButtonBitmapOpen;
			}
			if (mSlideLeft < 0) {
				mSlideLeft = 0;
				switchButtonBitmapShow = switchButtonBitmapClose;
			}
			SwitchView.this.invalidate();
			downX = endMoveX;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Back-and-forth movement counts too: steps of +3 then -3 total 6 and mark the gesture
			// as a drag.
			if(moveDiffX > 5){
				isClick = false;
			}else{
				isClick  = true;
			}
			moveDiffX = 0;
			if(!isClick){
				// Snaps to the nearer end: with maxLeft 60, middle is 30, so a release at 31 opens
				// and one at 30 closes.
				int middle = maxLeft / 2;
				if (mSlideLeft > middle) {
					mSlideLeft = maxLeft;
					switchButtonBitmapShow = switchButtonBitmapOpen;
					isOpen = true;
				} else {
					mSlideLeft = 0;
					switchButtonBitmapShow = switchButtonBitmapClose;
					isOpen = false;
				}
				// Called on every drag release, even when the slider returns to the side it
				// started on.
				if(mListener != null){
                    mListener.oncheckChanged(isOpen);
                }
				SwitchView.this.invalidate();
			}
			break;
		}
		// Passing the event on lets View fire the click for a tap, after isClick has been set
		// above.
		return super.onTouchEvent(event);
	}
    public interface OnCheckChangeListener{
        void oncheckChanged(boolean isOpen);
    }
}
