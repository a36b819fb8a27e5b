/*
 * Runs a pickup-code screen that reads a code from the ZBar camera view or from a numeric input
 * dialog, and sends any code starting with "82" to MemberService.cancelGiftCode on a pool thread.
 * The worker posts the Response back through the main-thread handler under CANCEL_GIFT. The
 * handler then shows a confirmation dialog on success, or a message and a restarted scan on
 * failure, and always resumes spotting and hides the loading overlay. onStart restarts the camera
 * and scanning, onStop stops the camera and onDestroy releases the scan view; mContext and
 * mQRCodeView are set in onCreate and used by every later callback.
 */
package com.ixderio.haifu.haifu.base.component.zbar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.application.member.integral.integrallist.VerificationRecordActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.PermissionTool;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.GiftCancelBean;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.GiftCancelRequest;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.ixderio.haifu.haifu.base.ui.dialogedit.MyAlertDialog;
import com.ixderio.haifu.haifu.databinding.DialogGiftSureBinding;
import com.umeng.analytics.MobclickAgent;

import qiu.niorgai.StatusBarCompat;

/**
 * gift 扫码取货页面
 */
public class GiftScanActivity extends AppCompatActivity implements QRCodeView.Delegate {
    /**
     * Assigned in onCreate only after several click listeners are created; they read it only when
     * clicked, so it is already set by then.
     */
    private Context mContext;
    //扫码view
    private QRCodeView mQRCodeView;
    //闪光灯开关状态，true 表示下次点击打开闪光灯
    private boolean flashBoolean = true;
    private LinearLayout loadingBack;
    private ImageView loadingImageView;
    private MyThreadPool mPool;
    private TextView twInput;
    private TextView twExchange;
    /**
     * Holds the last code passed to onScanQRCodeSuccess, including codes rejected for not starting
     * with "82"; handler case 3 reads it.
     */
    private String orderNumber;//扫码成功后从二维码中获取的订单号
    //取消gift
    private static final int CANCEL_GIFT = 666;
    /**
     * A Handler built without a Looper argument binds to the looper of the thread that creates the
     * activity, the main thread, so handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 页面已关闭时不再处理结果，也不再开始扫描
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case CANCEL_GIFT://取消礼品卡返回
                    // msg.obj is the Response produced in cancelGiftCode and may be null;
                    // processCancelGift handles that case.
                    processCancelGift((Response<GiftCancelBean>) msg.obj);
                    break;
                case 3:
                    // Opens the order detail screen for orderNumber and closes this one; the
                    // shared calls after the switch still run first.
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("orderNumber", orderNumber);
                    startActivity(intent);
                    finish();
                    break;
                case 4:
                    // Prefixing "" turns a null obj into the text "null" instead of failing.
                    Toast.makeText(mContext, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    mQRCodeView.startCamera();
                    mQRCodeView.showScanRect();
                    break;
            }
            // Runs for every message on an open screen, including cases 3 and 4, so scanning
            // resumes and the loading overlay hides whatever the outcome; an unknown what value
            // still reaches these two calls.
            mQRCodeView.startSpot();
            loadingHide();
        }
    };

    //处理取消gift 返回
    private void processCancelGift(Response<GiftCancelBean> msg) {
        // A null response takes the failure path with no message; the loading overlay is hidden by
        // the handler after this returns, so restartScan is passed false.
        if (msg == null) {
            restartScan(false);
        } else {
            if (msg.isSuccess()) {
                // On success the user chooses in a dialog; the handler still resumes spotting
                // after this call.
                showGiftSure();
            } else {
                ConstraintUtils.showMessageCenter(mContext, msg.getErr_msg());
                restartScan(false);
            }
        }
    }

    private void showGiftSure() {
        View view = View.inflate(this, R.layout.dialog_gift_sure, null);
        MyAlertDialog dialog = new MyAlertDialog(mContext, view, false);
        // The binding wraps the same view handed to MyAlertDialog, so these listeners act on the
        // shown buttons.
        DialogGiftSureBinding binding = DataBindingUtil.bind(view);
        binding.bnCancleDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel keeps the user here and restarts scanning; OK below closes the screen.
                dialog.closeDialog();
                restartScan(false);
            }
        });
        binding.bnOkDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.closeDialog();
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //改变状态栏颜色
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Status bar styling is applied before super.onCreate and setContentView.
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.centToolbar));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_scan);

        loadingBack = (LinearLayout) findViewById(R.id.loading_pay);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);

        twExchange = (TextView) findViewById(R.id.tw_exchange);
        twExchange.setVisibility(View.VISIBLE);
        findViewById(R.id.hintText).setVisibility(View.VISIBLE);
        clickTwExchange();


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setBackgroundColor(getResources().getColor(R.color.noneColor));
            toolbar.setNavigationIcon(R.mipmap.icon_return_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        //点击切换灯光
        ImageView ivFuction = (ImageView) findViewById(R.id.btn_funcotion);
        ivFuction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flashBoolean true means the next tap turns the light on; each tap flips it.
                if (flashBoolean) {
                    mQRCodeView.openFlashlight();
                    flashBoolean = false;
                } else {
                    mQRCodeView.closeFlashlight();
                    flashBoolean = true;
                }
            }
        });

        //手动输入文本
        twInput = (TextView) findViewById(R.id.tw_card_input_number);
        twInput.setText("请输入取货码");
        twInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 13 becomes the value returned by countSizeYouself in the dialog built below.
                showTextDialog("请输入取货码", 13);
            }
        });

        //  加载二维码view
        mContext = this;
        // The view must be found and given its delegate before onStart, whose restartScan calls
        // it.
        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        mQRCodeView.setDelegate(this);
        //初始化线程池
        mPool = new MyThreadPool();
        //判断相机权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast toast = Toast.makeText(mContext, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            finish();
        }
        //判断是否可以使用相机
        if (!PermissionTool.isCameraCanUse()) {
            Toast toast = Toast.makeText(mContext, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            finish();
        }
    }

    private void clickTwExchange() {
        twExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, VerificationRecordActivity.class));
            }
        });
    }

    //手动输入取货码
    private void showTextDialog(String title, final int size) {
        DialogEditYourself dialog = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText v) {
                String str = v.getText().toString();
                // Empty text returns false and skips the lookup.
                if (TextUtils.isEmpty(str)) {
                    return false;
                }
                // Typed codes take exactly the same path as scanned ones, including the "82"
                // prefix test.
                onScanQRCodeSuccess(str);
                return true;
            }

            @Override
            public void editStyleYouself(EditText editText) {
                // Restricts the keyboard to digits.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public int countSizeYouself() {
                return size;
            }
        };
        dialog.showTextDialog(title);
        dialog.setInputShow();
    }

    //开始二维码
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returning from VerificationRecordActivity, so the camera
        // and scan rectangle come back each time.
        restartScan(false);
    }

    //停止二维码扫描
    @Override
    protected void onStop() {
        // The camera is released before the activity stops.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    //二维码销毁
    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 250 ms as feedback that a code was accepted.
        vibrator.vibrate(250);
    }

    /**
     * 二维码扫描成功返回结果
     *
     * @param str 扫描或手动输入的取货码
     */
    @Override
    public void onScanQRCodeSuccess(String str) {
        orderNumber = str;
        // A code such as "8200123" is sent for cancelling; "7100123" shows the invalid-gift
        // message and scanning restarts.
        if (str.startsWith("82")) {
            loadingShow();
            // Spotting stops and the rectangle hides so no second code is read while the request
            // is running.
            mQRCodeView.stopSpotAndHiddenRect();

            cancelGiftCode(str);
            vibrate();
        } else {
            //不是礼品卡， 提醒
            ConstraintUtils.showMessageCenter(mContext, getString(R.string.member_gift_invalid));
            restartScan(false);
        }
    }


