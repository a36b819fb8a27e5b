/*
 * Shows a member's consumption records as a paged, refreshable list and opens the detail screen
 * for a tapped order. onCreate binds the layout and builds two view models: a list model that
 * loads pages and a detail model that fetches one order. It also reads the user role from shared
 * preferences, which decides whether the store name can be tapped to change the store filter.
 * Swipe and pull gestures set the list model's page number before asking it for data. A row tap
 * fetches the detail on a worker thread, and the reply returns through mHandler, which hides the
 * loading state and starts the detail activity.
 */
package com.ixderio.haifu.haifu.application.member.record;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.record.viewmodel.MemberRecordDetailViewModel;
import com.ixderio.haifu.haifu.application.member.record.viewmodel.MemberRecordListViewModel;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerDetailBean;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerListSum;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityMemberRecordListBinding;

/**
 * *****************************************************************
 * MemberRecordListActivity.java
 * <p>
 * 会员消费记录
 * <p>
 * *****************************************************************
 */
public class MemberRecordListActivity extends BasicActivity {
    private ActivityMemberRecordListBinding mBind;
    private Context mContext;
    private MemberRecordListViewModel mModel;
    /**
     * Request code matched in onActivityResult; a result carrying it is read as a store choice
     * with storeName and storeId extras.
     */
    public static final Integer REQUEST_CODE = 1001;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    /**
     * Role read from the "type" preference, -1 when unset; only 0 makes the store name a filter
     * control.
     */
    private int mRole;

    private MemberRecordDetailViewModel mDetailViewModel;

    /**
     * Created while the activity is constructed on the main thread, so messages sent from the
     * detail model's worker thread are handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message ends the loading state first, even one with an unknown what code, so
            // indicators do not stay on after a reply.
            loadingHide();
            switch(msg.what) {
                case MemberRecordDetailViewModel.MEMBER_DETAIL_DATA:
                    // obj is the Response set by the worker task; a null one is ignored by
                    // processDetailMessage.
                    processDetailMessage((Response) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = (ActivityMemberRecordListBinding) DataBindingUtil.setContentView(this, R.layout.activity_member_record_list);
        mContext = this;
        mModel = new MemberRecordListViewModel(this, mBind);
        mDetailViewModel = new MemberRecordDetailViewModel(mContext);
        //用户角色
        SharedPreferences sharedPreferences = MyInfoUtils.getInstance(mContext).getMySharedPreferences();
        mRole = sharedPreferences.getInt("type", -1);
        mBind.setSearch(false);
        initView();
        initData();
    }

    private void initView() {
        // Role 0 gets the store name wired to the list model as a click handler. Other roles see
        // the saved store name, or the fallback text, with its compound drawables cleared.
        if (mRole == 0) {
            mBind.tvStorename.setOnClickListener(mModel);
        } else {
            String storeName = MyInfoUtils.getInstance(mContext).getMySharedPreferences().getString("storeName", "未知");
            mBind.tvStorename.setText(storeName);
            mBind.tvStorename.setCompoundDrawables(null, null, null, null);
        }
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page;
        // both are handled in setPullToRefresh.
        mBind.lwOrderlist.setMode(PullToRefreshBase.Mode.BOTH);
        //添加刷新时效果
        mBind.stRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        mBind.stRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        mBind.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh always restarts from page 1; its spinner is stopped again in
                // loadingHide.
                mModel.mPageNumber = 1;
                mBind.stRefreshLayout.setRefreshing(true);
                mModel.getData();
            }
        });
        mBind.iwBack.setOnClickListener(mModel);
        mBind.iwAddview.setOnClickListener(mModel);
        mBind.iwSearchview.setOnClickListener(mModel);
        mBind.twCancel.setOnClickListener(mModel);
        mBind.spinnertime.setOnClickListener(mModel);
        mBind.twOrderStatus.setOnClickListener(mModel);
        mBind.twOrderType.setOnClickListener(mModel);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        setPullToRefresh();
    }

    private void setPullToRefresh() {
        mBind.lwOrderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                final ConsumerListSum item = (ConsumerListSum) parent.getItemAtPosition(position);
                // A row whose item has no bean starts no request; otherwise the order number is
                // sent tagged MEMBER_DETAIL_DATA so mHandler routes the reply.
                if (item.getBean() != null)
                    mDetailViewModel.getDetail(mHandler, item.getBean().getOrderNumber(), MemberRecordDetailViewModel.MEMBER_DETAIL_DATA);
            }
        });

        mBind.lwOrderlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mModel.mPageNumber = 1;
                mModel.getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up increments the page before loading, e.g. page 2 becomes 3; pull-down
                // resets it to 1.
                mModel.mPageNumber++;
                mModel.getData();
            }
        });
    }


    private void processDetailMessage(Response response) {
        if (response != null) {
            // Only a successful response with a non-null bean opens the detail screen. A failure
            // shows err_msg, and a success without data does nothing.
            if (response.isSuccess()) {
                ConsumerDetailBean bean = (ConsumerDetailBean) response.getData();
                if (bean != null) {
                    Intent intent = new Intent(mContext, MemberRecordDetailActivity.class);
                    // Only the order number is passed on, not the fetched bean.
                    intent.putExtra("orderNumber", bean.getOrderNumber());//订单号
                    startActivity(intent);
                }
            } else {
                ConstraintUtils.showMessageCenter(mContext, response.getErr_msg());
            }
        }
    }


    private void initData() {
        SharedPreferences sharedPreferences = MyInfoUtils.getInstance(mContext).getMySharedPreferences();
        // Same role check as mRole: role 0 restores the last chosen store name and id (-1 when
        // none) into the model before the first load, so the first page uses that filter.
        if (sharedPreferences.getInt("type", -1) == 0) {
            String selectName = sharedPreferences.getString("storeNameSelect", "全部门店");
            mBind.tvStorename.setText(StringUtils.setTextLenth(selectName, 10));
            int selectId = sharedPreferences.getInt("storeIdSelect", -1);
            mModel.setStoreId(selectId);
        }
        mModel.getData();
    }

    /**
     * 选择店铺回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent, e.g. the picker closed without a choice, leaves the filter
        // and the list unchanged.
        if (data == null) {
            return;
        }
        // A new store resets the filter; the list is then reloaded from page 1.
        if (requestCode == REQUEST_CODE) {
            String selectStore = data.getStringExtra("storeName");
            mBind.tvStorename.setText(StringUtils.setTextLenth(selectStore, 10));
            // -1 is used when the extra is missing.
            int storeId = data.getIntExtra("storeId", -1);
            mModel.setStoreId(storeId);
            mModel.mPageNumber = 1;
            mModel.getData();
        }

    }

    /**
     * 停止加载
     */

    public void loadingHide() {
        // Ends every loading indicator at once (overlay, pull list and swipe layout), so whichever
        // one started the load is stopped.
        ltLoadRefresh.setVisibility(View.GONE);
        mBind.lwOrderlist.onRefreshComplete();
        mBind.stRefreshLayout.setRefreshing(false);
        mModel.isSearching = true;
    }

    /**
     * 开始加载
     */
    public void loadingShow() {
        // Starts the loading image through LoadingUtil and shows the overlay that loadingHide
        // later hides.
        LoadingUtil.loadingShow(mContext, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }
}
