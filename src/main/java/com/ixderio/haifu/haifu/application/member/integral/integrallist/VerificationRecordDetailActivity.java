/*
 * Loads one verification record by the id passed in the Intent and binds it to the layout.
 * onCreate sets up the toolbar and pull-to-refresh, then calls getData(true). getData checks the
 * network, runs the service call on MyThreadPool and posts the Response to mHandler. The handler
 * hides loading and passes the Response to showMessage on the main thread. The SwipeRefreshLayout
 * is shown only after a failure, carrying the error text, so the user can pull it to retry with
 * getData(false).
 */
package com.ixderio.haifu.haifu.application.member.integral.integrallist;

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
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.verificationrecord.VerificationDetailBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityVerificationRecordDetailBinding;

/**
 * 核销详情：由核销记录列表传入记录 id
 */
public class VerificationRecordDetailActivity extends BasicActivity {
    /**
     * Message what code for a finished detail request; only messages with this code reach
     * showMessage.
     */
    private static final int GET_DATA = 102;
    private ActivityVerificationRecordDetailBinding mBind;
    private Context mContext;
    private MemberService mService;
    private MyThreadPool mPool;
    /**
     * Stays -1 when the Intent has no "id" extra, and that -1 is still sent to the service.
     */
    private long mId;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;

    /**
     * Created during construction on the main thread, so messages from the worker are handled
     * there. loadingHide runs first for every message, whatever its what code.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingHide();
            if (msg.what == GET_DATA) {
                showMessage((Response) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_verification_record_detail);
        mContext = this;
        mService = new MemberService(mContext);
        mPool = new MyThreadPool();
        mId = getIntent().getLongExtra("id", -1);
        mBind.setToolbar(new ToolBar(getString(R.string.hexiaoxiangqing)));
        Toolbar toolbar = mBind.toolBar.toolBar;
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
        // The same color is given for all four slots, so the refresh spinner keeps one color
        // instead of cycling.
        mBind.stRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        mBind.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull already shows the refresh spinner, so the loading overlay is not shown
                // again.
                getData(false);
            }
        });
        getData(true);
    }

    private void getData(boolean showLoading) {
        // When offline, no request is started and the failure view with its text appears right
        // away.
        if (!InternetUtils.isNetworkConnected(mContext)) {
            setFail(getString(R.string.wangluoweilianjie));
            return;
        }
        if (showLoading) {
            loadingShow();
        }
        mPool.submit(new Runnable() {
            @Override
            public void run() {
                // The bean class passed here is what lets showMessage cast getData() to
                // VerificationDetailBean.
                Response response = mService.getVerificationRecordDetail(VerificationDetailBean.class, mId);
                Message message = Message.obtain();
                message.what = GET_DATA;
                message.obj = response;
                mHandler.sendMessage(message);
            }
        });
    }

    private void showMessage(Response response) {
        // A null response leaves the screen as it was; loading was already hidden by the handler.
        if (response == null) {
            return;
        }
        if (response.isSuccess()) {
            // Success hides the failure view, and data binding fills the layout from the bean.
            mBind.stRefreshLayout.setVisibility(View.GONE);
            mBind.setDetail((VerificationDetailBean) response.getData());
        } else {
            setFail(response.getErr_msg());
        }
    }

    private void setFail(String message) {
        ConstraintUtils.showMessageCenter(mContext, message);
        // The failure view is made visible so the user can pull it to request the data again.
        mBind.stRefreshLayout.setVisibility(View.VISIBLE);
        mBind.tvLoadfail.setText(message);
        // Needed for the offline path, where no message ever reaches the handler to hide loading.
        loadingHide();
    }

    public void loadingShow() {
        LoadingUtil.loadingShow(mContext, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
        // Also stops the spinner started by a pull, which the overlay alone would not stop.
        mBind.stRefreshLayout.setRefreshing(false);
    }
}
