/*
 * Shows the paged system notices in a pull-to-refresh list. onCreate builds the views, hides the
 * list behind a loading indicator and asks for page 1. Pulling down reloads page 1 and replaces
 * the rows, while pulling up asks for the next page and appends it. Each request creates a new
 * MessageCenterService whose messages arrive at handler. The handler shows the data, an error or
 * an empty notice, then ends the loading and refresh state.
 */
package com.ixderio.haifu.haifu.application.messagecenter.systemmessage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.messagecenter.service.MessageCenterService;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.util.ArrayList;

public class SystemMessageActivity extends BasicActivity {

    private Context context;
    private PullToRefreshListView refreshMyListView;
    private ListView refreshableView;
    /**
     * When true, the next successful result replaces the shown rows instead of being appended.
     */
    private boolean isPullToRefresh;
    private LinearLayout linearLoadFail;
    private ImageView iwLoadFail;
    private TextView tvLoadFail;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    private SysMessageAdapter adapter;
    private boolean booleanFirstClickListView = true;
    private String token;
    /**
     * Read from the preference key "type" and passed to the service as its role type; it is -1
     * when the key is absent.
     */
    private int role;
    /**
     * The page number starts at 1. Pull-down resets it, and pull-up increments it before the
     * request.
     */
    private Integer pageNO = 1;



    /**
     * The Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs on the UI thread even though the service's callbacks run on network
     * threads.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3://接口错误信息返回
                    String errorMsg = (String) msg.obj;
                    // A code 3 message with a null obj shows nothing.
                    if (errorMsg != null) {
                        ConstraintUtils.showMessageCenter(context, errorMsg);
                        linearLoadFail.setVisibility(View.VISIBLE);
                        tvLoadFail.setText(errorMsg);
                        refreshMyListView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2://接口返回数据
                    setData(msg);
                    break;
                case 6://暂无数据
                    ConstraintUtils.showMessageCenter(context, "暂无数据");

                    break;
            }
            // Runs for every message code. Without onRefreshComplete, the pull header would keep
            // its refreshing state after a gesture-started load.
            isDrageRefresh = false;
            loadingHide();
            refreshMyListView.onRefreshComplete();
        }


    };
    /**
     * Marks loads started by a pull gesture, so getData skips the full-screen loader. The handler
     * clears it after each message.
     */
    private boolean isDrageRefresh= false;
    private ArrayList newMessages = new ArrayList();
    /**
     * Holds every row shown so far, and the adapter reads this same list.
     */
    private ArrayList messages = new ArrayList();

    /**
     * 显示请求返回结果
     */
    private void setData(Message msg) {
        // msg.obj is the service's own list; addAll below copies its elements into messages.
        newMessages = (ArrayList) msg.obj;
        if (newMessages.size() > 0) {
            if (isPullToRefresh) {
                messages.clear();
                messages.addAll(newMessages);
                isPullToRefresh = false;
                // A refresh installs a new adapter over the replaced rows.
                adapter = new SysMessageAdapter(context, messages);
                refreshableView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                messages.addAll(newMessages);
                // The adapter is created only on the first load that returns rows. Later pages
                // reuse it, since it shares the messages list.
                if (adapter == null) {
                    adapter = new SysMessageAdapter(context, messages);
                    refreshableView.setAdapter(adapter);
                }

                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty page means there is nothing more to append.
            ConstraintUtils.showMessageCenter(context, "加载到最后一条");

        }
        // Any data message hides the failure panel left by an earlier error.
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        initView();

    }

    private void initView() {
        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView title= (TextView) findViewById(R.id.toolbar_title);
        title.setText(getResources().getString(R.string.xitongxiaoxi));
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemMessageActivity.this.finish();
                }
            });
        }
        refreshMyListView = (PullToRefreshListView) findViewById(R.id.lw_qrcodelist);
        // BOTH turns on pull-down and pull-up, and each drives its own callback below.
        refreshMyListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView = refreshMyListView.getRefreshableView();
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        tvLoadFail = (TextView) findViewById(R.id.tw_loadfail);
        iwLoadFail = (ImageView) findViewById(R.id.iw_loadfail);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        setFrefreshView();
        getData();
    }

    private void getData() {
        if (!isDrageRefresh) {
            loadingShow();
        }

        // The token and role are read again from the preferences for every request.
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "");
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);

        // A new service per request means each request fills its own result list.
        new MessageCenterService(handler,token,role,this).getsystemNotice(pageNO.toString());
    }
    private void setFrefreshView() {
        refreshMyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNO = 1;
                isDrageRefresh = true;
                isPullToRefresh = true;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isPullToRefresh = false;
                isDrageRefresh = true;
                // Example: after the first load pageNO is 1, so a pull-up requests page 2.
                pageNO++;
                getData();
            }
        });
        // Initial state until the first response: loader shown, list and failure panel hidden.
        loadingShow();
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.INVISIBLE);
    }
    /**
     * 加载动画
     */
    public void loadingShow() {
        // The animation runs on loadingImageView inside ltLoadRefresh, which is made visible.
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        // Hiding the container is enough to remove the loader from view.
        ltLoadRefresh.setVisibility(View.GONE);
    }
}
