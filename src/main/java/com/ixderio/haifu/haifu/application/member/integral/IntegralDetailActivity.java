/*
 * Shows the details of one points record whose id comes from the launching intent. getData fetches
 * the record on a new thread, stores the Response in a field and signals the handler. The handler
 * clears every loading indicator before showMessage binds the result or shows the failure layout.
 * The first load shows a full-screen loading layout, while a pull on the refresh layout reloads
 * without it. With no network the failure layout is shown at once and no request is made.
 */
package com.ixderio.haifu.haifu.application.member.integral;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.shop.Integral;
import com.ixderio.haifu.haifu.base.modle.member.shop.ScoreInfoBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralDetailBinding;

public class IntegralDetailActivity extends BasicActivity {
    private static final int GET_DATA = 102;
    /**
     * Defaults to -1 when the intent has no "id" extra; that value is still sent to the service.
     */
    private int id;
    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The refresh layout is hidden first; a failed load shows it again through setFail, so
            // this order leaves it visible only after a failure.
            bind.stRefreshLayout.setVisibility(View.GONE);
            hideAllLoad();
            switch (msg.what) {
                case GET_DATA:
                    showMessage(response);
                    break;
            }
        }
    };

    private ActivityIntegralDetailBinding bind;
    private Context context;
    private MemberService service;
    /**
     * Written by the worker thread and read by the handler after the empty signal, which carries
     * no data of its own.
     */
    private Response response;
    private Integral integral;
    private ImageView loadingImageView;//加载动画
    private LinearLayout ltLoadRefresh;//加载失败刷新布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_integral_detail);
        id = getIntent().getIntExtra("id" , -1);
        context = this;
        service = new MemberService(context);

        bind.stRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        bind.stRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        bind.stRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        bind.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes false so the full-screen loading layout stays hidden
                // while the swipe spinner runs.
                getData(false);//下拉刷新
            }
        });

        initView();
        initEvent();
        getData(true);
    }

    /**
     * 获取积分详情
     */
    private void getData(final boolean status) {
        if (status) {
            loadingShow();//加载
        } else {
            loadingHide();
        }
        // No thread is started when offline; setFail shows the message and stops both indicators.
        if (!InternetUtils.isNetworkConnected(context)) {
            setFail("网络未连接");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    response = service.searchScoreDetail(id , ScoreInfoBean.class);//搜索
                    handler.sendEmptyMessage(GET_DATA);
                }
            }).start();
        }
    }

    /**
     * 展示详情
     */
    private void showMessage(Response response) {
        // A null or unsuccessful response shows the retry layout with an error message.
        if (response != null) {
            if (response.isSuccess()) {
                ScoreInfoBean data = (ScoreInfoBean) response.getData();
                // A successful response with no data or no score info binds nothing and shows no
                // failure message.
                if (data != null) {
                    integral = data.getScoreInfo();
                    if (integral != null) {
                        bind.setIntegral(integral);
                        // createTime is parsed with Long.valueOf, so it must be a decimal number
                        // string or a NumberFormatException is thrown on the main thread.
                        if (integral.getCreateTime() != null) {
                            bind.setTime(StringUtils.getTimeForString(Long.valueOf(integral.getCreateTime())));
                        }
                    }
                }
            } else {
                // The server message is both toasted and placed in the failure layout.
                ConstraintUtils.showMessageCenter(context, response.getErr_msg());
                setFail(response.getErr_msg());
            }
        } else {
            setFail("加载失败");
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        String title = getResources().getString(R.string.积分详情);
        ToolBar toolBar = new ToolBar(title);
        bind.setToolbar(toolBar);
        Toolbar toolbar = bind.toolBar.toolBar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
    }

    private void initEvent() {

    }

    /**
     * Starts the loading animation and shows ltLoadRefresh, which acts here as the loading overlay
     * that loadingHide removes.
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(context, loadingImageView);//开启动画
        ltLoadRefresh.setVisibility(View.VISIBLE);//显示

    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * 设置为失败
     *
     * @param message
     */
    private void setFail(String message) {
        // stRefreshLayout holds the failure text, so making it visible lets the user pull to
        // retry.
        bind.stRefreshLayout.setVisibility(View.VISIBLE);
        bind.tvLoadfail.setText(message);
        hideAllLoad();
    }

    /**
     * 隐藏所有加载和刷新控件
     */
    private void hideAllLoad() {
        // Stops the swipe spinner and hides the loading layout, covering both ways getData may
        // have been started.
        bind.stRefreshLayout.setRefreshing(false);
        loadingHide();
    }

}
