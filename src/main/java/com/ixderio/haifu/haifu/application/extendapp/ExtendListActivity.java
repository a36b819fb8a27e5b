/*
 * Lists the extension apps, asking ExtendService for the list on create and on each
 * pull-to-refresh. It handles the service's message codes on the main thread. Code 2 hides the
 * load and error views and, for a non-empty list, installs a new ExtendAppAdapter. Code 3 shows
 * the error view unless a refresh spinner was running. Code 1111 calls LogoutUtils.logout with
 * this activity's own handler.
 */
package com.ixderio.haifu.haifu.application.extendapp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.extend.ExtendListBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.util.List;

public class ExtendListActivity extends BasicActivity {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    Toolbar toolsbar;
    TextView title;
    View loadView, errorView;
    /**
     * LogoutUtils.logout receives this handler. Code 1000 shows the text in msg.obj, 1001 clears
     * login content, and 1002 shows a fixed failure notice; all other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    String message = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(ExtendListActivity.this, message);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(ExtendListActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(ExtendListActivity.this, "操作失败");
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extendlist);
        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        loadView = findViewById(R.id.lt_load_refresh);
        errorView = findViewById(R.id.lt_loadfail);
        title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.extendapp));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        setRefresh(swipeRefreshLayout);
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The first request runs without the swipe spinner, so a failure here shows the error view
        // (see case 3).
        refresh();

    }


    private void refresh() {

        // A new Handler is made per refresh on the main thread. Its callback therefore runs there,
        // even though ExtendService sends from OkHttp's background threads.
        Handler hh = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        // Stops the pull-to-refresh spinner when this load came from a swipe.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        loadView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                        List<ExtendListBean.DataBean> body = (List<ExtendListBean.DataBean>) msg.obj;
                        // A null or empty list leaves any earlier adapter in place, so a refresh
                        // that returns nothing keeps the old rows on screen.
                        if (body != null && body.size() > 0) {
                            recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
                            recyclerView.setLayoutManager(new LinearLayoutManager(ExtendListActivity.this));
                            // The layout manager and adapter are rebuilt on every success rather
                            // than updated in place.
                            recyclerView.setAdapter(new ExtendAppAdapter(ExtendListActivity.this, body));
                        }

                        break;
                    case 3:
                        // During a swipe refresh, a failure only stops the spinner and keeps the
                        // current content. Otherwise the error view replaces the loading view. The
                        // text in msg.obj is not used here.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            loadView.setVisibility(View.GONE);
                        }
                        break;
                    case 1111:
                        LogoutUtils.logout(ExtendListActivity.this, handler);
                        break;
                }

                // Returning false makes the Handler also call its own handleMessage, which is
                // empty for a plain Handler.
                return false;
            }

        });

        // When no token is stored, the literal string "null" is used and sent as-is in the request
        // header.
        ExtendService es = new ExtendService(hh, MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "null"), this);
        es.getExtendList();
    }

    private void setRefresh(SwipeRefreshLayout refresh) {
        // The same theme colour is given for all four steps, so the spinner shows a single colour.
        refresh.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        refresh.setSize(SwipeRefreshLayout.LARGE);
        refresh.setProgressBackgroundColor(R.color.whiteColor);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

}
