/*
 * Screen for confirming a coupon write-off on an order passed in through the intent extras. When
 * the amount still to pay is "0.00", the OK button sends a member-pay request on a pool thread;
 * otherwise it hands the amount and order to the scan screen. Back and toolbar navigation open a
 * give-up dialog whose confirm button sends a coupon-unlock request. Each worker thread stores its
 * response in a field and then posts a message, so the handler reads that field on the main thread
 * only after it has been written.
 */
package com.ixderio.haifu.haifu.application.cardverification;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.index.ReceiveMoneyService;
import com.ixderio.haifu.haifu.application.order.MemberReceiveSuccessActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.zbar.ReceiveMoneyScanActivity;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.receivemoney.MemberPayAfterVerifyCouponRequest;
import com.ixderio.haifu.haifu.base.modle.receivemoney.MemberPayBean;
import com.ixderio.haifu.haifu.base.modle.receivemoney.VerifyCoupons;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.dialogedit.MyAlertDialog;
import com.ixderio.haifu.haifu.databinding.ActivityCardVerificationBinding;
import com.ixderio.haifu.haifu.databinding.PopupwindowCenterBindBinding;

public class CardVerificationActivity extends BasicActivity {
	/**
	 * Message codes the worker threads post to the handler, one per request type; they only need
	 * to differ from each other.
	 */
	private static final int MEMBER_PAY_AFTER_VERIFY_COUPON_DATA = 10002;
	private static final int COUPON_UNLOCK = 10003;
	private ActivityCardVerificationBinding mBind;
	private Context mContext;
	private MyThreadPool mPool;
	private ReceiveMoneyService mReceiveMoneyService;
	/**
	 * Written by the pool thread before it posts MEMBER_PAY_AFTER_VERIFY_COUPON_DATA and read by
	 * the handler afterwards; it stays null until that request returns.
	 */
	private Response mMemberPayAfterVerifyCouponResponse;
	private String mToken;
	private Response mCouponUnlockResponse;
	private VerifyCoupons mData;
	private String mCouponCode;
	private int mId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBind = DataBindingUtil.setContentView(this,R.layout.activity_card_verification);
		mContext = this;
		mPool = new MyThreadPool();
		// Falls back to the literal text "null" when no token is stored, so the service is always
		// built with a non-null string.
		mToken = MyInfoUtils.getInstance(mContext).getMySharedPreferences().getString("token", "null");
		mReceiveMoneyService = new ReceiveMoneyService(mContext,mToken);
		initToolBar();
		// initData must run before initView and initEvent, because both of them read mData.
		initData();
		initView();
		initEvent();
	}

	private void initToolBar() {
		mBind.setToolbar(new ToolBar(getResources().getString(R.string.kqhx)));
		Toolbar toolBar = mBind.toolBar.toolBar;
		if (toolBar != null) {
			// Navigation clicks do not close the screen; they open the same give-up dialog as the
			// back key.
			setSupportActionBar(toolBar);// 用Toolbar来代替ActionBar.
			toolBar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialog();
				}
			});
		}
	}

	private void showDialog(){
		View view = View.inflate(mContext,R.layout.popupwindow_center_bind,null);
		final MyAlertDialog dialog = new MyAlertDialog(mContext, view, false);
		PopupwindowCenterBindBinding bind = DataBindingUtil.bind(view);
		bind.hintTextView.setText(getString(R.string.member_coupons_give_up));
		bind.leftTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.closeDialog();
			}
		});
		bind.rightTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The unlock request starts before the dialog closes; the result comes back later
				// through the handler.
				startCouponUnlock();
				dialog.closeDialog();
			}
		});
	}

	private void initData() {
		mData = (VerifyCoupons) getIntent().getSerializableExtra("data");
		// Defaults to 0 when the caller passed no id; the value is only forwarded to the scan
		// screen.
		mId = getIntent().getIntExtra("id",0);
		mCouponCode = getIntent().getStringExtra("couponCode");
	}

	private void initEvent() {
		clickOkButton();
	}

	private void clickOkButton() {
		mBind.okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String money =  mData.getNeedPayAmount();
				// Compared as exact text, so a value such as "0" or "0.0" takes the scan path
				// instead of direct payment.
				if("0.00".equals(money)){//需要支付金额为零
					//直接支付
					startMemberPayAfterVerifyCoupon();
				}else {
					Intent intent = new Intent(mContext, ReceiveMoneyScanActivity.class);
					intent.putExtra("money", money);
					intent.putExtra("id", mId);
					intent.putExtra("orderNumber", mData.getOrderNumber());
					intent.putExtra("isPayAfterVerifyCoupon",true);
					startActivity(intent);
					// Finishing here means the scan screen replaces this one in the back stack.
					finish();
				}
			}
		});
	}

	private void startMemberPayAfterVerifyCoupon() {
		mPool.submit(new Runnable() {
			@Override
			public void run() {
				// Built off the main thread and serialized with Gson; the service call blocks this
				// worker until the response arrives.
				MemberPayAfterVerifyCouponRequest request = new MemberPayAfterVerifyCouponRequest("", 2,mData.getOrderNumber());
				mMemberPayAfterVerifyCouponResponse = mReceiveMoneyService.memberPayAfterVerifyCoupons(MemberPayBean.class, new Gson().toJson(request));
				handler.sendEmptyMessage(MEMBER_PAY_AFTER_VERIFY_COUPON_DATA);
			}
		});
	}

	private void startCouponUnlock(){
		mPool.submit(new Runnable() {
			@Override
			public void run() {
				mCouponUnlockResponse = mReceiveMoneyService.couponUnlock(MemberPayBean.class, mCouponCode);
				handler.sendEmptyMessage(COUPON_UNLOCK);
			}
		});
	}

	/**
	 * Created with no looper argument during construction of the activity, so it binds to the main
	 * thread's looper, and its handlers can touch views and start activities.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case MEMBER_PAY_AFTER_VERIFY_COUPON_DATA:
					processMemberPayAfterVerifyCoupon();
					break;
				case COUPON_UNLOCK:
					processCouponUnlock();
					break;
			}
		}
	};

	private void processMemberPayAfterVerifyCoupon() {
		// A null response is ignored silently, and no message is shown in that case.
		if(mMemberPayAfterVerifyCouponResponse != null){
			if(mMemberPayAfterVerifyCouponResponse.isSuccess()){
				MemberPayBean data = (MemberPayBean) mMemberPayAfterVerifyCouponResponse.getData();
				if(data != null){
					// The transport can succeed while the business result fails; only a resultCode
					// of "SUCCESS" opens the success screen, and anything else shows errCodeDes.
					if("SUCCESS".equals(data.getResultCode())){
						//跳转
						Intent intent = new Intent(mContext, MemberReceiveSuccessActivity.class);
						intent.putExtra("data",data);
						mContext.startActivity(intent);
						finish();
					}else {
						//失败
						ConstraintUtils.showMessageCenter(mContext,data.getErrCodeDes());
					}
				}
			}else {
				ConstraintUtils.showMessageCenter(mContext,mMemberPayAfterVerifyCouponResponse.getErr_msg());
			}
		}
	}

	private void processCouponUnlock(){
		if(mCouponUnlockResponse != null){
			if(mCouponUnlockResponse.isSuccess()){
				// Drops the first two characters of the order amount, so a value like "XX30.00" is
				// sent as "30.00"; strings shorter than two characters throw here.
				String money = mData.getOrderAmount().substring(2,mData.getOrderAmount().length());
				Intent intent = new Intent(mContext, ReceiveMoneyScanActivity.class);
				intent.putExtra("money", money);
				intent.putExtra("id", mId);
				// Unlike the OK path, no order number or isPayAfterVerifyCoupon flag is passed,
				// because the coupon has been released.
				startActivity(intent);
				finish();
			}else {
				ConstraintUtils.showMessageCenter(mContext,mCouponUnlockResponse.getErr_msg());
			}
		}
	}

	private void initView() {
		mBind.setBean(mData);
		String money =  mData.getNeedPayAmount();
		// The same "0.00" check as in the click handler chooses both the top section's visibility
		// and the button label, so the label matches the action the click will take.
		if("0.00".equals(money)){//需要支付金额为零
			mBind.ltTop.setVisibility(View.VISIBLE);
			mBind.okButton.setText(getString(R.string.qrhxm));
		}else {
			mBind.ltTop.setVisibility(View.GONE);
			mBind.okButton.setText(getString(R.string.qrhxb));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			showDialog();
			// The super call is skipped, so the default back handling does not run and the screen
			// stays open until the dialog's unlock succeeds.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
