/*
 * Shows the deposit-free rental management menu. Four item views and the back text all route to
 * the single onClick, which opens merchandise management, store settings, order management or the
 * scan screen, or finishes. On API 17 and below the header image height is set by hand after
 * layout, and the status bar is switched to dark mode on every resume.
 */
package com.ixderio.haifu.haifu.application.freeborrow;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.freeborrow.merchandisemanage.MerchandiseManageActivity;
import com.ixderio.haifu.haifu.application.freeborrow.order.ScenicOrderManageActivity;
import com.ixderio.haifu.haifu.application.freeborrow.scan.MerchandiseScanActivity;
import com.ixderio.haifu.haifu.application.freeborrow.storesetting.StoreSettingActivity;
import com.ixderio.haifu.haifu.base.component.utils.MeasureUtils;
import com.ixderio.haifu.haifu.base.component.utils.StatusBarUtil;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityFreeborrowManageBinding;

/**
 * 免押租借管理界面
 */

public class FreeBorrowManageActivity extends BasicActivity implements View.OnClickListener {

    ActivityFreeborrowManageBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must be assigned before the listeners are set, because they are attached to its
        // views.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_freeborrow_manage);

        bind.item0.setOnClickListener(this);
        bind.item1.setOnClickListener(this);
        bind.item2.setOnClickListener(this);
        bind.item3.setOnClickListener(this);
        bind.tvBack.setOnClickListener(this);

        fixImageView();
    }

    private void fixImageView() {
        // Only API 17 and lower get the manual height; newer versions keep the height from the
        // layout.
        if (android.os.Build.VERSION.SDK_INT <= 17) {
            // Posted so that it runs after the view has been attached and laid out, when its
            // layout params exist.
            bind.ivHeader.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = bind.ivHeader.getLayoutParams();
                    // Keeps the 1498:798 ratio of the header. Multiplying before dividing keeps
                    // integer precision: a width of 1080 gives 1080 * 798 / 1498 = 575.
                    layoutParams.height = 798 * MeasureUtils.getActivityWidth(FreeBorrowManageActivity.this) / 1498;
                    bind.ivHeader.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the dark status bar comes back after returning from the
        // child screens.
        StatusBarUtil.statusBarBlackMode(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.item0:
                startActivity(new Intent(this, MerchandiseManageActivity.class));
                break;
            case R.id.item1:
                startActivity(new Intent(this, StoreSettingActivity.class));
                break;
            case R.id.item2:
                startActivity(new Intent(this, ScenicOrderManageActivity.class));
                break;
            case R.id.item3:
                startActivity(new Intent(this, MerchandiseScanActivity.class));
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
