/*
 * Shows a member's coupons in a vertical list. onCreate reads the member id from the "id" extra
 * (default 0), builds the list and toolbar, then fetches. When a network is available it shows the
 * loading overlay and asks CouponCenterViewModel to fetch coupons on a worker thread. The result
 * comes back to mHandler as a GET_DATA message. The handler hides the overlay and either refills
 * the shared list and refreshes the adapter, or shows the response's error text.
 */
package com.ixderio.haifu.haifu.application.member.membermanage.coupon;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.coupon.MemberCoupon;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityCouponCenterBinding;

import java.util.ArrayList;

public class CouponCenterActivity extends BasicActivity {
    private ActivityCouponCenterBinding mBind;
    private CouponCenterViewModel mViewModel;

    private CouponCenterAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so it is refilled in place; assigning a new
     * list here would leave the adapter showing the old one.
     */
    private ArrayList<MemberCoupon> mShowList;
    private Context mContext;
    private int mId;

    private LinearLayout mLtLoadRefresh;
    private ImageView mLoadingImageView;

    /**
     * Built during activity construction on the main thread, so the no-argument Handler uses the
     * main looper and handleMessage may touch views.
     */
    private  Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The overlay is hidden for any message, before its code is checked, so an unknown
            // message still ends the loading state.
            loadingHide();

            if (msg.what == CouponCenterViewModel.GET_DATA) {
                Response response = (Response) msg.obj;
                processMessage(response);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(CouponCenterActivity.this, R.layout.activity_coupon_center);
        mContext = this;
        mViewModel = new CouponCenterViewModel(mContext);
        Intent intent = getIntent();
        mId = intent.getIntExtra("id", 0);

        // initView has to run before initData, because loadingShow needs the two loading views and
        // processMessage needs mAdapter.
        initView();

        initToolBar();

        initData();
    }

    private void initData() {
        boolean netWorkEnable = InternetUtils.isNetworkConnected(mContext);
        if (netWorkEnable) {
            loadingShow();

            mViewModel.getData(mHandler, mId);
        } else {
            ConstraintUtils.showMessageCenter(mContext, getString(R.string.wangluoweilianjie));
        }
    }

    private void initToolBar() {
        // 设置标题
        mBind.setToolbar(new ToolBar(getString(R.string.hyyhq)));

        Toolbar mToolbar = mBind.toolBar.toolBar;
        if (mToolbar != null) {
            // 设置header, actionbar和UpNavigation
            setSupportActionBar(mToolbar);
            // actionbar返回按钮
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 初始化View
     */
    private void initView(){

        mLoadingImageView = (ImageView) findViewById(R.id.iv_loading);
        mLtLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);

        mShowList = new ArrayList<>();
        mAdapter = new CouponCenterAdapter(mContext, mShowList);
        mBind.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBind.recyclerView.setAdapter(mAdapter);


    }

    private void processMessage(Response response) {
        // A null response is ignored; the handler has already hidden the overlay.
        if (response == null) {
            return;
        }
        if (response.isSuccess()) {
            // Clearing first makes each successful response replace the shown coupons instead of
            // appending to them.
            mShowList.clear();
            // The cast is unchecked; the data is taken to be an ArrayList of MemberCoupon.
            ArrayList<MemberCoupon> list = (ArrayList<MemberCoupon>) response.getData();
            mShowList.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            String msg = response.getErr_msg();
            ConstraintUtils.showMessageCenter(mContext, msg);
        }
    }

    /**
     * 显示加载效果
     */
    public void loadingShow(){
        LoadingUtil.loadingShow(mContext, mLoadingImageView);
        // The container is made visible after the animation is started on its image view.
        mLtLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载效果
     */
    public void loadingHide(){
        // Only the container is hidden here.
        mLtLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * 显示错误信息并隐藏加载效果
     */
    private void setFail(String errorCode) {
        ConstraintUtils.showMessageCenter(mContext, errorCode);

        loadingHide();
    }

}
