/*
 * Shows the details of one scanned order, named by the "orderNum" intent extra, and lets the user
 * act on it. The detail is fetched on a worker thread through ScanService.scanDetail and posted
 * back to the main thread through the handler with what = 1. init then builds the screen. An
 * orderStatus of 1 gives cancel and rent buttons; any other status gives a single sh button. Each
 * confirmed action starts its own worker thread that calls ScanService and posts the Response with
 * its own what code (2 rent, 3 cancel, 4 sh). The handler turns each code into a toast, a dialog
 * or finishing the activity.
 */
package com.ixderio.haifu.haifu.application.freeborrow.scan;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.freeborrow.ScanResultBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.edittext.MoneyWatcher;
import com.ixderio.haifu.haifu.base.ui.recyclerview.ComplexAdapterBuilder;
import com.ixderio.haifu.haifu.databinding.ActivityScenicScanResultBinding;

import java.util.Locale;

public class ScenicScanResultActivity extends BasicActivity {
	/**
	 * Data-binding object for the layout; set in onCreate before anything else touches views.
	 */
	ActivityScenicScanResultBinding bind;
	ScenicScanResultAdapter scenicOrderDetailAdapter;
	/**
	 * Wraps scenicOrderDetailAdapter with the header and footer; it is the adapter actually
	 * attached to the RecyclerView.
	 */
	ComplexAdapterBuilder.ComplexAdapter complexAdapter;
	/**
	 * The loading overlay views are looked up in initView; loadingShow and loadingHide use them
	 * and fail if called before initView.
	 */
	ImageView ivLoading;
	View ltLoadRefresh;
	/**
	 * Built at field initialization with this activity; every network call on this screen goes
	 * through it and runs off the main thread.
	 */
	ScanService scanService = new ScanService(this);
	/**
	 * Taken from the intent extra; it is null if the extra is absent, and it is both sent to
	 * scanDetail and shown in the header.
	 */
	String orderNum;
	/**
	 * The header and footer are inflated once in initView and filled in place by refreshHeader and
	 * refreshFooter each time a detail arrives.
	 */
	View header;
	View footer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderNum = getIntent().getStringExtra("orderNum");
		bind = DataBindingUtil.setContentView(this, R.layout.activity_scenic_scan_result);
		bind.focus.requestFocus();
		// initView must run before getData, because loadingShow and the handler's init both use
		// views and adapters that initView creates.
		initView();
		getData(true);
	}
	private void initView(){
		// Placeholder title while loading; init replaces the ToolBar model once the order status
		// is known.
		bind.setToolbar(new ToolBar(getString(R.string.smxq)));
		if(bind.toolBar!=null){
			setSupportActionBar(bind.toolBar);
			bind.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		ltLoadRefresh = findViewById(R.id.lt_load_refresh);
		ivLoading = ltLoadRefresh.findViewById(R.id.iv_loading);
		bind.toolBar.setNavigationIcon(R.mipmap.the_arrow_icon_black1);
		bind.recyclerview.setLayoutManager(new LinearLayoutManager(this));
		scenicOrderDetailAdapter = new ScenicScanResultAdapter(this);
		// Items come from scenicOrderDetailAdapter; the builder adds one header and one footer row
		// around them.
		ComplexAdapterBuilder complexAdapterBuilder = new ComplexAdapterBuilder(scenicOrderDetailAdapter);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		header = layoutInflater.inflate(R.layout.rv_scenic_scan_result_header,bind.recyclerview,false);
		footer = layoutInflater.inflate(R.layout.rv_scenic_scan_result_footer,bind.recyclerview,false);
		complexAdapter = complexAdapterBuilder.addHeader(header).addFooter(footer).build();
		bind.recyclerview.setAdapter(complexAdapter);
	}
	/**
	 * Shows the overlay when isShowLoad is true, then fetches the detail on a new thread; the
	 * handler hides the overlay when the what = 1 message arrives.
	 */
	private void getData(final boolean isShowLoad){
		if(isShowLoad){
			loadingShow();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Response response = scanService.scanDetail(orderNum,ScanResultBean.class);
				// Message.obtain reuses a pooled message; sendMessage hands it to the main-thread
				// handler, so init runs on the UI thread.
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = response;
				handler.sendMessage(msg);
			}
		}).start();
	}
	/**
	 * Three outcomes: success fills the page; a server error shows a message and closes the
	 * activity; a null Response shows the in-page failure layout and stays open.
	 */
	private void init(Response response){
		if(response!=null){
			if(response.isSuccess()){
				bind.bottom.setVisibility(View.VISIBLE);
				bind.recyclerview.setVisibility(View.VISIBLE);
				final ScanResultBean data = (ScanResultBean) response.getData();
				// A status of 1 shows cancel (btnFuncotion) and rent (btnJc) and hides btnSh; any
				// other status shows only btnSh with a different title.
				if(data.getOrderStatus() == 1){
					ToolBar toolBar = new ToolBar(getString(R.string.dlqsp));
					toolBar.setMethod(getString(R.string.qxdd));
					bind.setToolbar(toolBar);
					bind.btnFuncotion.setVisibility(View.VISIBLE);
					bind.btnFuncotion.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showCancelDialog(data);
						}
					});
					bind.btnSh.setVisibility(View.GONE);
					bind.btnJc.setVisibility(View.VISIBLE);
					bind.btnJc.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showRentDialog(data);
						}
					});
				}else{
					bind.btnFuncotion.setVisibility(View.GONE);
					bind.setToolbar(new ToolBar(getString(R.string.dghsp)));
					bind.btnSh.setVisibility(View.VISIBLE);
					bind.btnJc.setVisibility(View.GONE);
					bind.btnSh.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Passes the order id, total rent and maximum damage amount into the
							// sh dialog; the amounts are captured from this response.
							showDialog(data.getId(),data.getTotalRentAmount(),data.getMaxDamageAmount());
						}
					});
				}
				// The header, list and footer are all refreshed from the same bean, so they always
				// reflect one response.
				refreshHeader(data);
				refreshList(data);
				refreshFooter(data);
			}else{
				// Error code 1000101 gets the fixed ewmysx message instead of the server's
				// err_msg; in both cases finish follows.
				if("1000101".equals(response.getErr_code())){
					ConstraintUtils.showMessageCenter(this,getString(R.string.ewmysx));
				}else{
					ConstraintUtils.showMessageCenter(this,response.getErr_msg());
				}
				finish();
			}
		}else{
			// A null Response reaches this branch, and the screen stays open showing the
			// wangluoweilianjie text.
			setFail(getString(R.string.wangluoweilianjie));
		}
	}

	private void refreshHeader(ScanResultBean data) {
		TextView tvHeader0 = header.findViewById(R.id.tv_header0);
		TextView tvHeader1 = header.findViewById(R.id.tv_header1);
		// Header texts follow the same status split as init: 1 gives one pair of strings, any
		// other value gives the other.
		if(data.getOrderStatus() == 1){
			tvHeader0.setText(R.string.qzqbsp);
			tvHeader1.setText(R.string.rczkcb);
		}else{
			tvHeader0.setText(R.string.qzqbsp1);
			tvHeader1.setText(R.string.rbfspp);
		}
		TextView tvOrderNum = header.findViewById(R.id.tv_order_num);
		// Uses the orderNum from the intent, not a field of the bean.
		tvOrderNum.setText(String.format("订单编号：%s",orderNum));
	}

	/**
	 * Dialog for the sh action. It shows the rent and the maximum damage amount and takes an
	 * optional damage amount; on confirm it calls scanService.sh on a worker thread and reports
	 * with what = 4.
	 */
	private void showDialog(final int orderId,final double rentAmount,final double maxDamageAmount) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.myDialog);
		View setView = LayoutInflater.from(this).inflate(R.layout.dialog_scenic_order_detail, null);
		alertDialog.setView(setView);
		// Not cancelable, so back or outside taps do nothing; only the two buttons close it.
		alertDialog.setCancelable(false);
		final AlertDialog dialog = alertDialog.create();
		dialog.show();
		Button negativeButton = setView.findViewById(R.id.bn_cancle_dialog);
		Button positiveButton = setView.findViewById(R.id.bn_ok_dialog);
		TextView tvZu = setView.findViewById(R.id.tv_zu);
		TextView tvPcj = setView.findViewById(R.id.tv_pcj);
		final EditText etPcj = setView.findViewById(R.id.et_pcj);
		// Two decimals in the default locale, e.g. a rent of 12.5 shows as ¥12.50.
		tvZu.setText(String.format(Locale.getDefault(),"¥%.2f",rentAmount));
		tvPcj.setText(String.format(Locale.getDefault(),"*该物品的最大赔偿金额为¥%.2f",maxDamageAmount));
		// The MoneyWatcher receives the field and maxDamageAmount, the same value shown in tvPcj.
		etPcj.addTextChangedListener(new MoneyWatcher(etPcj,maxDamageAmount));
		//设置取消按钮
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		//设置确定按钮
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				loadingShow();
				new Thread(new Runnable() {
					@Override
					public void run() {
						// An empty field sends 0.0; otherwise the typed text is parsed as a
						// double, e.g. "3.5" gives 3.5.
						double pcj = 0.0;
						if(!TextUtils.isEmpty(etPcj.getText())){
							pcj = Double.parseDouble(etPcj.getText().toString());
						}
						Response response = scanService.sh(orderId,pcj,String.class);
						Message msg = Message.obtain();
						msg.what = 4;
						msg.obj = response;
						handler.sendMessage(msg);
					}
				}).start();
			}
		});
	}

	/**
	 * Footer shows the goods count, e.g. 3 gives "共3件". The total rent row is hidden for status 1
	 * and shown otherwise, e.g. 30 shows as "30.00".
	 */
	private void refreshFooter(ScanResultBean data) {
		TextView tvNum = footer.findViewById(R.id.tv_num);
		View rlZj = footer.findViewById(R.id.rl_zj);
		TextView tvAmount = footer.findViewById(R.id.tv_amount);
		tvNum.setText("共"+data.getTotalGoodsNum()+"件");
		if(data.getOrderStatus() == 1){
			rlZj.setVisibility(View.GONE);
		}else{
			rlZj.setVisibility(View.VISIBLE);
			tvAmount.setText(String.format(Locale.getDefault(),"%.2f",data.getTotalRentAmount()));
		}
	}

	private void refreshList(ScanResultBean data) {
		// The plain adapter only stores the list; the notify goes to complexAdapter so positions
		// include the header and footer.
		scenicOrderDetailAdapter.setOrderListBeen(data.getOrderGoodsList());
		complexAdapter.notifyDataSetChanged();
	}
	/**
	 * Handles the rent result (what = 2). Success and error 1000101 both open showReturnDialog
	 * with different texts. Error 1000109 opens a one-button dialog and keeps the page. Other
	 * errors or a null Response only show a toast.
	 */
	private void refreshRent(Response response) {
		if(response!=null){
			if(response.isSuccess()){
				showReturnDialog(getString(R.string.jccg));
			}else{
				if("1000101".equals(response.getErr_code())){
					showReturnDialog(getString(R.string.ddyqx1));
				}else if("1000109".equals(response.getErr_code())){
					showOkDialog(getString(R.string.dqsjyc));
				}else{
					ConstraintUtils.showMessageCenter(this,response.getErr_msg());
				}
			}
		}else{
			ConstraintUtils.showMessageCenter(this,getString(R.string.lwsb));
		}
	}
	/**
	 * Asks for confirmation before renting; on confirm it calls scanService.rent with the order id
	 * on a worker thread and posts what = 2.
	 */
	private void showRentDialog(final ScanResultBean data){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.myDialog);
		View setView = LayoutInflater.from(this).inflate(R.layout.dialog_message, null);
		alertDialog.setView(setView);
		alertDialog.setCancelable(false);
		final AlertDialog dialog = alertDialog.create();
		dialog.show();
		Button negativeButton = setView.findViewById(R.id.bn_cancle_dialog);
		Button positiveButton = setView.findViewById(R.id.bn_ok_dialog);
		TextView tvMessage = setView.findViewById(R.id.tw_message);
		tvMessage.setText(R.string.qdqbsp);
		//设置取消按钮
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		//设置确定按钮
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				loadingShow();
				new Thread(new Runnable() {
					@Override
					public void run() {
						Response response = scanService.rent(data.getId(),String.class);
						Message msg = Message.obtain();
						msg.what = 2;
						msg.obj = response;
						handler.sendMessage(msg);
					}
				}).start();
			}
		});
	}
	/**
	 * Asks for confirmation before cancelling; on confirm it calls scanService.cancelOrder with
	 * the order id on a worker thread and posts what = 3.
	 */
	private void showCancelDialog(final ScanResultBean data){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.myDialog);
		View setView = LayoutInflater.from(this).inflate(R.layout.dialog_message, null);
		alertDialog.setView(setView);
		alertDialog.setCancelable(false);
		final AlertDialog dialog = alertDialog.create();
		dialog.show();
		Button negativeButton = setView.findViewById(R.id.bn_cancle_dialog);
		Button positiveButton = setView.findViewById(R.id.bn_ok_dialog);
		TextView tvMessage = setView.findViewById(R.id.tw_message);
		tvMessage.setText(R.string.qqdspb);
		//设置取消按钮
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		//设置确定按钮
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				loadingShow();
				new Thread(new Runnable() {
					@Override
					public void run() {
						Response response = scanService.cancelOrder(data.getId(),String.class);
						Message msg = Message.obtain();
						msg.what = 3;
						msg.obj = response;
						handler.sendMessage(msg);
					}
				}).start();
			}
		});
	}
	/**
	 * Handles the sh result (what = 4). Only success sets RESULT_OK and closes the screen; a
	 * failure or null Response leaves the dialog closed and the page open.
	 */
	private void shOrder(Response response){
		if(response!=null){
			if(response.isSuccess()){
				ConstraintUtils.showMessageCenter(this,getString(R.string.ghcg));
				setResult(RESULT_OK);
				finish();
			}else{
				ConstraintUtils.showMessageCenter(this,response.getErr_msg());
			}
		}else{
			ConstraintUtils.showMessageCenter(this,getString(R.string.lwsb));
		}
	}
	/**
	 * Handles the cancel result (what = 3). Success leads to showReturnDialog; any failure only
	 * shows a toast.
	 */
	private void cancelOrder(Response response){
		if(response!=null){
			if(response.isSuccess()){
				showReturnDialog(getString(R.string.ddyqx1));
			}else{
				ConstraintUtils.showMessageCenter(this,response.getErr_msg());
			}
		}else{
			ConstraintUtils.showMessageCenter(this,getString(R.string.lwsb));
		}
	}
	/**
	 * Both buttons close the activity, but only the negative (hdsy) button sets RESULT_OK first.
	 * The positive (jxsm) button finishes without setting a result.
	 */
	private void showReturnDialog(final String message){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.myDialog);
		View setView = LayoutInflater.from(this).inflate(R.layout.dialog_message, null);
		alertDialog.setView(setView);
		alertDialog.setCancelable(false);
		final AlertDialog dialog = alertDialog.create();
		dialog.show();
		Button negativeButton = setView.findViewById(R.id.bn_cancle_dialog);
		Button positiveButton = setView.findViewById(R.id.bn_ok_dialog);
		TextView tvMessage = setView.findViewById(R.id.tw_message);
		tvMessage.setText(message);
		positiveButton.setText(R.string.jxsm);
		negativeButton.setText(R.string.hdsy);
		//设置取消按钮
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				setResult(RESULT_OK);
				finish();
			}
		});
		//设置确定按钮
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
	}
	/**
	 * Single-button notice: the negative button is hidden, and the positive one only dismisses, so
	 * the activity stays open.
	 */
	private void showOkDialog(final String message){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.myDialog);
		View setView = LayoutInflater.from(this).inflate(R.layout.dialog_message, null);
		alertDialog.setView(setView);
		alertDialog.setCancelable(false);
		final AlertDialog dialog = alertDialog.create();
		dialog.show();
		Button negativeButton = setView.findViewById(R.id.bn_cancle_dialog);
		Button positiveButton = setView.findViewById(R.id.bn_ok_dialog);
		TextView tvMessage = setView.findViewById(R.id.tw_message);
		tvMessage.setText(message);
		positiveButton.setText(R.string.queding);
		negativeButton.setVisibility(View.GONE);
		//设置确定按钮
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	private void setFail(String s){
		bind.ltLoadfail.setVisibility(View.VISIBLE);
		bind.tvLoadfail.setText(s);
	}
	// 显示加载框
	public void loadingShow() {
		LoadingUtil.loadingShow(this,ivLoading);
		ltLoadRefresh.setVisibility(View.VISIBLE);
	}

	public void loadingHide(){
		ltLoadRefresh.setVisibility(View.GONE);
	}
	/**
	 * Created during activity construction on the main thread, so it runs on the main looper;
	 * worker threads only post Responses here and never touch views.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// 页面已关闭时不再处理结果
			if(isFinishing()){
				return false;
			}
			// Each code matches one request: 1 detail, 2 rent, 3 cancel, 4 sh; every branch hides
			// the overlay before handling its Response.
			if(msg.what == 1){
				loadingHide();
				init((Response) msg.obj);
			}else if(msg.what == 2){
				loadingHide();
				refreshRent((Response) msg.obj);
			}else if(msg.what == 3){
				loadingHide();
				cancelOrder((Response) msg.obj);
			}else if(msg.what == 4){
				loadingHide();
				shOrder((Response) msg.obj);
			}
			return false;
		}
	});
}
