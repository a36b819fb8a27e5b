/*
 * Scans a QR code and submits its text to the server to activate it. Each decoded string is
 * written into the ActivateQrcodeBean passed in by the caller, and the bean is sent as JSON by
 * QRCodeDetailService on a worker thread. The result comes back to the main thread through a
 * GET_DATA message. On success the activity returns RESULT_ACTIVATE_CODE and finishes, and on a
 * server error it shows the message and finishes. On a null response it restarts scanning, but
 * only while the activity is started. Camera preview follows onStart and onStop, and the started
 * flag records which of the two ran last.
 */
package com.ixderio.haifu.haifu.base.component.zbar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.qrcode.detailqrcode.QRCodeDetailService;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.PermissionTool;
import com.ixderio.haifu.haifu.base.modle.ActivateQrcodeBean;

import qiu.niorgai.StatusBarCompat;

/**
 * 激活二维码识别
 */
public class ActivateQrcodeActivity extends AppCompatActivity implements QRCodeView.Delegate {
    private TextView twTitle;
    private TextView twInput;
    /**
     * True means the next tap on the function button turns the flashlight on; each tap flips it.
     */
    private boolean flashBoolean = true;     //手电筒
    private QRCodeView mQRCodeView;
    private Context context;
    private LinearLayout loadingBack;
    private ImageView loadingImageView;
    private  String orderNumber;

    private int status = 0;
    private int status2 = 0;

    private SharedPreferences mySharedPreferences;
    private String urlBase;
    private String urlOderdetail;
    private String token;


    /**
     * The only message code the handler reacts to; the worker thread sends it after the activation
     * call returns.
     */
    private static final int GET_DATA = 1001;             //设置数据
    /**
     * Sent back to the caller only when activation succeeds; other exits leave the default
     * cancelled result.
     */
    private static final int RESULT_ACTIVATE_CODE = 1004;//结束去激活时候的resultCode
    private QRCodeDetailService service;
    /**
     * Comes from the intent extra "ActivateQrcodeBean"; its content is overwritten by every scan
     * before being serialized.
     */
    private ActivateQrcodeBean bean;
    /**
     * Written by the worker thread and read by showMessage on the main thread after GET_DATA; null
     * is reported as a connection timeout.
     */
    private Response activateQrcodeResponse;
    private int role;
    /**
     * True between onStart and onStop, so showMessage never restarts the camera while the activity
     * is stopped.
     */
    private boolean started;
    /**
     * Created during construction with the no-argument constructor, so it is bound to the main
     * thread's looper and showMessage can touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_DATA) {
                showMessage();
            }
        }
    };

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The decoded text must be in the bean before serialization so the request carries it.
        bean.setContent(result);
        activateQrcode();
        vibrate();
    }

    /**
     * With a network, shows the loading overlay and runs the blocking request off the main thread.
     * Without one, it shows a toast and restarts scanning so the user can try again.
     */
    private void activateQrcode() {
        if (InternetUtils.isNetworkConnected(context)) {
            setVisible();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Gson serializes the whole bean, including the just-set content; the response
                    // may be null, which showMessage handles.
                    activateQrcodeResponse = service.activateQrcode(new Gson().toJson(bean));
                    handler.sendEmptyMessage(GET_DATA);

                }
            }).start();
        } else {
            ConstraintUtils.showMessageCenter(context, getString(R.string.wangluoweilianjie));
            startCamere();
        }
    }

    private void showMessage() {
        // The overlay is hidden first so every branch below starts with it gone.
        setInvisible();
        if (activateQrcodeResponse != null) {
            if (activateQrcodeResponse.isSuccess()) {//激活成功
                // The caller gets 1004 with an empty intent; a non-success reply finishes without
                // calling setResult.
                setResult(RESULT_ACTIVATE_CODE, new Intent());
                finish();
            } else {
                ConstraintUtils.showMessageCenter(context, activateQrcodeResponse.getErr_msg());
                finish();
            }
        } else {
            ConstraintUtils.showMessageCenter(context, getString(R.string.lianjiechaoshi));
            // Outside onStart and onStop the camera stays off; onStart restarts it anyway when the
            // activity returns.
            if (started) {
                startCamere();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar is styled before super.onCreate: translucent on API 21 and up, a solid
        // toolbar colour below.
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.centToolbar));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_scan);
        context = this;
        service = new QRCodeDetailService(context);
        // The caller must supply this extra, because onScanQRCodeSuccess writes into the bean
        // without a null check.
        bean = (ActivateQrcodeBean) getIntent().getSerializableExtra("ActivateQrcodeBean");
        // Camera access is checked twice, by runtime permission on API 23 and up and by
        // PermissionTool on every version. finish() does not end onCreate, so the views and
        // toolbar are still set up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Toast toast = Toast.makeText(context, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                finish();
            }
        }
        if (!PermissionTool.isCameraCanUse()) {
            Toast toast = Toast.makeText(context, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            finish();
        }

        initView();
        initToolBar();
    }

    private void initToolBar() {
        // The back arrow finishes without setting a result.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setBackgroundColor(getResources().getColor(R.color.noneColor));
            toolbar.setNavigationIcon(R.mipmap.icon_return_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    private void initView() {
        loadingBack = (LinearLayout) findViewById(R.id.loading_pay);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        twInput = (TextView) findViewById(R.id.tw_card_input_number);
        twInput.setText(this.getString(R.string.qingsaomiaofukuanma));
        twTitle = (TextView) findViewById(R.id.toolbar_title);
        // Registering this activity as delegate routes decode results to onScanQRCodeSuccess and
        // camera failures to onScanQRCodeOpenCameraError.
        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        mQRCodeView.setDelegate(this);
        ImageView btn_funcotion = (ImageView) findViewById(R.id.btn_funcotion);

        btn_funcotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flashBoolean) {
                    mQRCodeView.openFlashlight(); // 打开闪光灯
                    flashBoolean = false;
                } else {
                    mQRCodeView.closeFlashlight(); // 关闭闪光灯
                    flashBoolean = true;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set before the camera starts so a response arriving now may restart scanning.
        started = true;
        startCamere();
    }

    @Override
    protected void onStop() {
        // Cleared before the preview stops so a late timeout response will not reopen the camera
        // in the background.
        started = false;
        mQRCodeView.stopCamera(); // 关闭摄像头预览
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Null-checked because the field is only assigned in initView.
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy(); // 销毁二维码扫描控件
        }
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 100 ms pulse, triggered after the activation thread has already started.
        vibrator.vibrate(100);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Flags are re-added on every resume.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public void closeCamere() {
        // Shows the loading overlay, then stops recognition and hides the scan frame.
        setVisible();
        mQRCodeView.stopSpotAndHiddenRect();
    }

    /**
     * Called from onStart, the offline branch and the timeout branch; the preview must run before
     * recognition can start.
     */
    public void startCamere() {
        mQRCodeView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mQRCodeView.startSpot(); // 开始识别
        mQRCodeView.showScanRect(); // 显示扫描框
    }

    private  void setInvisible() {
        if (loadingBack != null) {
            loadingBack.setVisibility(View.GONE);
        }
    }

    private void setVisible() {
        // Starts the loading animation before showing its container; the null check covers a
        // layout without the overlay.
        LoadingUtil.loadingShow(this, loadingImageView);
        if (loadingBack != null) {
            loadingBack.setVisibility(View.VISIBLE);
        }
    }
}
