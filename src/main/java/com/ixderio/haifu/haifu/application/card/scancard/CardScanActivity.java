/*
 * Reads a card code from the ZBar camera scanner or from a numeric dialog and looks it up through
 * CardService.searchCard. Replies come back as messages on handler1. Code 2 carries the server
 * data: when its canConsume is 0, the screen opens CardDetailActivity for that code and closes.
 * Code 3 carries an error text, which is shown before scanning restarts. The camera is started in
 * onStart, stopped in onStop and released in onDestroy, and a missing login token closes the
 * screen during setup.
 */
package com.ixderio.haifu.haifu.application.card.scancard;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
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
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.card.carddetail.CardDetailActivity;
import com.ixderio.haifu.haifu.application.card.service.CardService;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;

/**
 * 二維碼掃描
 */
public class CardScanActivity extends BasicActivity implements QRCodeView.Delegate {
    private static final String TAG = CardScanActivity.class.getSimpleName();
    /**
     * Created in onCreate as a ZBarView with this activity as its delegate, so decoded codes
     * arrive in onScanQRCodeSuccess.
     */
    private QRCodeView mQRCodeView;

    /**
     * Holds this activity so the handler and listeners can start intents and show messages.
     */
    private CardScanActivity context;
    private SharedPreferences mySharedPreferences;
    /**
     * Read in innitBase with the string "null" as the default, which is what the login check
     * compares against.
     */
    private String token;
    /**
     * Taken from the "type" preference with -1 as default and passed to CardService, whose
     * constructor sets its URLs only for 0, 1 or 2.
     */
    private int role;
    private LinearLayout loadingPay;
    private ImageView loadingImageView;
    private TextView twInput;
    private int payType = -1;
    /**
     * Receives CardService results. Only codes 2 and 3 are handled, so other codes such as 6 or 7
     * are ignored here.
     */
    private Handler handler1 = new Handler() {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 2:
                    obtainDataSuccess(message);
                    break;
                case 3:
                    // Code 3 carries a text from a network failure or the server's err_msg. After
                    // showing it, camera, detection and frame are restarted, because a successful
                    // lookup stops detection.
                    String obj = (String) message.obj;
                    if (obj != null) {
                        ConstraintUtils.showMessageCenter(context, obj);
                        mQRCodeView.startCamera();
                        mQRCodeView.startSpot();
                        mQRCodeView.showScanRect();
                    }
                    break;

            }
        }
    };
    /**
     * Shows the loading overlay and stops detection before reading canConsume. Only the value 0
     * leads to CardDetailActivity. With any other value, or if the key is missing (the
     * JSONException is caught with no action), the overlay stays and scanning stays stopped.
     */
    private void obtainDataSuccess(Message message) {
        setVisible();
        mQRCodeView.stopSpotAndHiddenRect();
        JSONObject obj = (JSONObject) message.obj;
        try {
            int canConsume = obj.getInt("canConsume");
            if (canConsume == 0) {

                Intent intent = new Intent(context, CardDetailActivity.class);
                // Passes code, the last value sent to searchCard, so typed and scanned numbers are
                // handled the same way.
                intent.putExtra("cardNumber",code);
                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {

        }
    }
    /**
     * Last code looked up. It is written by onScanQRCodeSuccess and read when the reply arrives.
     */
    private String code;
    private String cardNumber;
    private String countMoney;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.activity_card_scan);
        this.role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        loadingPay = (LinearLayout) findViewById(R.id.loading_pay);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        // The loading overlay starts hidden and appears only once a lookup reply is handled.
        setInvisible();
        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        mQRCodeView.setDelegate(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        ImageView btnFlush = (ImageView) findViewById(R.id.btn_funcotion);
        // flashBoolean true means the light is off, so the first tap opens it and the next tap
        // closes it.
        btnFlush.setOnClickListener(new View.OnClickListener() {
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

       
        // Runs last, and it may call finish when no token is stored.
        innitBase();
    }

    /**
     * 输入卡券号，字符在12位以内，阿拉伯数字
     * @param title
     * @param size
     */
    private void showTextDialog(String title,int size) {
        // A typed number goes through onScanQRCodeSuccess like a scan, so it also vibrates and
        // starts a search. Empty input returns false before anything is stored.
        DialogEditYourself dialogEditYourself = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                String s = editText.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    return false;
                }
                cardNumber = s;
                onScanQRCodeSuccess(cardNumber);
                return true;
            }

            @Override
            public void editStyleYouself(EditText editText) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);//设置输入类型为数字

            }

            @Override
            public int countSizeYouself() {
                return size;
            }
        };
        dialogEditYourself.showTextDialog(title);
        dialogEditYourself.setInputShow();
    }

    private void setInvisible() {
        loadingPay.setVisibility(View.GONE);
    }

    /**
     * Starts the loading animation on the image before making the overlay visible.
     */
    private void setVisible() {
        LoadingUtil.loadingShow(this, loadingImageView);
        loadingPay.setVisibility(View.VISIBLE);
    }

    private void innitBase() {
        twInput = (TextView) findViewById(R.id.tw_card_input_number);
        twInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTextDialog("输入卡券号",12);
            }
        });
        countMoney = getIntent().getStringExtra("money");
        mySharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        token = mySharedPreferences.getString("token", "null");
        // The token is compared with the same "null" string used as the preference default, which
        // marks a missing login.
        if ("null".equals(token)) {
            Toast.makeText(this, "登陆过期", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Together with onStop this keeps the camera active only while the screen is visible. The
        // same three calls reopen scanning after an error.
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
        vibrator.vibrate(100);
    }

    //扫描结果
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        result.substring(0, 1);

        if(result !=null){
            // Each lookup builds a new CardService with the current token and role. The reply goes
            // to handler1.
            code  = result;
            new CardService(handler1,token,role,this).searchCard(code);
        }

        // Vibrates for every result, including numbers typed in the dialog.
        vibrate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On API 19 and later the status and navigation bars are made translucent each time the
        // screen resumes.
        if (Build.VERSION.SDK_INT>=19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void startCamera() {
        // Unlike onStart, this does not call showScanRect.
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
    }

    /**
     * Starts true, meaning the flashlight is treated as off.
     */
    private boolean flashBoolean = true;
}
