/*
 * Runs a scan screen that binds a device. It takes a qrId from the launching intent, reads a
 * barcode or a typed device number, and sends both to RetrofitClient.bindCloudSpeaker with a fixed
 * third argument of 1. Callers start it through start() with startActivityForResult. On success it
 * shows a message, returns RESULT_OK and finishes. On failure ErrorConsumer gets a ToastCallback
 * and a callback that hides the loading overlay and restarts the scanner. The request is added to
 * mCompositeDisposable from BaseActivity, and the camera follows onStart and onStop.
 */
package com.ixderio.haifu.haifu.base.component.zbar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.BaseActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.PermissionTool;
import com.ixderio.haifu.haifu.base.modle.cloudspeaker.CloudSpeakerBindingBean;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.ixderio.haifu.haifu.network.RetrofitClient;
import com.ixderio.haifu.haifu.network.callback.SimpleNetCallback;
import com.ixderio.haifu.haifu.network.error.ErrorConsumer;
import com.ixderio.haifu.haifu.network.error.HttpException;
import com.ixderio.haifu.haifu.view.toast.ToastCallback;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import qiu.niorgai.StatusBarCompat;

public class DeviceScanActivity extends BaseActivity implements QRCodeView.Delegate {

    /**
     * Intent extra key shared by start() and onCreate, so the two must keep the same string.
     */
    private static final String QR_ID = "qrId";

    private QRCodeView mQRCodeView;
    private Context context;

    private TextView twInput;
    /**
     * Identifier passed by the caller and sent with every bind request; it is null if the activity
     * was launched without the extra.
     */
    private String mQrCodeId;
    private boolean flashBoolean = true;

    private LinearLayout loadingBack;
    private ImageView loadingImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.centToolbar));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_scan);

        mQrCodeId = getIntent().getStringExtra(QR_ID);

        loadingBack = (LinearLayout) findViewById(R.id.loading_pay);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);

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
        // Tapping alternates the flashlight on and off; flashBoolean records which action comes
        // next.
        ImageView btn_funcotion = (ImageView) findViewById(R.id.btn_funcotion);
        btn_funcotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flashBoolean) {
                    mQRCodeView.openFlashlight();
                    flashBoolean = false;
                } else {
                    mQRCodeView.closeFlashlight();
                    flashBoolean = true;
                }
            }
        });

        // The hint view is made visible here, so the shared layout shows instructions for the
        // device-binding case.
        TextView hintText = (TextView) findViewById(R.id.hintText);
        hintText.setText("扫描条形码或输入设备编号以完成绑定\n条形码在设备底部");
        hintText.setVisibility(View.VISIBLE);

        twInput = (TextView) findViewById(R.id.tw_card_input_number);
        twInput.setText("输入设备号");
        twInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用键盘编辑框
                showTextDialog("输入设备号", 24);
            }
        });
        context = DeviceScanActivity.this;

        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        mQRCodeView.setDelegate(this);
        //安卓6.0以上版本动态获取相机权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // finish() does not stop onCreate, so the camera-usability check below still runs and
            // may show a second toast.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Toast mToast = Toast.makeText(context, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
                finish();
            }
        }
        if (!PermissionTool.isCameraCanUse()) {
            Toast mToast = Toast.makeText(context, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
            finish();
        }
    }

    /**
     * 弹出文本编辑框
     */
    private void showTextDialog(String hitText, int countSize) {
        DialogEditYourself dialogEditYourself = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                // Empty text returns false without calling onScanQRCodeSuccess; any other text is
                // bound exactly like a scanned code.
                String text = editText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return false;
                }
                //下面为回调的文本内容
                onScanQRCodeSuccess(text);
                return true;
            }

            @Override
            public void editStyleYouself(EditText editText) {
                // Plain text input, since device numbers are not restricted to digits here.
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            @Override
            public int countSizeYouself() {
                //下面为最多编辑的字数
                return countSize;
            }
        };
        dialogEditYourself.showTextDialog(hitText);
        dialogEditYourself.setInputShow();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The camera is restarted on each onStart because onStop releases it.
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(250);
    }

    @Override
    public void onScanQRCodeSuccess(String qrCode) {
        // Any non-empty code is sent as is; there is no prefix check like the one the order
        // scanner uses.
        if (!TextUtils.isEmpty(qrCode)) {
            loadingShow();
            // Vibrates as soon as a code is accepted, before the server answers.
            vibrate();
            // Results are observed on the main thread, so both callbacks below can update views
            // and finish the activity directly.
            mCompositeDisposable.add(RetrofitClient.get().bindCloudSpeaker(mQrCodeId, qrCode, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CloudSpeakerBindingBean>() {
                        @Override
                        public void accept(CloudSpeakerBindingBean bindingBean) throws Exception {
                            // Success sets RESULT_OK with an empty intent, which the caller
                            // receives for the requestCode it gave to start().
                            ConstraintUtils.showMessageCenter(context, "绑定成功");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }, new ErrorConsumer(this, new ToastCallback(), new SimpleNetCallback() {
                        @Override
                        public void onRequestFail(HttpException httpException) {
                            // On a failed request the overlay hides and the camera, spotting and
                            // scan rectangle all restart, so the user can try another code.
                            loadingHide();
                            mQRCodeView.startCamera();
                            mQRCodeView.startSpot();
                            mQRCodeView.showScanRect();
                        }
                    })));
        } else {
            // Empty input leaves the overlay untouched and only restarts the scanner.
            mQRCodeView.startCamera();
            mQRCodeView.startSpot();
            mQRCodeView.showScanRect();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("BackScan", "打开相机出错");
    }


    //等待动画
    public void loadingShow() {
        LoadingUtil.loadingShow(this, loadingImageView);
        loadingBack.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        loadingBack.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics resume call, paired with the pause call in onPause.
        MobclickAgent.onResume(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏和导航栏
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Launches the screen for a result; the caller's requestCode comes back with RESULT_OK after a
     * successful bind.
     */
    public static void start(Activity activity, String qrId, int requestCode) {
        Intent intent = new Intent(activity, DeviceScanActivity.class);
        intent.putExtra(QR_ID, qrId);
        activity.startActivityForResult(intent, requestCode);
    }
}
