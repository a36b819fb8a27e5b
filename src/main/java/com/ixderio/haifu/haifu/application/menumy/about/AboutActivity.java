/*
 * Shows the About screen with the local version, asks AboutService for the remote version on
 * phones, and keeps the update row's text and click listener in step with the result. Network
 * callbacks post to handler, which stores the remote version, compares it with the local one, and
 * then rebuilds the AboutAction and the row text. On non-phone devices no request is made and the
 * row is wired immediately.
 */
package com.ixderio.haifu.haifu.application.menumy.about;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.service.DownloadService;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.machine.MachineManage;

public class AboutActivity extends BasicActivity {
	private Toolbar toolsBar;
	private LinearLayout llSearchUpdate;
	//  当前app的版本号
	private String verNameLocal;
	private TextView twVersionCode;
	private TextView twSearchUpdate;

	private static final int GET_VERSION_FAIL = 100;	// 获取版本号失败
	private static final int GET_VERSION_SUCCESS = 101;// 获取版本号成功
	private static final int GET_VERSION_ERROR = 102;

	private static String newPackageUrl = System.getProperty("haifu.newPackageUrl", "http://downloads.example/android/app-release.apk"); //新版本地址，可由系统属性改写
	/**
	 * Static, so the last fetched remote version outlives this activity; it stays empty until a
	 * fetch succeeds.
	 */
	private static String versionName = "";
	private TextView title;

	/**
	 * Created on the main thread, so handleMessage runs there even though AboutService posts from
	 * OkHttp's worker thread. Whatever the code, it ends by recreating the AboutAction, because
	 * that listener copies isUpdate and versionName when it is constructed.
	 */
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case GET_VERSION_FAIL:
				case GET_VERSION_ERROR:
					break;
				case GET_VERSION_SUCCESS:
					versionName = (String) msg.obj;

					//  与当前版本比较
					isUpdate = DownloadService.compareVersion(versionName, verNameLocal);
					break;
					//登录超时
				case 1111:
					// AboutService.update sends 1111 when the server's err_code is "000006".
					LogoutUtils.logout(AboutActivity.this, handler);
					break;
				case 1001:
					LogoutUtils.logoutClearContent(AboutActivity.this);
					break;
				case 1002:
					ConstraintUtils.showMessageCenter(AboutActivity.this, "操作失败");
					break;
				case 1000 :
					ConstraintUtils.showMessageCenter(AboutActivity.this, (String) msg.obj);
					break;
				case 1003 :
					String err_msg = (String) msg.obj;
					ConstraintUtils.showMessageCenter(AboutActivity.this, err_msg);
					break;
				default:
					break;
			}
			initClick();
			setSearchUpdateText();
		}
	};

	/**
	 * Stays false when the fetch fails or returns no version, so the row reads as up to date.
	 */
	private Boolean isUpdate = false;		// 是否需要更新

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		toolsBar = (Toolbar) findViewById(R.id.toolbar_back_w);
		title = (TextView) findViewById(R.id.toolbar_title);
		title.setText("关于");

		//  toolbar返回事件
		if (toolsBar != null) {
			//设置 toolbar的 menu
			setSupportActionBar(toolsBar);
			//设置、点击事件
			toolsBar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AboutActivity.this.finish();
				}
			});
		}

		initView();
	}

	private void initView(){
		llSearchUpdate = (LinearLayout) findViewById(R.id.ll_search_update);// 安装包
		twVersionCode = (TextView) findViewById(R.id.tw_version_code);//   版本号
		twSearchUpdate = (TextView) findViewById(R.id.tw_search_update); //是否是最新的安装包

		// getInfo writes to the views, so it has to run after they are looked up.
		getInfo();
	}

	private void initClick(){
		AboutAction aboutAction = new AboutAction(this, llSearchUpdate, twSearchUpdate,verNameLocal
				, isUpdate,versionName , newPackageUrl);
		llSearchUpdate.setOnClickListener(aboutAction);
	}

	//获取当前版本
	private void getInfo(){
		//获取本地版本信息
		verNameLocal = DownloadService.getVerName(this);
		twVersionCode.setText("版本号：" + verNameLocal);

		// 是否是手机
		if (!MachineManage.getMachine().isPhone()) {// 其他设备
			twSearchUpdate.setText("已是最新版本");
			initClick();
		} else {
			// 获取最新版本
			AboutService aboutService = new AboutService(this , handler);
			// On this path the row gets its listener only when the handler receives a reply, so
			// taps do nothing until then.
			aboutService.getVersion();
		}
	}

	/**
	 * 设置检查更新文字
	 */
	private void setSearchUpdateText() {
		// When an update is available the row shows the local version name; otherwise it shows the
		// latest-version text.
		if (isUpdate) {
			twSearchUpdate.setText(verNameLocal);
		} else {
			twSearchUpdate.setText("已是最新版本");
		}
	}
}
