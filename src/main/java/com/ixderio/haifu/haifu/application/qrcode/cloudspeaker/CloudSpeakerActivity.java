/*
 * Shows, binds, edits, deletes and enables or disables the cloud speaker device attached to one QR
 * code, whose id arrives in the intent. onCreate loads the current binding. A null detail opens
 * add mode, with an editable number field and a confirm button. A non-null detail opens view mode,
 * with a read-only number and the modify and delete links, and initView switches between the two
 * modes. mCloudSpeakerDetailBean is the shared state: null means nothing is bound, so confirm
 * creates a binding, while non-null means confirm edits the existing binding by its id. Before
 * binding or editing, the number is checked for other QR codes already bound to it, and the enable
 * and disable radio buttons send their own requests only once a binding exists.
 */
package com.ixderio.haifu.haifu.application.qrcode.cloudspeaker;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.BaseActivity;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.modle.cloudspeaker.CloudSpeakerBindingDeviceListBean;
import com.ixderio.haifu.haifu.base.modle.cloudspeaker.CloudSpeakerDetailBean;
import com.ixderio.haifu.haifu.base.ui.dialogedit.MyAlertDialog;
import com.ixderio.haifu.haifu.databinding.ActivityCloudSpeakerBinding;
import com.ixderio.haifu.haifu.network.RetrofitClient;
import com.ixderio.haifu.haifu.network.callback.ErrorNetCallback;
import com.ixderio.haifu.haifu.network.error.ErrorConsumer;
import com.ixderio.haifu.haifu.network.error.HttpException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Handles its own button clicks and the radio buttons' checked changes, dispatching each by view
 * id.
 */
