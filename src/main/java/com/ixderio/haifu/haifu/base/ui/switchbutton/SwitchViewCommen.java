/*
 * Draws a bitmap slide switch whose slider sits at offset mSlideLeft, from 0 (closed) to maxLeft
 * (open), over a background that matches the state. The open background is configurable. At
 * inflation it comes from the first SwitchViewCommen styleable attribute, and later it can come
 * from the resource id passed to setSwitchStatus; maxLeft is recomputed from that image's width
 * each time. Each setSwitchStatus call first runs an init overload, which decodes the images again
 * and registers a fresh click listener, and only then positions the slider. Taps flip the state
 * and drags snap to the nearer end on release; the listener hears both, but not setSwitchStatus.
 */
package com.ixderio.haifu.haifu.base.ui.switchbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixderio.haifu.haifu.R;

/**
 * 自定义滑动开关：普通用途
 */
public class SwitchViewCommen extends View {

	private Bitmap switchButtonBitmapClose;
	private Bitmap switchButtonBitmapOpen;
	private Bitmap switchButtonBitmapShow;
	private Bitmap slidBitmap;
    boolean isOpen = false;
    private float mSlideLeft = 0;

    /**
     * Open background width minus slider width; this is the slider's offset when the switch is
     * open.
     */
    private int maxLeft;
	private int moveDiffX = 0;

    private int downX;
    /**
     * True after a release whose steps totalled 5 pixels or less; the click handlers act only
     * then.
     */
    public boolean isClick;

    private OnCheckChangeListener mListener;
    
    public boolean getIsOpen(){
    	return isOpen;
    }
    
    public void setSwitchStatus(boolean isOpen) {
    	// init runs first, so the position and the shown image come from the backgrounds it decodes
    	init(null);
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
    
    /**
     * init(int) decodes resIdBg as the open background and resets maxLeft from its width before
     * the slider is placed, so the open position matches the new image; the default slider image
     * is decoded again as well.
     */
    public void setSwitchStatus(boolean isOpen,int resIdBg) {
    	init(resIdBg);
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
    public SwitchViewCommen(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		// init(attrs) has already run through the three-argument constructor, so the images and
		// maxLeft exist here.
		isOpen = attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isOpen", false);
		if(isOpen){
			mSlideLeft = maxLeft;
	        switchButtonBitmapShow = switchButtonBitmapOpen;
		}else{
			mSlideLeft = 0;
	        switchButtonBitmapShow = switchButtonBitmapClose;
		}
		
		int slidbitmapId = attrs == null ? -1 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "slidbitmap", -1);
		System.out.println("slidbitmapId" + slidbitmapId);
		if(slidbitmapId > -1){
			slidBitmap = BitmapFactory.decodeResource(getResources(), slidbitmapId);
			// The travel and the open position follow the custom slider's width.
			maxLeft = switchButtonBitmapOpen.getWidth() - slidBitmap.getWidth();
			// mSlideLeft was set above from the old maxLeft, so an open switch is moved to the new
			// end.
			if (isOpen) mSlideLeft = maxLeft;
		}
		
	}
	public SwitchViewCommen(Context context) {
    	this(context,null);
	}
    
    public SwitchViewCommen(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(attrs);

	}
	/**
	 * Used by setSwitchStatus(boolean, int); the closed background and the slider stay the default
	 * images.
	 */
	private void init(int resIdBg){
		//需要：状态、滑块图片、开启状态背景、关闭状态背景
		switchButtonBitmapOpen = BitmapFactory.decodeResource(getResources(), resIdBg);
		switchButtonBitmapClose = BitmapFactory.decodeResource(getResources(), R.mipmap.switch_background_close);
		slidBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.slide_button);
		maxLeft = switchButtonBitmapOpen.getWidth() - slidBitmap.getWidth();
		// A View holds one click listener, so this replaces any earlier one and each call leaves a
		// single handler.
		this.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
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
				SwitchViewCommen.this.invalidate();
			}
		});
	}
	
	/**
	 * A null argument, as passed by setSwitchStatus(boolean), selects this overload and falls back
	 * to switch_background_open.
	 */
	private void init(AttributeSet attrs){
		//需要：状态、滑块图片、开启状态背景、关闭状态背景
		int resIdBg = R.mipmap.switch_background_open;
		if(attrs != null){
			TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchViewCommen);
			// Index 0 is the first attribute in the SwitchViewCommen styleable array; after
			// recycle the TypedArray must not be read.
			resIdBg = ta.getResourceId(0, R.mipmap.switch_background_open);
	        ta.recycle();
		}
		
		switchButtonBitmapOpen = BitmapFactory.decodeResource(getResources(), resIdBg);
		switchButtonBitmapClose = BitmapFactory.decodeResource(getResources(), R.mipmap.switch_background_close);
		slidBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.slide_button);
		maxLeft = switchButtonBitmapOpen.getWidth() - slidBitmap.getWidth();
		this.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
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
				SwitchViewCommen.this.invalidate();
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The view is exactly the size of the current background, which the two-argument
		// constructor first sets.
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
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			int endMoveX = (int) event.getX();
			int diff = endMoveX - downX;
			
			// downX advances after each event, so diff is the step since the previous move, e.g.
			// 40 to 47 adds 7.
			mSlideLeft += diff;
			moveDiffX += Math.abs(diff);
			if (mSlideLeft > maxLeft) {
				mSlideLeft = maxLeft;
				switchButtonBitmapShow = switchButtonBitmapOpen;
			}
			if (mSlideLeft < 0) {
				mSlideLeft = 0;
				switchButtonBitmapShow = switchButtonBitmapClose;
			}
			SwitchViewCommen.this.invalidate();
			downX = endMoveX;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Total travel above 5 pixels marks a drag, which snaps to an end below; otherwise the
			// click handler flips the state.
			if(moveDiffX > 5){
				isClick = false;
			}else{
				isClick  = true;
			}
			moveDiffX = 0;
			if(!isClick){
				// With maxLeft 60, middle is 30: a release at 31 opens, and one at 30 or less
				// closes; the listener is told even if the state did not change.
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
				if(mListener != null){
                    mListener.oncheckChanged(isOpen);
                }
				SwitchViewCommen.this.invalidate();
			}
			break;
		}
		// View.onTouchEvent delivers the click on release, after isClick has been decided above.
		return super.onTouchEvent(event);
	}
    public interface OnCheckChangeListener{
        void oncheckChanged(boolean isOpen);
    }
}
