/*
 * Shows the devices bound to one QR code, identified by the "qrId" extra, in a pull-to-refresh
 * list. onCreate wires up the views and ends by calling onRefresh, which fetches the devices and
 * either installs a new DeviceBindAdapter or shows the empty or failure message. The add button
 * opens the scan screen with request code 100, and any result for that code triggers another
 * refresh. The adapter shares this activity's mCompositeDisposable for its unbind requests and
 * calls back into setEmpty and onRefresh when its list runs out.
 */
package com.ixderio.haifu.haifu.application.qrcode.devices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.BaseActivity;
import com.ixderio.haifu.haifu.base.component.zbar.DeviceScanActivity;
import com.ixderio.haifu.haifu.base.modle.qrcode.DeviceBean;
import com.ixderio.haifu.haifu.network.RetrofitClient;
import com.ixderio.haifu.haifu.network.callback.SimpleNetCallback;
import com.ixderio.haifu.haifu.network.error.ErrorConsumer;
import com.ixderio.haifu.haifu.network.error.HttpException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class DeviceBindActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


  /**
   * QR code id from the launching intent; it is sent with every device query and passed on to the
   * scan screen, and is null if the activity was started without the extra.
   */
  private String mQrcodeId;
  private RecyclerView mRecyclerView;
  private TextView mTvLoadfail;
  private SwipeRefreshLayout mSwipeRefreshLayout;

  /**
   * Container of the empty or failure message; it is hidden only when a non-empty device list
   * arrives.
   */
  private View mViewFail;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_device_bind);
    // Must be read before the onRefresh call at the end of onCreate, which sends it to the server.
    mQrcodeId = getIntent().getStringExtra("qrId");

    TextView titleView = findViewById(R.id.toolbar_title);
    titleView.setText("设备列表");

    Toolbar toolbar = findViewById(R.id.toolbar_back_w);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    mRecyclerView = findViewById(R.id.recyclerview);
    // Keeps one multi-touch gesture from being split across several rows, so two rows can't be
    // tapped at the same moment.
    mRecyclerView.setMotionEventSplittingEnabled(false);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(linearLayoutManager);

    // 点击添加设备
    Button button = findViewById(R.id.ok_button);
    button.setOnClickListener(this);

    mViewFail = findViewById(R.id.lt_loadfail);
    mTvLoadfail = findViewById(R.id.tv_loadfail);

    mSwipeRefreshLayout = findViewById(R.id.st_refreshLayout);
    // The same theme color is used for all four spinner phases.
    mSwipeRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
    mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
    mSwipeRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);
    mSwipeRefreshLayout.setOnRefreshListener(this);

    // Loads the list once at startup; later loads come from the swipe gesture or from returning
    // from the scan screen.
    onRefresh();
  }

  /**
   * Launch helper; the caller later gets onActivityResult with requestCode, and the extra key must
   * match the one read in onCreate.
   */
  public static void startActivityForResult(Activity activity, String qrId, int requestCode) {
    Intent starter = new Intent(activity, DeviceBindActivity.class);
    starter.putExtra("qrId", qrId);
    activity.startActivityForResult(starter, requestCode);
  }

  @Override
  public void onRefresh() {
    // Tracked in mCompositeDisposable, the same container the adapter adds its unbind requests to.
    mCompositeDisposable.add(RetrofitClient.get().getDevices(mQrcodeId)
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(new Action() {
          @Override
          public void run() throws Exception {
            mSwipeRefreshLayout.setRefreshing(false);
          }
        }).subscribe(new Consumer<DeviceBean>() {
      @Override
      public void accept(DeviceBean deviceBean) throws Exception {
        // 控制显示空页面与否
        if (deviceBean.getAudioList() != null && deviceBean.getAudioList().size() != 0) {
          // 显示列表
          mViewFail.setVisibility(View.GONE);
          // A new adapter is built for each response, replacing the previous one; it gets the
          // activity so it can report when the last device has been removed.
          mRecyclerView.setAdapter(new DeviceBindAdapter(DeviceBindActivity.this, mCompositeDisposable, deviceBean.getAudioList()));
        } else {
          // 显示空布局
          mViewFail.setVisibility(View.VISIBLE);
          mTvLoadfail.setText("该二维码还没有绑定过设备，赶紧绑定一个吧");
        }
      }
    }, new ErrorConsumer(this, new SimpleNetCallback() {
      @Override
      public void onRequestFail(HttpException e) {
        // A failed request shows the same layout as an empty list, only with a different message.
        mViewFail.setVisibility(View.VISIBLE);
        mTvLoadfail.setText("加载失败");
      }
    })));
  }


  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.ok_button) {
      // Request code 100 is what onActivityResult checks before reloading the list.
      DeviceScanActivity.start(this, mQrcodeId, 100);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The result code is not checked, so the list is reloaded even if the scan screen was left
    // without binding anything.
    if (requestCode == 100) {
      onRefresh();   // 刷新列表
    }
  }

  /**
   * Called by the adapter after its last device is removed; shows the same text that onRefresh
   * shows for an empty list.
   */
  void setEmpty() {
    mViewFail.setVisibility(View.VISIBLE);
    mTvLoadfail.setText("该二维码还没有绑定过设备，赶紧绑定一个吧");
  }
}
