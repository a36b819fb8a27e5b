/*
 * Screen for sending data to the Bluetooth printer whose address comes from the deviceAddress
 * intent extra. onCreate builds a PrintDataAction from the address and the name and state labels;
 * that action receives the typed text and handles both button clicks. onDestroy calls
 * PrintDataService.disconnect before the activity is torn down.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

/**
 * 打印数据的Activity
 */
public class PrintDataActivity extends BasicActivity {
	private Context context = null;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setTitle("蓝牙打印");
		setContentView(R.layout.printdata_layout);
		context = this;
		initListener();
	}

	/**
	 * 获取打印机的MAC地址
	 */
	private String getDeviceAddress() {
		// Stays null when there is no intent or the extra is missing, and that null is passed on
		// to PrintDataAction unchanged.
		String deviceAddress = null;
		Intent intent = getIntent();
		if (intent != null) {
			deviceAddress = intent.getStringExtra("deviceAddress");
		}
		return deviceAddress;
	}

	private void initListener() {
		TextView deviceName = (TextView) findViewById(R.id.device_name);// 打印机名称
		TextView connectState = (TextView) findViewById(R.id.connect_state);// 连接状态
		PrintDataAction printDataAction = new PrintDataAction(context,
				getDeviceAddress(), deviceName, connectState);
		EditText printData = (EditText) findViewById(R.id.print_data);
		Button sendData = (Button) findViewById(R.id.send);
		Button command = (Button) findViewById(R.id.command);
		printDataAction.setPrintData(printData);
		// The same PrintDataAction listens to both buttons.
		sendData.setOnClickListener(printDataAction);
		command.setOnClickListener(printDataAction);
	}

	@Override
	protected void onDestroy() {
		PrintDataService.disconnect();
		super.onDestroy();
	}
}
