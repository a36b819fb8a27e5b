/*
 * Lists trade messages page by page in a pull-to-refresh list: pulling down reloads from page 1,
 * and pulling up loads the next page. onCreate binds the views and registers the refresh
 * listeners. It then calls getData, which asks MessageCenterService for page pageNO with the
 * stored token and role. Replies reach the handler with code 2 for a page list, 3 for an error
 * text and 6 for no data. After any of them, the handler clears the drag flag, hides the loading
 * view and completes the pull gesture. pageNO, the two flags and arrayList1 are the state shared
 * by the listeners, the request and the handler.
 */
package com.ixderio.haifu.haifu.application.messagecenter.ordermessage;

import android.content.Context;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.messagecenter.service.MessageCenterService;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.util.ArrayList;

public class OrderMessageActivity extends BasicActivity  {

    private Context context;
    private ListView refreshableView;//下拉列表视图
    private LinearLayout linearLoadFail;
    private TextView tvLoadFail;
    private ImageView iwLoadFail;
    /**
     * True after a pull down and false after a pull up. setData uses it to choose between
     * replacing and appending, and the error path uses it to decide whether to roll back pageNO.
     * It starts false, so the first load appends.
     */
    private boolean isPullToRefresh;
    private PullToRefreshListView refreshMyListView;
    private LinearLayout ltLoadRefresh;// 加载动画容器
    private ImageView loadingImageView; // 加载动画
    private OrderMessageAdapter adapter;
    private boolean booleanFirstClickListView = true;
    /**
     * Page to request, starting at 1. A pull down resets it to 1, and a pull up increments it
     * before sending the request.
     */
    private Integer pageNO = 1;
    private String token;
    private int role;

    /**
     * The cleanup after the switch runs for every code, including errors, so a pull gesture never
     * stays stuck in its refreshing state.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message message){
            super.handleMessage(message);
            switch (message.what){
                case 2:
                    setData(message);
                    break;
                case 3:
                    // Only a failed pull up is undone. For example, pulling up from page 2
                    // requests page 3; on an error, pageNO goes back to 2, so the next pull up
                    // asks for page 3 again.
                    if (isDrageRefresh && !isPullToRefresh){
                        pageNO--;
                    }
                    final String jsonStr = (String) message.obj;
                    if (jsonStr!=null){
                        ConstraintUtils.showMessageCenter(context,jsonStr);
                        // The error text appears both as a notice and in the failure panel, and
                        // the list is made visible again because setFrefreshView hid it.
                        linearLoadFail.setVisibility(View.VISIBLE);
                        tvLoadFail.setText(jsonStr);
                        refreshMyListView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    ConstraintUtils.showMessageCenter(context,"暂无数据");
                    break;
            }
            isDrageRefresh = false;
            loadingHide();
            refreshMyListView.onRefreshComplete();
        }
    };
    /**
     * Set only while a pull gesture's request is pending. getData skips the full loading view when
     * it is set, and the handler clears it on every reply.
     */
    private boolean isDrageRefresh = false; //listview 上拉加载或下拉刷新

    private void setData(Message message){
        // message.obj must be an ArrayList of OrderMessage, because the adapter casts each entry.
        arrayList2 = (ArrayList)message.obj;
        if(arrayList2.size()>0){
            // A pull down replaces every row with the fresh first page and attaches a new adapter
            // over arrayList1.
            if(isPullToRefresh){
                arrayList1.clear();
                arrayList1.addAll(arrayList2);

                isPullToRefresh = true;

                adapter = new OrderMessageAdapter(context,arrayList1);
                refreshableView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }else{
                arrayList1.addAll(arrayList2);
                // The adapter is created and attached only on the first non-empty page; later
                // pages reuse it, so the list keeps its scroll position.
                if (adapter == null){
                    adapter = new OrderMessageAdapter(context,arrayList1);
                    refreshableView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }
        }
        else{
            // An empty page only shows the end-of-list notice; rows already loaded stay in place.
            ConstraintUtils.showMessageCenter(context,"加载到最后一条");
        }
        // The failure panel is hidden on every code 2 reply, even an empty one.
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.VISIBLE);
    }
    /**
     * arrayList2 holds the latest page as received. arrayList1 is the accumulated list that the
     * adapter reads by reference.
     */
    private ArrayList arrayList2 = new ArrayList();
    private ArrayList arrayList1 = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_message);
        initView();
    }

    private void initView(){
        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.jiaoyixiaoxi));
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }

        refreshMyListView = (PullToRefreshListView) findViewById(R.id.lw_qrcodelist);
        // BOTH enables both gestures, which lead to onPullDownToRefresh and onPullUpToRefresh
        // below.
        refreshMyListView.setMode(PullToRefreshBase.Mode.BOTH); // 设置成上拉加载更多和下拉刷新模式
        refreshableView = refreshMyListView.getRefreshableView(); // 获取可刷新视图

        //刷新 view
        ltLoadRefresh = (LinearLayout)findViewById(R.id.lt_load_refresh);

        linearLoadFail = (LinearLayout)findViewById(R.id.lt_loadfail);
        tvLoadFail = (TextView)findViewById(R.id.tw_loadfail);
        iwLoadFail = (ImageView)findViewById(R.id.iw_loadfail);
        loadingImageView = (ImageView)findViewById(R.id.iv_loading);
        // The listeners are registered and the list hidden before the first request is sent.
        setFrefreshView();
        getData();

    }

    /**
     * Builds a new service and re-reads the token and role on every request, using an empty string
     * and -1 when they are absent.
     */
    private void getData(){

        //若不是上拉加载或下拉刷新
        if (!isDrageRefresh){
            loadingShow();
        }
        MyInfoUtils myInfoUtils = MyInfoUtils.getInstance(OrderMessageActivity.this);
        token = myInfoUtils.getMySharedPreferences().getString("token", "");
        role = myInfoUtils.getMySharedPreferences().getInt("type",-1);
        MessageCenterService messageCenterService = new MessageCenterService(handler,token,role,this);
        messageCenterService.getTradeNotice(pageNO.toString());
    }

    private void setFrefreshView() {


        //listview 设置点击监听和刷新监听
        refreshMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        refreshMyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both flags are set before getData, so the request skips the full loading view
                // and the handler treats the reply as a reload.
                pageNO = 1;
                isDrageRefresh = true;
                isPullToRefresh = true;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isPullToRefresh = false;
                isDrageRefresh = true;
                pageNO++;
                getData();

            }
        });

        // The list and failure panel stay hidden until the first reply makes the list visible.
        loadingShow();
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.INVISIBLE);
    }

    /**
     * Passes the image view to LoadingUtil and shows its container; loadingHide removes the
     * container from the layout with GONE.
     */
    public void loadingShow(){
        LoadingUtil.loadingShow(context,loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide(){
        ltLoadRefresh.setVisibility(View.GONE);
    }


}
