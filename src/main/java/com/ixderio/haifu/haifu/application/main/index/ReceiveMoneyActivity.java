/*
 * Shows an amount received in the "money" intent extra and lets the user collect it through either
 * the PayCode screen, which also gets the stored token, or the ReceiveMoneyScanActivity scan
 * screen. Both buttons forward the same amount text unchanged, and the toolbar's navigation button
 * closes the screen.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.pay.PayCode;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.zbar.ReceiveMoneyScanActivity;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityReceiveMoneyBinding;

public class ReceiveMoneyActivity extends BasicActivity implements View.OnClickListener {
    private ActivityReceiveMoneyBinding bind;
    private String money;

    private String token;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       bind= DataBindingUtil.setContentView(this, R.layout.activity_receive_money);
        // The amount arrives as text and is shown and forwarded as is; nothing here checks it.
        money = getIntent().getStringExtra("money");
        token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "null");
        // context must be set before any click, because both launch methods build their intents
        // from it.
        context=this;
        initView();
        initToolBar();
        initEvent();
    }

    private void initView() {
        bind.twMoney.setText(money);
        bind.twReceiveMoneyCard.setOnClickListener(this);
        bind.twScanMoney.setOnClickListener(this);
    }

    private void initToolBar() {
        bind.setToolbar(new ToolBar(getResources().getString(R.string.dingdanqueren)));
        Toolbar toolbar = bind.toolBar.toolBar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    private void initEvent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // tw_receive_money_card leads to PayCode, and tw_scan_money leads to the scan screen.
            case R.id.tw_receive_money_card:

                getScanCode();
                break;
            case R.id.tw_scan_money:

                scanCodeAndReceiveMoney();
                break;
        }

    }
    public void scanCodeAndReceiveMoney() {
        Intent intent = new Intent(context, ReceiveMoneyScanActivity.class);
        intent.putExtra("money", money);// 收款金额
        startActivity(intent);
    }
    private void getScanCode() {

            Intent intent = new Intent(context, PayCode.class);
            // Only the amount and token are sent here, with no member id.
            intent.putExtra("countMoney",money);// 收款金额
            intent.putExtra("token", token);
            startActivity(intent);

    }
}