    private void cancelGiftCode(final String str) {
        final MemberService mService = new MemberService(mContext);
        final GiftCancelRequest bean = new GiftCancelRequest(str);
        // The network is checked before any thread work is queued.
        if (InternetUtils.isNetworkConnected(mContext)) {
            mPool.submit(new Runnable() {
                @Override
                public void run() {
                    // Runs on a pool thread; the request object is serialised to JSON with Gson
                    // and the call's result is passed on unchanged, null included.
                    Response<GiftCancelBean> msg = mService.cancelGiftCode(GiftCancelBean.class, new Gson().toJson(bean));
                    Message m = Message.obtain();
                    m.what = CANCEL_GIFT;
                    m.obj = msg;

                    // Hands the result to the main thread, where handleMessage checks isFinishing
                    // before using it.
                    handler.sendMessage(m);
                }
            });
        } else {
            // No message will reach the handler on this path, so true is passed to hide the
            // overlay here.
            restartScan(true);
            Toast.makeText(mContext, "联网失败,请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * isError true hides the overlay itself; false leaves it as is, for callers where the handler
     * hides it afterward or where it was never shown.
     */
    private void restartScan(boolean isError) {
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
        mQRCodeView.showScanRect();
        if (isError) {
            loadingHide();
        }
    }

    //二维码打开相机错误
    @Override
    public void onScanQRCodeOpenCameraError() {
        // The error is only logged; the screen stays open with no preview.
        Log.e("GiftScan", "打开相机出错");
    }

    //显示加载
    public void loadingShow() {
        // LoadingUtil drives the loading image, and the container is made visible; loadingHide
        // only hides the container.
        LoadingUtil.loadingShow(this, loadingImageView);
        loadingBack.setVisibility(View.VISIBLE);
    }

    //去除加载
    public void loadingHide() {
        loadingBack.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        //判断是否大于4.4
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//API 19
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics session covers the time this screen
        // is in front.
        MobclickAgent.onPause(this);
    }
}
