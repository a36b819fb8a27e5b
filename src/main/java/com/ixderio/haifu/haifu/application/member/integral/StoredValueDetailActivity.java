/*
 * Loads and shows the detail of one stored-value record, whose id comes from the launching
 * intent's "id" extra. The request runs on a plain background thread that stores its result in the
 * shared response field and then posts GET_DATA to a main-thread Handler. That handler hides every
 * loading indicator and binds the result. A swipe on the refresh layout repeats the request
 * without the full-screen loading overlay. With no network the request is skipped and the layout
 * shows a failure message instead.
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
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredDatail;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredDatailBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityValueDetailBinding;

public class StoredValueDetailActivity extends BasicActivity {


    private static final int GET_DATA = 102;
    private ActivityValueDetailBinding bind;
    private Response response;
    private Context context;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    private int id;
    private MemberService service;
    private StoredDatailBean bean;
    /**
     * Created in a field initializer, so it is tied to the thread that builds the activity, the
     * main thread, which lets handleMessage touch views.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply hides the failure panel and both loading indicators first, whether or
            // not the request succeeded.
            bind.stRefreshLayout.setVisibility(View.GONE);
            hideAllLoad();
            switch (msg.what){
                case GET_DATA:
                    showMessage(response);
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind= DataBindingUtil.setContentView(this,R.layout.activity_value_detail);
        // -1 marks a missing extra and is passed to the service unchanged.
        id = getIntent().getIntExtra("id", -1);
        context = this;
        service=new MemberService(context);
        bind.stRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        bind.stRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        bind.stRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        bind.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(false);
            }
        });
        // initView must run before getData(true), because loadingShow uses the loading views that
        // initView looks up.
        initView();
        initEvent();
        getData(true);
    }

    private void initEvent() {
    }

    private void getData(boolean isLoading) {
        // true shows the centred loading overlay for the first load; false, used by
        // pull-to-refresh, hides it because the swipe spinner already shows progress.
        if(isLoading)
            loadingShow();
        else
            loadingHide();
     if(!InternetUtils.isNetworkConnected(context)){
         setFail("网络未连接");
     }
        else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The result goes into the response field rather than the message, so
                    // handleMessage reads whatever the most recent thread wrote there.
                    response=service.searchStoredDetail(id,StoredDatail.class);
                    handler.sendEmptyMessage(GET_DATA);
                }
            }).start();
        }
    }
    private void showMessage(Response response) {

     // A null response leaves the screen unchanged, with loading already hidden by the handler.
     if(response==null)return;
        if(response.isSuccess()){
            StoredDatail detail= (StoredDatail) response.getData();
            bean = detail.getMemberStoredInfo();
            if(bean!=null){
                bind.setDetail(bean);
                // The time is formatted and bound only when the record has a date, so a missing
                // date is never passed to the formatter.
                if(bean.getDateTime()!=null)
                bind.setTime(StringUtils.getTimeForString(bean.getDateTime()));
            }
        }
        else {
            ConstraintUtils.showMessageCenter(context,response.getErr_msg());
        }
    }

    private void initView() {
        bind.setToolbar(new ToolBar(getResources().getString(R.string.czxq)));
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
        loadingImageView=(ImageView) this.findViewById(R.id.iv_loading);
        ltLoadRefresh= (LinearLayout) this.findViewById(R.id.lt_load_refresh);
    }

    /**
     * 显示加载
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(context,loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }


    /**
     * 隐藏加载
     */
    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    private void setFail(String s) {
        // The refresh layout doubles as the failure panel: it is made visible with the message
        // here, and the handler hides it again on the next reply.
        this.bind.stRefreshLayout.setVisibility(View.VISIBLE);
        this.bind.tvLoadfail.setText(s);
        hideAllLoad();
    }

    /**
     * 隐藏加载
     */
    private void hideAllLoad() {
        // Stops the swipe spinner as well as hiding the overlay, so both the offline path and the
        // handler end in the same idle state.
        this.bind.stRefreshLayout.setRefreshing(false);
        loadingHide();
    }

}
