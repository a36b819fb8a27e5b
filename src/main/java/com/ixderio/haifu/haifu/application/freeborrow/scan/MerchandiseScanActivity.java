/*
 * Runs a camera QR scanner for scenic orders. A code reaches onScanQRCodeSuccess in one of three
 * ways: the scan view's delegate callback, decoding an image picked from the album after a storage
 * permission check, or text typed into the dialog. Each path vibrates and opens
 * ScenicScanResultActivity with the text as "orderNum", and this screen closes when that one
 * returns RESULT_OK. The camera starts in onResume and stops in onPause, and
 * MerchandiseScanActivityPermissionsDispatcher routes permission answers back to readQrcode,
 * startCamera, failRead or neverAskRead.
 */
package com.ixderio.haifu.haifu.application.freeborrow.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.card.carddetail.CardDetailActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.GetAlbumImageUrl;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MerchandiseScanActivity extends BasicActivity implements QRCodeView.Delegate {

    private static final String TAG = MerchandiseScanActivity.class.getSimpleName();
    private static final int REQUEST_ALBUM_CODE = 1100;
    private QRCodeView mQRCodeView;
    private MerchandiseScanActivity context;
    private TextView twInput;
    private String cardNumber;
    private String countMoney;
    private String token;
    private int payType = -1;
    private LinearLayout loadingPay;
    private ImageView loadingImageView;
    private String code;
    private int role;
    private SharedPreferences mySharedPreferences;

    /**
     * Message code 2 carries a JSONObject for obtainDataSuccess. Code 3 carries a hint string that
     * is shown before scanning restarts. Other codes are ignored.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // 成功获取数据
                    obtainDataSuccess(msg);
                    break;
                case 3:// 更新界面
                    String hintString = (String) msg.obj;
                    if (hintString != null) {
                        ConstraintUtils.showMessageCenter(context, hintString);
                        // Restarts the camera, recognition and scan frame so the user can try
                        // again after the hint; a null hint skips all of this.
                        mQRCodeView.startCamera();
                        mQRCodeView.startSpot();
                        mQRCodeView.showScanRect();
                    }
                    break;

            }
        }
    };

    /**
     * Shows the loading overlay and halts recognition, then reads canConsume. Only the value 0
     * opens CardDetailActivity with the current code and closes this screen. Any other value, or a
     * missing field whose JSONException is caught, leaves the overlay showing and recognition
     * stopped.
     */
    private void obtainDataSuccess(Message msg) {
        setVisible();
        mQRCodeView.stopSpotAndHiddenRect();
        JSONObject jsonObject = (JSONObject) msg.obj;
        try {
            int canConsume = jsonObject.getInt("canConsume");
            if (canConsume == 0) {
                Intent intent = new Intent(context, CardDetailActivity.class);
                intent.putExtra("cardNumber", code);
                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        this.context = this;
        setContentView(R.layout.activity_card_scan);
        // Stored user type, or -1 when none is saved.
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        loadingPay = findViewById(R.id.loading_pay);
        loadingImageView = findViewById(R.id.iv_loading);
        // The loading overlay starts hidden; only setVisible shows it again.
        setInvisible();
        mQRCodeView = findViewById(R.id.zbarview);
        mQRCodeView.setDelegate(this);
        Toolbar toolB = findViewById(R.id.toolbar_back_w);
        ImageView toolar_function = findViewById(R.id.btn_funcotion);
        toolar_function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flashBoolean is true while the light is off, so the first tap turns it on and
                // each later tap flips it.
                if (flashBoolean) {
                    mQRCodeView.openFlashlight(); // 打开闪光灯
                    flashBoolean = false;
                } else {
                    mQRCodeView.closeFlashlight(); // 关闭闪光灯
                    flashBoolean = true;
                }
            }
        });
        if (toolB != null) {
            setSupportActionBar(toolB);
            toolB.setBackgroundColor(getResources().getColor(R.color.noneColor));
            toolB.setNavigationIcon(R.mipmap.icon_return_white);
            toolB.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        innitBase();
    }

    /**
     * Kept distinct from REQUEST_ALBUM_CODE (1100) so onActivityResult can tell the result screen
     * apart from the album picker.
     */
    private static final int REQUEST_ADD_STORE = 10002;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled album pick returns null data and is ignored; a picked image goes through the
        // storage permission check before it is decoded.
        if (requestCode == REQUEST_ALBUM_CODE && data != null) {
            MerchandiseScanActivityPermissionsDispatcher.readQrcodeWithCheck(this, data);
        } else if (requestCode == REQUEST_ADD_STORE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission(value = {Manifest.permission.READ_EXTERNAL_STORAGE})
    public void readQrcode(Intent data) {
        String path = GetAlbumImageUrl.getPath(this, data.getData());
        ZBarReader rQrCode = new ZBarReader();
        String resultString = rQrCode.scanningImage(path);
        if (!TextUtils.isEmpty(resultString)) {
            onScanQRCodeSuccess(resultString);
        } else {
            ConstraintUtils.showMessageCenter(this, getString(R.string.wsbdew));
        }
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void failRead() {
        Toast.makeText(this, "软件没有读权限，请授予软件必要权限", Toast.LENGTH_LONG).show();
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void neverAskRead() {
        // Called when the user has blocked further prompts; shows the same toast as failRead.
        Toast.makeText(this, "软件没有读权限，请授予软件必要权限", Toast.LENGTH_LONG).show();
    }


    /**
     * 弹出基础文本Dialog
     */
    private void showTextDialog(String title, final int size) {
        // Returning false on empty text keeps the dialog open. Returning true closes it after the
        // entry is stored and forwarded to onScanQRCodeSuccess.
        DialogEditYourself builder = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                String message = editText.getText().toString();
                if (TextUtils.isEmpty(message)) {
                    return false;
                }
                cardNumber = message;
                onScanQRCodeSuccess(cardNumber);
                return true;  //////关闭dialog
            }

            @Override
            public void editStyleYouself(EditText mEdit) {
                // Digits-only keyboard; countSizeYouself hands the dialog the size passed to
                // showTextDialog.
                mEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public int countSizeYouself() {
                return size;
            }
        };
        builder.showTextDialog(title);
        builder.setInputShow();
    }

    private boolean flashBoolean = true;

    private void setInvisible() {
        loadingPay.setVisibility(View.GONE);
    }

    private void setVisible() {
        LoadingUtil.loadingShow(this, loadingImageView);
        loadingPay.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化数据
     */
    private void innitBase() {
        twInput = findViewById(R.id.tw_card_input_number);
        twInput.setText(R.string.cxczxq);
        // Tapping the hint text opens the system picker for any image type, and the choice comes
        // back under REQUEST_ALBUM_CODE.
        twInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开相册选择图片
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, REQUEST_ALBUM_CODE);
            }
        });
        countMoney = getIntent().getStringExtra("money");
        mySharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        // The default is the text "null", so both a missing token and a stored "null" show the
        // expiry toast and close the screen. finish() does not return here, so onCreate still runs
        // to its end.
        token = mySharedPreferences.getString("token", "null");
        if ("null".equals(token)) {
            Toast.makeText(this, "登陆过期", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    @Override
    protected void onPause() {
        // Frees the camera whenever the screen leaves the foreground; onResume opens it again.
        mQRCodeView.stopCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 100 ms as feedback that a code was read.
        vibrator.vibrate(100);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        Log.i("test", "result:" + result);
        Intent intent = new Intent(this, ScenicScanResultActivity.class);
        intent.putExtra("orderNum", result);
        // Started for a result, so onActivityResult can close this scanner once the result screen
        // reports RESULT_OK.
        startActivityForResult(intent, REQUEST_ADD_STORE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
        mQRCodeView.showScanRect();
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure is only logged; the user sees no message.
        Log.e(TAG, "打开相机出错");
    }


    /**
     * Needs camera permission. The dispatcher's startCameraWithCheck calls it directly when the
     * permission is already held, or after the user grants it.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void startCamera() {
        mQRCodeView.startCamera();
        mQRCodeView.startSpot(); // 开始识别
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passes the answer on so the dispatcher can match request codes 1 and 2 to their
        // callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        MerchandiseScanActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
