/*
 * Hosts the main screen after login. onCreate reads the saved role and token from preferences and
 * sends the user to login when no role is stored. It then starts push, bill sync, version and
 * download work, and simulates a tap on the first tab. The three bottom tabs share one path in
 * onClick, which hides every created fragment and shows or lazily adds the chosen one, so each
 * fragment is built once. onActivityResult handles two results: a store switch, which updates the
 * static storeId and saves the selection, and a bank card payment, which opens the success screen
 * on success and reports the outcome either way.
 */
package com.ixderio.haifu.haifu.application.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.database.DbMessageHelper;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.main.index.CardPayService;
import com.ixderio.haifu.haifu.application.main.index.MainIndexFragment;
import com.ixderio.haifu.haifu.application.main.my.MenuMyFragment;
import com.ixderio.haifu.haifu.application.main.orderlist.OrderFragment;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.application.order.ReceiveSuccess;
import com.ixderio.haifu.haifu.application.push.WsPush;
import com.ixderio.haifu.haifu.application.push.huawei.HwPush;
import com.ixderio.haifu.haifu.bankcard.BankCardable;
import com.ixderio.haifu.haifu.bankcard.database.BillSynService;
import com.ixderio.haifu.haifu.base.component.getui.PushIntentService;
import com.ixderio.haifu.haifu.base.component.getui.PushService;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.service.DownloadService;
import com.ixderio.haifu.haifu.base.service.VersionService;
import com.ixderio.haifu.haifu.base.ui.AndroidWorkaround;
import com.ixderio.haifu.haifu.machine.MachineManage;
import com.ixderio.haifu.haifu.preference.MyinfoPreferences;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so other classes read the same selection; it changes only through the store switch
     * result in onActivityResult.
     */
    public static int storeId=-1;//-1表示当前为所有的
    /**
     * Account type from preferences, where -1 means nothing is stored; it is passed to the first
     * two tab fragments as their "role" argument.
     */
    private static int role;
	private TextView txt_main,txt_tongji,txt_my;
	private FragmentTransaction fragmentTransaction;
	private Fragment fg1,fg2,fg3;
    private Context context;
    private String storeName;
    /**
     * Used as both the request code and the expected result code of the store switch screen.
     */
    private final Integer RESULT_CODE=1001;
    private MyInfoUtils myInfoUtils;
    private SharedPreferences mySharedPreferences;
    private String token;
    private WsPush mWsPush;
    private HwPush mHwPush;
    /**
     * Static and cleared from the Timer thread two seconds after the first back press.
     */
    private static Boolean isExit = false;//退出标志位
    private Intent service;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001, so a store screen that returns any other result leaves the
        // current store unchanged.
        if ( requestCode == RESULT_CODE) {//门店切换回调
            if(resultCode == RESULT_CODE){
                storeName = data.getStringExtra("storeName");
                TextView txt_mainstore = (TextView) findViewById(R.id.storeId);
                // The header shows the name shortened by StringUtils.setTextLenth to 10;
                // tv_storename is checked for null because findViewById returns null when that
                // view is not in the current hierarchy.
                txt_mainstore.setText(StringUtils.setTextLenth(storeName,10));
                TextView textView= (TextView) findViewById(R.id.tv_storename);
                if (textView!=null){
                    textView.setText(storeName);
                }
                // A missing extra falls back to -1, the all-stores value; both values are then
                // saved so the selection can be read back later.
                storeId = data.getIntExtra("storeId",-1);
                        MyInfoUtils.getInstance(this).getEditor()
                                .putString("storeNameSelect", storeName)
                                .commit();
                MyInfoUtils.getInstance(this).getEditor()
                        .putInt("storeIdSelect", storeId)
                        .commit();
            }
        }else if (requestCode == 1) {//银行卡支付回调
            // Without result data there is nothing to check or report.
            if (data == null) {
                return;
            }
            // The payment outcome is decided by the current machine's BankCardable, which reads
            // the returned extras together with the result code.
            BankCardable bankCardable = MachineManage.getMachine().getBankCardable();
            boolean b = bankCardable.isPaySuccess(data.getExtras(), resultCode);
            if (b) {//刷卡成功
                Intent intent = new Intent(context, ReceiveSuccess.class);
                intent.putExtra("isBankCard", true);
                // Order number and amount come from values stored in MyinfoPreferences under
                // "order_no" and "amt", with "error" as the fallback.
                intent.putExtra("orderNumber", MyinfoPreferences.get().getString("order_no", "error"));
                intent.putExtra("statusText", "支付成功");
                intent.putExtra("payTime", System.currentTimeMillis());
                intent.putExtra("type",2);
                intent.putExtra("orderAmount",MyinfoPreferences.get().getString("amt","error"));
                context.startActivity(intent);
            }
            // Runs after both success and failure, so the update request is always sent, built
            // with the outcome flag b.
            CardPayService cardpay = new CardPayService(null,token);
            cardpay.updateOrderNumber(bankCardable.getUpdateRequest(data.getExtras(), b));
        }
    }
    /**
     * Registers PushIntentService for incoming push messages, then initializes the push SDK with
     * PushService; called once from onCreate.
     */
    private void loopInitPush(){
        // 注册个推SDK
        PushManager.getInstance().registerPushIntentService(this,
                PushIntentService.class);
        // 初始化个推SDK
        PushManager.getInstance().initialize(this,
                PushService.class);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Set before anything else and cleared in onDestroy.
        MyApplication.RUNNING = true;
		super.onCreate(savedInstanceState);
        if(AndroidWorkaround.checkDeviceHasNavigationBar(this)){
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        loopInitPush();
		setContentView(R.layout.activity_main);
        MyApplication.getInstance().addMActivity(this);
		//开启账单同步服务
		Intent serviceIntent = new Intent(this, BillSynService.class);
		startService(serviceIntent);
        this.context = this;
        myInfoUtils = MyInfoUtils.getInstance(this);
        mySharedPreferences = myInfoUtils.getMySharedPreferences();
        role = mySharedPreferences.getInt("type", -1);
        // A missing token yields the literal string "null", which is passed on to the order tab
        // and CardPayService.
        token = mySharedPreferences.getString("token", "null");
        if (role == -1) {
            startActivity(new Intent(this,LoginActivity.class));
            // finish() only schedules the close, so the rest of onCreate still runs in this case.
            this.finish();
        }
            String isupdateversion = AccountUtils.getInstance(context).getMySharedPreferences().getString("isupdateversion", null);
            // The version check runs only while no "isupdateversion" value has been stored.
            if(isupdateversion==null){
                VersionService version=new VersionService(context);
                version.updateVersionCode();
            }
		bindViews();
		// Goes through onClick, which needs the listeners from bindViews, and adds
		// MainIndexFragment as the first visible tab.
		txt_main.performClick();   //模拟一次点击，既进去后选择那个页面
        // When the launching intent carries an "orderNumber" extra, the order detail screen opens
        // on top of this one.
        openActivity();
        DbMessageHelper dbMessageHelper=new DbMessageHelper(this);
        dbMessageHelper.removeMessage();
        mWsPush=new WsPush(this);
        mWsPush.startPush();
        mHwPush=new HwPush(this);
        mHwPush.startPush();
        // Asks for four runtime permissions; the result comes back through
        // onRequestPermissionsResult.
        MainActivityPermissionsDispatcher.requestPermissionWithCheck(this);

            service = new Intent(getApplicationContext(), DownloadService.class);
            startService(service);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher call requestPermission once all four permissions are
        // granted.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
	
	private void openActivity(){
		Intent mIntent = getIntent();
		if (mIntent != null) {
	        String orderNumber = mIntent.getStringExtra("orderNumber");
	        if(orderNumber!=null){
	        	Intent intent2 = new Intent(context, OrderDetailActivity.class);
	   		 	intent2.putExtra("orderNumber", orderNumber);
	   		 	startActivity(intent2);	
	        }
		}
	}
    /**
     * 按两次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false without calling super; back is handled only by exitBy2Click.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        Timer tExit = null;
        // First press sets the flag and starts a 2000 ms reset; a second press before it fires
        // finishes the activity. Example: presses at 0 and 1500 ms exit, presses at 0 and 2500 ms
        // show the toast twice.
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后重置退出标志位

        } else {
            finish();
        }
    }

	private void bindViews() {
		txt_main = (TextView)this.findViewById(R.id.txt_main);
		txt_tongji = (TextView)this.findViewById(R.id.txt_tongji);
		txt_my = (TextView)this.findViewById(R.id.txt_my);
	
		txt_main.setOnClickListener(this);
		txt_tongji.setOnClickListener(this);
		txt_my.setOnClickListener(this);	
	}

	/**
	 * Clears all three tabs so that only the one set in onClick stays selected.
	 */
	private void setSlected() {
		txt_main.setSelected(false);
		txt_tongji.setSelected(false);
		txt_my.setSelected(false);
	}

	/**
	 * Only fragments already created are hidden; tabs never opened are still null.
	 */
	private void hideAllFragment(FragmentTransaction fragmentTransaction2) {
		if(fg1 != null) fragmentTransaction2.hide(fg1);
		if(fg2 != null) fragmentTransaction2.hide(fg2);
		if(fg3 != null) fragmentTransaction2.hide(fg3);
	}

	
	@Override
	public void onClick(View v) {
		// A new transaction is begun on each tap because a committed transaction cannot be
		// committed again.
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		hideAllFragment(fragmentTransaction);
		setSlected();
		switch (v.getId()) {
		case R.id.txt_main:
			txt_main.setSelected(true);
			// Created and added only on the first tap; later taps show the same instance, so it
			// keeps its state.
			if(fg1 == null) {
                Bundle bund=new Bundle();
                bund.putInt("role",role);
				fg1 = new MainIndexFragment();
                fg1.setArguments(bund);
				fragmentTransaction.add(R.id.ly_content, fg1);
			} else {
				fragmentTransaction.show(fg1);
			}
			break;
		case R.id.txt_tongji:
			txt_tongji.setSelected(true);
			if(fg2 == null) {
				fg2 = new OrderFragment();
				Bundle bd = new Bundle();
				bd.putString("str", "你好，我做的统计页");
				bd.putInt("role", role);
                bd.putString("token", token);
                // storeName is set only by a store switch; once fg2 exists, later switches do not
                // reach its arguments.
                if(storeName!=null){
                    bd.putString("storeName",storeName);
                }
 				fg2.setArguments(bd);
				fragmentTransaction.add(R.id.ly_content, fg2);
			} else {
				fragmentTransaction.show(fg2);
			}
			break;
		case R.id.txt_my:
			txt_my.setSelected(true);
			if(fg3 == null) {
				fg3 = new MenuMyFragment();
				Bundle bd = new Bundle();
				bd.putString("str", "你好，我做的我的页");
				fg3.setArguments(bd);
				fragmentTransaction.add(R.id.ly_content, fg3);
			} else {
				fragmentTransaction.show(fg3);
			}			
			break;
		}
		fragmentTransaction.commit();
	}

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        MyApplication.RUNNING = false;
        // Closes both push connections opened in onCreate.
        mWsPush.closePush();
        mHwPush.closePush();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @OnShowRationale(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void systemAlertWindowOnShowRationale(PermissionRequest request) {

    }

    /**
     * The dispatcher calls this once all four listed permissions are held.
     */
    @NeedsPermission({Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void requestPermission() {

    }
}
