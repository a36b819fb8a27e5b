/*
 * Lists the devices bound to a QR code and lets the user unbind one. Each row shows the device
 * number, and its unbind view carries the row position as a tag; tapping it opens a confirmation
 * dialog, and confirming sends that device's id to deleteCloudSpeaker. On a success response the
 * row is removed from the list, and when none are left the owning activity is told to show its
 * empty layout and reload. The list is the one passed in from the activity's response, so removals
 * change that list in place.
 */
package com.ixderio.haifu.haifu.application.qrcode.devices;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.network.ResponseBean;
import com.ixderio.haifu.haifu.base.modle.qrcode.DeviceBean;
import com.ixderio.haifu.haifu.network.RetrofitClient;
import com.ixderio.haifu.haifu.network.error.ErrorConsumer;
import com.ixderio.haifu.haifu.view.dialog.DialogBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class DeviceBindAdapter extends RecyclerView.Adapter implements View.OnClickListener {

  /**
   * Owning screen; used as context for the dialog and toasts and notified when the list becomes
   * empty.
   */
  private DeviceBindActivity mActivity;
  private List<DeviceBean.AudioListBean> mAudioListBeen;
  /**
   * The activity's disposable container, so unbind requests are tracked together with the
   * activity's own requests.
   */
  private CompositeDisposable mCompositeDisposable;

  DeviceBindAdapter(DeviceBindActivity activity, CompositeDisposable cd, List<DeviceBean.AudioListBean> audioListBeen) {
    mActivity = activity;
    mCompositeDisposable = cd;
    mAudioListBeen = audioListBeen;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_device_bind, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    VH vh = ((VH) holder);
    vh.mTvName.setText(mAudioListBeen.get(position).getDeviceNum());
    // The position is stored as the tag so the single shared onClick can tell which row was
    // tapped.
    vh.mViewDisable.setTag(position);
    vh.mViewDisable.setOnClickListener(this);
  }

  @Override
  public int getItemCount() {
    // A null list shows zero rows.
    return mAudioListBeen == null ? 0 : mAudioListBeen.size();
  }

  @Override
  public void onClick(View v) {
    // Read once when the dialog opens and kept final so the dialog and network callbacks below can
    // use it.
    final int position = (int) v.getTag();
    new DialogBuilder(mActivity)
        .setImage(R.mipmap.icon_warning_big)
        .setTitleText("你确定要解绑吗？")
        .setTitleTextColor(0xFF333333)
        .setTitleTextSize(16)
        .setContentText("设备解绑后将无法使用")
        .setContentTextColor(0xFF666666)
        .setContentTextSize(14)
        .onPositive(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The row's device id is looked up only when the user confirms, and is sent as a
            // string.
            mCompositeDisposable.add(RetrofitClient.get().deleteCloudSpeaker(mAudioListBeen.get(position).getId() + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                  @Override
                  public void accept(ResponseBean responseBean) throws Exception {
                    // Only a success response changes the list; otherwise the server's message is
                    // shown if it has one, and the row stays.
                    if (responseBean.isSuccess()) {
                      mAudioListBeen.remove(position);
                      // A full redraw is used because every later row's position tag shifts after
                      // a removal; removing row 1 of 3 turns the old row 2 into row 1.
                      DeviceBindAdapter.this.notifyDataSetChanged();
                      // When the last device is gone the empty message is shown at once and the
                      // list is also reloaded from the server.
                      if (mAudioListBeen.size() == 0) {
                        // 显示空布局
                        mActivity.setEmpty();
                        mActivity.onRefresh();
                      }
                    } else {
                      if (!TextUtils.isEmpty(responseBean.getErrMsg())) {
                        Toast.makeText(mActivity, responseBean.getErrMsg(), Toast.LENGTH_SHORT).show();
                      }
                    }
                  }
                }, new ErrorConsumer(mActivity)));
          }
        })
        .show();
  }

  /**
   * Holds the name text and the unbind trigger view of one row.
   */
  static class VH extends RecyclerView.ViewHolder {

    TextView mTvName;
    View mViewDisable;

    public VH(View itemView) {
      super(itemView);
      mTvName = itemView.findViewById(R.id.tv_name);
      mViewDisable = itemView.findViewById(R.id.view_disable);
    }
  }
}
