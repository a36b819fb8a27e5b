/*
 * Shows the details of one QR code, identified by the id in the intent, through data binding plus
 * a rendered QR image. getData fetches the code record and its cloud-speaker detail together,
 * marks whether a speaker is bound, and passes the result to setData; doFinally clears the loading
 * and refresh state whether the load succeeds or fails. getData runs in onCreate, again in every
 * onResume, and on each swipe refresh; the fresh flag keeps the full-screen loader hidden during a
 * swipe. Clicks open the edit screen, the device binding screen, or the download screen, each
 * filled from the last loaded qrCode.
 */
package com.ixderio.haifu.haifu.application.qrcode.detailqrcode;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.qrcode.addqrcode.AddQRcodeActivity;
import com.ixderio.haifu.haifu.application.qrcode.devices.DeviceBindActivity;
import com.ixderio.haifu.haifu.base.BaseActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.modle.cloudspeaker.CloudSpeakerDetailBean;
import com.ixderio.haifu.haifu.base.modle.network.CommonBean;
import com.ixderio.haifu.haifu.base.modle.qrcode.QRCode;
import com.ixderio.haifu.haifu.databinding.ActivityQrcodeDetailBinding;
import com.ixderio.haifu.haifu.network.RetrofitClient;
import com.ixderio.haifu.haifu.network.callback.ErrorNetCallback;
import com.ixderio.haifu.haifu.network.error.ErrorConsumer;
import com.ixderio.haifu.haifu.network.error.HttpException;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class QRCodeDetailActivity extends BaseActivity implements View.OnClickListener {
    private SwipeRefreshLayout refreshLayout;
    private QRCodeDetailService qrCodeDetailService;
    private String qrcodeId;
    private String token;
    private int role;
    private QRCode qrCode;
    private String qrcodeUrlText;
    private ImageView qrcodeImage;
    private Boolean fresh = false;
    private LinearLayout linearLoadFail;
    private TextView twLoadFail;
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    private JSONObject data;
    private ActivityQrcodeDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_detail);
        // This id drives both requests and is forwarded to the edit and device screens.
        qrcodeId = getIntent().getStringExtra("qrcodeId");
        loadingInitView();
        getData();
        initView();
    }

    private void loadingInitView() {
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView toolbarTiitle = (TextView) findViewById(R.id.toolbar_title);
        twLoadFail = (TextView) findViewById(R.id.tw_loadfail);
        Button btnFuncotion = (Button) findViewById(R.id.btn_funcotion);
        // The edit button and the cloud speaker item both route to this activity's onClick.
        btnFuncotion.setOnClickListener(this);

        findViewById(R.id.item_cloud_speak).setOnClickListener(this);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbarTiitle.setText("二维码详情");
            // The edit button is only shown and labelled when the layout has a toolbar.
            btnFuncotion.setVisibility(View.VISIBLE);
            btnFuncotion.setText("修改");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void getData() {
        // On a swipe load the SwipeRefreshLayout spinner shows progress, so the full-screen loader
        // is skipped; the failure panel is hidden at the start of each load.
        if (!fresh) loadingShow();
        linearLoadFail.setVisibility(View.INVISIBLE);

        // The subscription is kept in mCompositeDisposable from the base class, and its results
        // are delivered on the main thread after onCreate returns, by which time initView has set
        // refreshLayout and qrcodeImage.
        mCompositeDisposable.add(
                Flowable.combineLatest(
                        RetrofitClient.get().getQrCodeDetail(qrcodeId),
                        RetrofitClient.get().getCloudSpeakerDetail(qrcodeId),
                        new BiFunction<QRCode, CommonBean<CloudSpeakerDetailBean>, QRCode>() {
                            @Override
                            public QRCode apply(QRCode qrCode, CommonBean<CloudSpeakerDetailBean> cloudSpeakerDetailBean) throws Exception {
                                // A speaker response whose data is null gives bindCloudSpeak
                                // false; any non-null data gives true.
                                qrCode.setBindCloudSpeak(cloudSpeakerDetailBean.getData() != null);
                                return qrCode;
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                loadingHide();
                                fresh = false;
                                refreshLayout.setRefreshing(false);
                            }
                        })
                        .subscribe(new Consumer<QRCode>() {
                            @Override
                            public void accept(QRCode qrCode) throws Exception {
                                setData(qrCode);
                            }
                        }, new ErrorConsumer(this, new ErrorNetCallback() {
                            @Override
                            public void onRequestFail(HttpException e) {
                                getFailed(e.getErrMsg());
                            }
                        }))
        );
    }

    /**
     * A null obj leaves the failure text unchanged from before.
     */
    private void getFailed(Object obj) {
        refreshLayout.setVisibility(View.VISIBLE);
        linearLoadFail.setVisibility(View.VISIBLE);
        if (obj != null) {
            twLoadFail.setText(obj.toString());
        }
    }

    /**
     * Message codes 2 and 3 match what QRCodeDetailService sends; 3 shows the failure panel, and
     * 1000 expects a String in obj. Whatever the code, the loading and refresh state is reset
     * after the switch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2://update成功
                    break;
                case 3:
                    getFailed(msg.obj);
                    break;
                case 1111:
                    LogoutUtils.logout(QRCodeDetailActivity.this, handler);
                    break;
                case 1000:
                    String message = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(QRCodeDetailActivity.this, message);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(QRCodeDetailActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(QRCodeDetailActivity.this, "操作失败");
                    break;
                default:
                    break;
            }
            loadingHide();
            fresh = false;
            refreshLayout.setRefreshing(false);
        }
    };

    private void setData(QRCode qrCode) {
        // On success the refresh container is hidden along with the failure panel.
        refreshLayout.setVisibility(View.INVISIBLE);
        linearLoadFail.setVisibility(View.INVISIBLE);
        // Stored so that onClick can forward its fields.
        this.qrCode = qrCode;
        binding.setQrcode(qrCode);
        //qrcode image
        if (!TextUtils.isEmpty(qrCode.getQrcodeUrl())) {
            qrcodeUrlText = qrCode.getQrcodeUrl();
            ConstraintUtils.createEnglishQRCode(qrcodeUrlText, qrcodeImage, this);
        }
    }

    private void initView() {
        qrcodeImage = (ImageView) findViewById(R.id.iw_qrcode_image);
        qrcodeImage.setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.st_refreshLayout);
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        refreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // fresh is set before getData so that the full-screen loader stays hidden for a
                // swipe.
                fresh = true;
                getData();
                refreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns, so changes made on the edit screen appear; on
        // first launch this adds a second request after the one started in onCreate.
        getData();

    }

    public void loadingShow() {
        LoadingUtil.loadingShow(QRCodeDetailActivity.this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // An empty QRCode lets the getters below run before the first load finishes; the extras
        // then hold whatever an empty QRCode returns.
        if (qrCode == null) {
            qrCode = new QRCode();
        }
        switch (v.getId()) {
            case R.id.btn_funcotion:
                Intent intent = new Intent(QRCodeDetailActivity.this, AddQRcodeActivity.class);
                intent.putExtra("qrcodeId", qrcodeId);
                intent.putExtra("qrcodeName", qrCode.getQrcodeName());
                intent.putExtra("amount", qrCode.getAmount());
                intent.putExtra("storeName", qrCode.getStoreName());
                intent.putExtra("storeId", qrCode.getStoreId());
                intent.putExtra("realname", qrCode.getRealname());
                intent.putExtra("enable", qrCode.getEnable());
                intent.putExtra("streUserId", qrCode.getStreUserId());
                intent.putExtra("detail", qrCode.getDetail());
                startActivity(intent);
                break;
            case R.id.item_cloud_speak:
                // Opens device binding for this code with request code 1000.
                DeviceBindActivity.startActivityForResult(this, qrcodeId, 1000);
                break;
            case R.id.iw_qrcode_image:
                Intent downIntent = new Intent(QRCodeDetailActivity.this, DownQRCodeActivity.class);
                downIntent.putExtra("qrcodeName", qrCode.getQrcodeName());
                // This may be null if no QR URL has been loaded.
                downIntent.putExtra("downUrl", qrcodeUrlText);
                startActivity(downIntent);
                break;
            default:
                break;
        }
    }
}