public class CloudSpeakerActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
    private ActivityCloudSpeakerBinding mBind;
    /**
     * QR id read from the intent extra under KEY_QR_ID; it is used to load the detail and as the
     * target of a new binding.
     */
    private String mQrCodeId;
    /**
     * Null while no device is bound. The confirm, cancel, radio and delete handlers all branch on
     * it or read it. It is kept in step locally after each successful bind, edit, status change or
     * delete instead of being reloaded.
     */
    private CloudSpeakerDetailBean mCloudSpeakerDetailBean;
    /**
     * Toolbar button reused as a cancel action; it is visible only while an existing binding is
     * being modified.
     */
    private Button mToolCancel;

    private LinearLayout mLoadLayout;
    private ImageView mLoadingImageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_cloud_speaker);
        // Created before any radio listener is attached, because onCheckedChanged adds its enable
        // and disable requests to it.
        mSettingCompositeDisposable = new CompositeDisposable();

        mBind.okButton.setOnClickListener(this);
        mBind.tvModify.setOnClickListener(this);
        mBind.tvDelete.setOnClickListener(this);

        mQrCodeId = getIntent().getStringExtra(KEY_QR_ID);
        mCompositeDisposable.add(RetrofitClient.get().getCloudSpeakerDetail(mQrCodeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((bean) -> {
                    mCloudSpeakerDetailBean = bean.getData();

                    // A null data object means no device is bound yet, so the field starts empty
                    // and the screen opens in add mode.
                    String deviceNum = bean.getData() ==null ? null:bean.getData().getDeviceNum();
                    // Status "1" means enabled and any other value shows disable; with no binding
                    // the radio defaults to enable.
                    boolean enable = bean.getData() == null || "1".equals(bean.getData().getStatus());
                    initView(bean.getData() == null,deviceNum,enable);

                }, new ErrorConsumer(this)));


        TextView toolTitle = findViewById(R.id.toolbar_title);
        toolTitle.setText("云音箱");
        Toolbar toolbar = findViewById(R.id.toolbar_back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The toolbar's function button starts hidden and only appears after modify is tapped; its
        // clicks reach onClick under btn_funcotion.
        mToolCancel = findViewById(R.id.btn_funcotion);
        mToolCancel.setText("取消");
        mToolCancel.setVisibility(View.GONE);
        mToolCancel.setOnClickListener(this);

        mLoadingImageView = findViewById(R.id.iv_loading);
        mLoadLayout = findViewById(R.id.lt_load_refresh);

    }

    /**
     * Error handler shared by the bind and edit chains. A server error with a message goes into
     * the hint text under the field, and a network error shows a toast. A server error without a
     * message shows nothing.
     */
    private ErrorConsumer mBindConsumer = new ErrorConsumer(this, new ErrorNetCallback() {
        @Override
        public void onRequestFail(HttpException e) {
            if (!e.isNetError() && !TextUtils.isEmpty(e.getErrMsg())) {
                mBind.tvHint.setText(e.getErrMsg());
            } else if (e.isNetError()) {
                Toast.makeText(CloudSpeakerActivity.this,
                        getString(R.string.wangluoweilianjie), Toast.LENGTH_SHORT).show();
            }
        }
    });

    private CompositeDisposable mSettingCompositeDisposable;

    /**
     * Add mode (isAddCloudSpeaker true) gets a bordered, editable field and the confirm button,
     * with no modify or delete. View mode gets a white, read-only field plus modify and delete,
     * with no confirm. Both fill the field with deviceNum and set the radio to status.
     */
    private void initView(boolean isAddCloudSpeaker,String deviceNum, boolean status) {
        mBind.content.setVisibility(View.VISIBLE);
        mBind.tvModify.setVisibility(isAddCloudSpeaker?View.GONE:View.VISIBLE);
        mBind.tvDelete.setVisibility(isAddCloudSpeaker?View.GONE:View.VISIBLE);
        mBind.okButton.setVisibility(isAddCloudSpeaker?View.VISIBLE:View.GONE);
        mBind.etNum.setText(deviceNum);

        if (isAddCloudSpeaker) {
            Drawable normalBg = ContextCompat.getDrawable(this, R.drawable.bg_round_stroke_grey_2dp);
            mBind.etNum.setBackground(normalBg);
            mBind.etNum.setEnabled(true);
        } else {
            mBind.etNum.setBackgroundColor(ContextCompat.getColor(this,R.color.whiteColor));
            mBind.etNum.setEnabled(false);
        }
        // Only changes the radio when it differs. Once listeners are attached, a change here fires
        // onCheckedChanged. For example, after a delete passes true while disable is checked,
        // rb_enable fires, but mCloudSpeakerDetailBean is already null, so no request is sent.
        if (status != mBind.rbEnable.isChecked()) {
            mBind.radioGroup.check(status?R.id.rb_enable:R.id.rb_disable);
        }

        // Listeners are attached once, on the first call, and through post so they are set after
        // the current message. The radio state set from the loaded detail therefore does not
        // trigger an enable or disable request.
        if(!mSetCheckChangeListener) {
            mSetCheckChangeListener = true;
            mBind.rbEnable.post(new Runnable() {
                @Override
                public void run() {
                    mBind.rbEnable.setOnCheckedChangeListener(CloudSpeakerActivity.this);
                    mBind.rbDisable.setOnCheckedChangeListener(CloudSpeakerActivity.this);
                }
            });

        }
    }

    /**
     * True once the post that attaches the radio listeners has been scheduled.
     */
    private boolean mSetCheckChangeListener;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok_button) {
            // An empty number field makes confirm do nothing.
            if (TextUtils.isEmpty(mBind.etNum.getText())) {
                return;
            }
            mBind.tvHint.setText(null);
            loadingShow();
            String deviceNum;
            // With no binding, the number is checked and then bound to this QR code; with a
            // binding, it is checked and then written into the existing binding.
            if (mCloudSpeakerDetailBean == null) {
                // Upper-cased before use, so "ab12" is looked up and sent as "AB12".
                deviceNum = mBind.etNum.getText().toString().toUpperCase();
                mCompositeDisposable.add(RetrofitClient.get().getCloudSpeakerBindingDetail(deviceNum)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            loadingHide();
                        })
                        .filter((bean) -> {
                            if (bean.isSuccess()) {
                                if (bean.getData().getQrcodeNames() == null || bean.getData().getQrcodeNames().size() == 0) {
                                    return true;
                                } else {
                                    loadingHide();
                                    showWarningDialog(bean.getData());
                                    return false;
                                }
                            } else {
                                loadingHide();
                                mBind.tvHint.setText(bean.getErrMsg());
                                return false;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap((bean) -> {
                            // The radio state at confirm time becomes the initial status: 1 for
                            // enable, 0 for disable.
                            boolean open = mBind.rbEnable.isChecked();
                            return RetrofitClient.get().bindCloudSpeaker(mQrCodeId, deviceNum, open?1:0);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((bean) -> {
                            // Builds the local detail from the new binding's id and the submitted
                            // values instead of reloading, then switches to view mode.
                            mCloudSpeakerDetailBean = new CloudSpeakerDetailBean();
                            mCloudSpeakerDetailBean.setId(bean.getId());
                            mCloudSpeakerDetailBean.setDeviceNum(deviceNum);

                            mCloudSpeakerDetailBean.setStatus(mBind.rbEnable.isChecked()?"1":"0");
                            initView(false, deviceNum,mBind.rbEnable.isChecked());
                        }, mBindConsumer));
            } else {
                deviceNum = mBind.etNum.getText().toString().toUpperCase();
                mCompositeDisposable.add(RetrofitClient.get().getCloudSpeakerBindingDetail(deviceNum)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            loadingHide();
                        })
                        .filter((bean) -> {
                            if (bean.isSuccess()) {
                                if (bean.getData().getQrcodeNames() == null || bean.getData().getQrcodeNames().size() == 0) {
                                    return true;
                                } else {
                                    loadingHide();
                                    showWarningDialog(bean.getData());
                                    return false;
                                }
                            } else {
                                loadingHide();
                                mBind.tvHint.setText(bean.getErrMsg());
                                return false;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap((bean) -> {
                            // Edits by the existing binding id; only the device number changes, so
                            // the saved status keeps its value.
                            return RetrofitClient.get().editCloudSpeaker(mCloudSpeakerDetailBean.getId(), deviceNum);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((bean) -> {
                            mCloudSpeakerDetailBean.setDeviceNum(deviceNum);
                            initView(false, deviceNum,mBind.rbEnable.isChecked());
                        }, mBindConsumer));
            }

        } else if (v.getId() == R.id.tv_modify) {
            // Modify reuses add mode with an empty field but leaves mCloudSpeakerDetailBean set,
            // so a later confirm takes the edit branch.
            mToolCancel.setVisibility(View.VISIBLE);
            initView(true,null,mBind.rbEnable.isChecked());
        } else if (v.getId() == R.id.tv_delete) {
            showDeleteDialog();
        } else if (v.getId() == R.id.btn_funcotion) {
            // Cancel returns to view mode with the stored device number, discarding whatever was
            // typed.
            initView(false, mCloudSpeakerDetailBean.getDeviceNum(),mBind.rbEnable.isChecked());
            mToolCancel.setVisibility(View.GONE);
        }


    }

    private static final String KEY_QR_ID = "qrId";

    /**
     * Callers start the screen through this helper so that the QR id arrives under KEY_QR_ID.
     */
    public static void startActivityForResult(Activity activity, String qrId, int requestCode) {
        Intent intent = new Intent(activity, CloudSpeakerActivity.class);
        intent.putExtra(KEY_QR_ID,qrId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A radio group change calls this twice: once for the button that became checked and once
        // for the one unchecked. The isChecked test keeps only the first call, and nothing is sent
        // while no device is bound.
        if (isChecked  &&
                buttonView.getId() == R.id.rb_enable &&
                mCloudSpeakerDetailBean != null) {
            mSettingCompositeDisposable.add(RetrofitClient.get().enableCloudSpeaker(mCloudSpeakerDetailBean.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        // On success the saved status follows the radio. On a server-reported
                        // failure the radio is put back to the saved status, so the two stay in
                        // agreement.
                        if ( bean.isSuccess() ) {
                            mCloudSpeakerDetailBean.setStatus("1");
                        } else {
                            if (!TextUtils.isEmpty(bean.getErrMsg())) {
                                Toast.makeText(CloudSpeakerActivity.this, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                            }
                            restoreRadio("1".equals(mCloudSpeakerDetailBean.getStatus()));
                        }
                    }, new ErrorConsumer(this, new ErrorNetCallback() {
                        @Override
                        public void onRequestFail(HttpException exception) {
                            if (!TextUtils.isEmpty(exception.getErrMsg())) {
                                Toast.makeText(CloudSpeakerActivity.this, exception.getErrMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    })));

        } else if(isChecked &&
                buttonView.getId() == R.id.rb_disable &&
                mCloudSpeakerDetailBean != null) {
            mSettingCompositeDisposable.add(RetrofitClient.get().disableCloudSpeaker(mCloudSpeakerDetailBean.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        if ( bean.isSuccess() ) {
                            mCloudSpeakerDetailBean.setStatus("0");
                        } else {
                            if (!TextUtils.isEmpty(bean.getErrMsg())) {
                                Toast.makeText(CloudSpeakerActivity.this, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                            }
                            restoreRadio("1".equals(mCloudSpeakerDetailBean.getStatus()));
                        }
                    }, new ErrorConsumer(this, new ErrorNetCallback() {
                        @Override
                        public void onRequestFail(HttpException exception) {
                            if (!TextUtils.isEmpty(exception.getErrMsg())) {
                                Toast.makeText(CloudSpeakerActivity.this, exception.getErrMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    })));
        }
    }

    /**
     * Puts the radio back to the saved state without sending an enable or disable request.
     */
    private void restoreRadio(boolean enable) {
        // Listeners are removed around the check so the programmatic change does not reach
        // onCheckedChanged and send another request; they are reattached afterwards.
        mBind.rbEnable.setOnCheckedChangeListener(null);
        mBind.rbDisable.setOnCheckedChangeListener(null);
        mBind.radioGroup.check(enable ? R.id.rb_enable : R.id.rb_disable);
        mBind.rbEnable.setOnCheckedChangeListener(this);
        mBind.rbDisable.setOnCheckedChangeListener(this);
    }

    /**
     * Asks for confirmation before deleting the binding; both dialog buttons close the dialog
     * first.
     */
    private void showDeleteDialog() {
        View baseDialogView = View.inflate(this, R.layout.dialog_message, null);
        MyAlertDialog dialog = new MyAlertDialog(this, baseDialogView, false);

        TextView tw = baseDialogView.findViewById(R.id.tw_message);
        tw.setText("确定删除与该设备的绑定？");
        Button btnOk = (Button) baseDialogView.findViewById(R.id.bn_ok_dialog);
        Button btnCancel = (Button) baseDialogView.findViewById(R.id.bn_cancle_dialog);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.closeDialog();

                loadingShow();
                // Deletes by the saved binding id, which exists because delete is only visible in
                // view mode.
                mCompositeDisposable.add(RetrofitClient.get().deleteCloudSpeaker(mCloudSpeakerDetailBean.getId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            loadingHide();
                        })
                        .subscribe((bean) -> {
                            if (bean.isSuccess()) {
                                // After a delete the screen returns to add mode with an empty
                                // field and enable selected, ready to bind a new device.
                                mCloudSpeakerDetailBean = null;
                                initView(true,null,true);
                            } else {
                                if (!TextUtils.isEmpty(bean.getErrMsg())) {
                                    Toast.makeText(CloudSpeakerActivity.this,
                                            bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new ErrorConsumer(CloudSpeakerActivity.this)));
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.closeDialog();
            }
        });
    }

    /**
     * Lists the QR codes already bound to the device. On confirm it binds or edits without
     * repeating the lookup, branching on mCloudSpeakerDetailBean as onClick does and reusing
     * mBindConsumer for errors.
     */
    private void showWarningDialog(CloudSpeakerBindingDeviceListBean bean) {
        View baseDialogView = View.inflate(this, R.layout.dialog_cloudspeaker, null);
        MyAlertDialog dialog = new MyAlertDialog(this, baseDialogView, false);
        TextView tw = baseDialogView.findViewById(R.id.tw_message);
        tw.setText("该设备已经和"+getQrCodeString(bean.getQrcodeNames())+"进行绑定，是否继续绑定？");

        Button btnOk = (Button) baseDialogView.findViewById(R.id.bn_ok);
        Button btnCancel = (Button) baseDialogView.findViewById(R.id.bn_cancle);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.closeDialog();
                loadingShow();
                // The number is read again from the field and upper-cased, as in onClick.
                String deviceNum = mBind.etNum.getText().toString().toUpperCase();
                if (mCloudSpeakerDetailBean == null) {
                    mCompositeDisposable.add(RetrofitClient.get().bindCloudSpeaker(mQrCodeId, deviceNum,mBind.rbEnable.isChecked()?1:0)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(() -> {
                                loadingHide();
                            })
                            .subscribe((bindBean) -> {
                                mCloudSpeakerDetailBean = new CloudSpeakerDetailBean();
                                mCloudSpeakerDetailBean.setId(bindBean.getId());
                                mCloudSpeakerDetailBean.setDeviceNum(deviceNum);
                                mCloudSpeakerDetailBean.setStatus(mBind.rbEnable.isChecked()?"1":"0");

                                initView(false, deviceNum,mBind.rbEnable.isChecked());

                            }, mBindConsumer));
                } else {
                    mCompositeDisposable.add(RetrofitClient.get().editCloudSpeaker(mCloudSpeakerDetailBean.getId(), deviceNum)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(() -> {
                                loadingHide();
                            })
                            .subscribe((editBean) -> {
                                mCloudSpeakerDetailBean.setDeviceNum(deviceNum);
                                initView(false, deviceNum,mBind.rbEnable.isChecked());
                            }, mBindConsumer));
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.closeDialog();
            }
        });
    }

    /**
     * Joins QR code names for the warning text, each followed by a fixed suffix. With more than
     * three names, only the first three are shown and the third gets the "等" ending instead of a
     * separator.
     */
    private String getQrCodeString(List<String> nameList) {
        if (nameList.size() > 3 ) {
            return String.format("%s二维码、%s二维码、%s等二维码", nameList.get(0),nameList.get(1),nameList.get(2));
        } else {
            // For ["A","B"] the loop builds "A二维码、B二维码、" and the substring cuts the trailing
            // separator. Callers only pass a non-empty list, which the cut needs to have at least
            // one character to drop.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < nameList.size(); i++) {
                builder.append(nameList.get(i))
                        .append("二维码")
                        .append("、");
            }
            // drop the trailing separator
            return builder.substring(0, builder.length() - 1);
        }
    }

    /**
     * Starts the loading image through LoadingUtil and shows the overlay layout that covers the
     * screen while a request runs.
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(this, mLoadingImageView);
        mLoadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the overlay, so calling it more than once, as the filter and doFinally both do,
     * has the same effect as calling it once.
     */
    public void loadingHide() {
        mLoadLayout.setVisibility(View.GONE);
    }
}
