/*
 * Shows the QR codes of one store and returns the one the user taps to the activity that opened
 * it. onCreate finds the views, then reads the token and account type from saved preferences and
 * the storeId extra, and creates QRCodeListServices with this activity's handler to ask for the
 * list. The handler turns message codes into either a filled list (code 5) or the failure panel
 * (codes 3, 6 and 7). It hides the loading overlay after any message. Tapping a row puts that
 * code's id and name into a result intent and finishes the screen.
 */
package com.ixderio.haifu.haifu.application.qrcode.qrcodelist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.QRCode;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.util.ArrayList;

public class SelectQRCodeListActivity extends BasicActivity {
    private ListView listView;
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    private LinearLayout linearLoadFail;
    private TextView twLoadFail;
    /**
     * Result code sent back with the chosen QR code; the caller has to check for this value rather
     * than RESULT_OK.
     */
    private static final int RESULT_REALNAME_CODE =  1002;

    /**
     * Created while the activity is being constructed, so it is bound to that thread's looper and
     * its messages run there, where touching views is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // Code 3 carries no payload, so a fixed network-error text is shown; codes 6
                    // and 7 pass their own message object instead.
                    getDataFail("网络异常");
                    break;
                case 5:
                    getEmployeeMessageSuccess(msg);
                    break;
                case 6:
                    getDataFail(msg.obj);
                    break;
                case 7:
                    getDataFail(msg.obj);
                    break;
            }
            // Runs after every message, including codes with no case, so the overlay is removed
            // whatever the outcome.
            loadingHide();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_qrcode_list);
        initView();
        getQRCodeEmployee();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.list_storeitem);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadFail =  (TextView) findViewById(R.id.tw_loadfail);
        // The failure panel starts invisible but still takes its space; only getDataFail makes it
        // visible.
        linearLoadFail.setVisibility(View.INVISIBLE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView title = (TextView) findViewById(R.id.toolbar_title);


        if (toolbar != null) {
            setSupportActionBar(toolbar);
            title.setText("选择门店二维码");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectQRCodeListActivity.this.finish();
                }
            });
        }
    }

    private void getQRCodeEmployee()
    {
        loadingShow();
        // Missing preferences fall back to an empty token and type -1, and both are passed on
        // unchanged.
        String token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "");
        Integer type = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        String storeId = getIntent().getStringExtra("storeId");
        QRCodeListServices service = new QRCodeListServices(handler, token, type.intValue());

        // Without a storeId extra no request is sent, so the handler receives no message from this
        // call.
        if(storeId != null) {
            service.getSelectQRCodeList(storeId);
        }
    }

    private void getEmployeeMessageSuccess(Message msg) {
        // Unchecked cast: a code 5 message must carry an ArrayList of QRCode.
        ArrayList<QRCode> list = (ArrayList<QRCode>)msg.obj;

        SelectQRCodeAdapter storeItemAdapter = new SelectQRCodeAdapter(this, list);
        listView.setAdapter(storeItemAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemAtPosition reads through the adapter, so the tapped row index maps
                // straight to its QRCode entry.
                QRCode qrCode = (QRCode)adapterView.getItemAtPosition(i);
                Integer qrCodeId = qrCode.getId();
                String qrCodeName = qrCode.getQrcodeName();
                Intent intent = new Intent();
                intent.putExtra("qrcodeId", qrCodeId);
                intent.putExtra("qrcodeName", qrCodeName);

                SelectQRCodeListActivity.this.setResult(RESULT_REALNAME_CODE, intent);
                SelectQRCodeListActivity.this.finish();
            }
        });
    }

    private void getDataFail(Object message) {
        linearLoadFail.setVisibility(View.VISIBLE);
        // The message must be non-null, because toString is called on it directly.
        twLoadFail.setText(message.toString());
    }

    public void loadingShow() {
        LoadingUtil.loadingShow(this, loadingImageView);
        // The spinner animation is started before the overlay that contains it is made visible.
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }
}
