/*
 * Shows a member's points entries as a paged list grouped under date headers, filtered by store,
 * entry type and time range. Every first load, pull and filter change goes through getData, which
 * serializes the shared request with the current pageNo on the main thread and fetches on a worker
 * thread. The result comes back through handler to showMessage, which replaces the list, appends
 * to it or rolls back the page number. requestSeq ties each reply to its request. mTimeHeadTemp
 * carries the last date header across pages, so getShowList does not repeat a header at a page
 * boundary.
 */
package com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.application.member.integral.IntegralDetailActivity;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.wheelview.dialog.SelectDateDialog;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiaryBean;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiaryRequest;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiaryResponse;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiarySum;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.top.PopUpWindow;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralSubsidiaryBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IntegralSubsidiaryActivity extends BasicActivity implements View.OnClickListener {
    /**
     * GET_DATA is the only message code used; such messages carry the request's sequence number in
     * arg1 and the Response in obj.
     */
    private final static int GET_DATA = 102;
    private static final int REQUEST_STORENAME_CODE = 101;
    /**
     * One-based page sent to the server. Every refresh and filter change resets it to 1, and it is
     * lowered again when a later page fails or comes back empty.
     */
    private int pageNo = 1;
    /**
     * Every getData call raises it, offline calls included, so handler ignores any reply tagged
     * with an older number.
     */
    private int requestSeq = 0;
    /**
     * Member id from the intent extra "id", or -1 when the extra is absent.
     */
    private Integer id;
    /**
     * Read from the preferences key "type", or -1 when absent; only 0 shows the store filter row.
     */
    private Integer role;
    private IntegralSubsidiaryAdapter adapter;
    private MemberService service;
    private IntegralSubsidiaryResponse data;
    private Response integralSubsidiary;
    private Context context;
    /**
     * A single request object shared by all filters. Each filter setter changes it in place, so a
     * new load keeps the other filters already chosen.
     */
    private IntegralSubsidiaryRequest request;
    private PullToRefreshListView lwIntegralList;
    /**
     * Backing list given to the adapter. It is cleared and refilled for page 1 and appended to for
     * later pages.
     */
    private ArrayList<IntegralSubsidiarySum> showList = new ArrayList<IntegralSubsidiarySum>();
    /**
     * Runs on the main thread: the worker thread sends GET_DATA with its result attached, so every
     * view update happens here. Replies to a request that a newer one has replaced are dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stale replies return before hideAllLoad, so the indicators stay up for the newer
            // request still running.
            if (msg.what == GET_DATA && msg.arg1 != requestSeq) {
                return;
            }
            hideAllLoad(false);
            if (msg.what == GET_DATA) {
                integralSubsidiary = (Response) msg.obj;
                showMessage(integralSubsidiary);
            }
        }
    };
    /**
     * Date of the last header added by getShowList. It is kept across pages, so a page that starts
     * on the same day as the previous one adds no new header; showMessage clears it for page 1.
     */
    private String mTimeHeadTemp = "";
    private ActivityIntegralSubsidiaryBinding bind;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_integral_subsidiary);
        context = this;
        role = MyInfoUtils.getInstance(context).getMySharedPreferences().getInt("type", -1);
        id = getIntent().getIntExtra("id", -1);
        service = new MemberService(context);
        request = new IntegralSubsidiaryRequest();
        request.setMemberId(id);
        // Every request asks for 20 rows per page.
        request.setPageSize(20);
        bind.stRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor,
                R.color.themeColor, R.color.themeColor);
        bind.stRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        bind.stRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        // Pulling the empty or failure layout reloads page 1 without the full loading overlay.
        bind.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getData(false);
            }
        });
        initView();
        initToolBar();
        initEvent();
        // The first load shows the full loading overlay.
        getData(true);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Only role 0 gets the store divider and store filter row. Other roles, including -1 when
        // no role is stored, keep the layout's default visibility.
        if (role == 0) {
            bind.twStoreLine.setVisibility(View.VISIBLE);
            bind.ltStore.setVisibility(View.VISIBLE);
        }
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        lwIntegralList = bind.lwIntegralList;
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page;
        // the handlers are in initEvent.
        lwIntegralList.setMode(PullToRefreshBase.Mode.BOTH);
        bind.spinnertime.setOnClickListener(this);
        bind.twIntegralType.setOnClickListener(this);
        bind.twIntegralStatus.setOnClickListener(this);
    }

    private void initToolBar() {
        ToolBar toolBar = new ToolBar(getResources().getString(R.string.jifenmingxi));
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spinnertime:
                setTime();
                break;
            case R.id.tw_integral_type:
                // The type-labelled view opens the store picker. onActivityResult handles its
                // result under REQUEST_STORENAME_CODE.
                startActivityForResult(new Intent(context, SelectStoreActivity.class), REQUEST_STORENAME_CODE);
                break;
            case R.id.tw_integral_status:
                showFilterPop(bind.twIntegralStatus);
                break;
        }
    }

    //下拉筛选
    private void showFilterPop(View view) {
        // Popup entries by index: 0 clears the type filter and 1 to 4 send the same number as
        // type. Index 5 sends type 6, so no entry sends type 5.
        String[] title = {getString(R.string.quanbuleixing), getString(R.string.xiaofei),
                getString(R.string.duihuan), getString(R.string.tuikuan), getString(R.string.chuzhizengsong)
                , getString(R.string.kaikazengsong)};
        PopUpWindow popUpWindow = new PopUpWindow(context, title, null, view);
        popUpWindow.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Any choice restarts from page 1 and reloads with the overlay.
                pageNo = 1;
                switch (i) {
                    case 0:
                        request.setType(null);
                        bind.twIntegralStatus.setText(getString(R.string.leixing));
                        break;
                    case 1:
                        request.setType(1);
                        bind.twIntegralStatus.setText(getString(R.string.xiaofei));
                        break;
                    case 2:
                        request.setType(2);
                        bind.twIntegralStatus.setText(getString(R.string.duihuan));
                        break;
                    case 3:
                        request.setType(3);
                        bind.twIntegralStatus.setText(getString(R.string.tuikuan));
                        break;
                    case 4:
                        request.setType(4);
                        bind.twIntegralStatus.setText(getString(R.string.chuzhizengsong));
                        break;
                    case 5:
                        request.setType(6);
                        bind.twIntegralStatus.setText(getString(R.string.kaikazengsong));
                        break;
                }
                getData(true);
            }

            @Override
            public void onshowLocation(PopupWindow popupWindow) {

            }
        });

    }


    /**
     * 添加监听事件
     */
    private void initEvent() {
        lwIntegralList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is looked up through the parent, so the list's own row offset is
                // applied. Rows without a bean, such as the date headers getShowList builds, open
                // nothing.
                IntegralSubsidiaryBean scoreBean = ((IntegralSubsidiarySum) parent.getItemAtPosition(position)).getItem();
                if (scoreBean != null) {
                    Intent integral_detail_intent = new Intent(IntegralSubsidiaryActivity.this, IntegralDetailActivity.class);
                    integral_detail_intent.putExtra("id", scoreBean.getId());
                    startActivity(integral_detail_intent);
                }
            }
        });
        lwIntegralList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                //加载数据
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is raised before the request is made, and it is lowered again if that
                // page comes back empty or fails, so the next pull asks for it again.
                pageNo++;
                //加载数据
                getData(false);
            }
        });
    }

    /**
     * When isshow is true, the full loading overlay is shown for the first load and for filter
     * changes. When false, the overlay is hidden, and the pull gesture shows its own indicator.
     */
    private void getData(final boolean isshow) {
        if (isshow) {
            loadingShow();
        } else {
            loadingHide();
        }
        // The new number is taken before the network check, so even an offline attempt makes older
        // in-flight replies stale.
        final int seq = ++requestSeq;
        if (!InternetUtils.isNetworkConnected(context)) {
            // When offline, a pull-up increment is undone and the failure layout is shown with the
            // message.
            if (pageNo > 1) pageNo--;
            setFail("网络未连接");
        } else {
            // pageNo and the filters are read here on the main thread, so each request keeps the
            // page it was made for.
            request.setPageNumber(pageNo);
            final String json = new Gson().toJson(request);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Response result = service.getscoreDetailList(json, IntegralSubsidiaryResponse.class);
                    // The reply, which may be null, is sent with seq so handler can match it.
                    handler.obtainMessage(GET_DATA, seq, 0, result).sendToTarget();
                }
            }).start();

        }

    }

    /**
     * 显示服务器数据
     */
    private void showMessage(Response response) {
        // Page 1 with no rows shows the no-data layout, and page 1 with rows replaces the list
        // under a new adapter. A later empty page undoes the increment and shows a toast; a later
        // page with rows is appended. A failed or null response also undoes the increment when
        // pageNo is above 1.
        if (response != null) {
            if (response.isSuccess()) {
                data = (IntegralSubsidiaryResponse) response.getData();
                if (data != null) {
                    // Page 1 starts header grouping afresh, so its first entry always gets a
                    // header.
                    if (pageNo == 1) {
                        mTimeHeadTemp = "";
                    }
                    ArrayList<IntegralSubsidiarySum> showList1 = getShowList(data.getMemberScoreInfoList());
                    // With data, the empty or failure layout is hidden and the list shown, the
                    // reverse of setFail.
                    bind.stRefreshLayout.setVisibility(View.INVISIBLE);
                    bind.lwIntegralList.setVisibility(View.VISIBLE);
                    if (pageNo == 1 && showList1.size() == 0) {
                        showNoData();
                    } else if (pageNo == 1 && showList1.size() != 0) {
                        showList.clear();
                        showList.addAll(showList1);
                        // A new adapter for page 1 starts the list from the top. Later pages keep
                        // the existing adapter and only notify it.
                        adapter = new IntegralSubsidiaryAdapter(context, showList);
                        lwIntegralList.setAdapter(adapter);
                    } else {
                        if (showList1.size() == 0) {
                            pageNo--;
                            ConstraintUtils.showMessageCenter(context, getString(R.string.zanwugengduoshuju));
                        } else {
                            showList.addAll(showList1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                if (pageNo > 1) pageNo--;
                ConstraintUtils.showMessageCenter(context, response.getErr_msg());
            }
        } else if (pageNo > 1) {
            pageNo--;
        }
    }

    /**
     * 显示没有数据信息
     */
    private void showNoData() {
        setFail(getString(R.string.zanwugengduoshuju));
    }

    /**
     * 加载失败后调用此方法
     */
    private void setFail(String info) {
        // The swipe layout holds the failure text and is shown in place of the list, so pulling it
        // starts another page-1 load.
        bind.stRefreshLayout.setVisibility(View.VISIBLE);
        bind.lwIntegralList.setVisibility(View.INVISIBLE);
        bind.tvLoadfail.setText(info);
        hideAllLoad(true);
    }

    /**
     * 隐藏加载动画和刷新时的东西
     */
    private void hideAllLoad(boolean isFail) {
        if (isFail) {
            // On failure, the list's pull indicator stops after one second; on data it stops at
            // once. The swipe indicator and the overlay are cleared immediately in both cases.
            lwIntegralList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lwIntegralList.onRefreshComplete();
                }
            }, 1000);
        } else {
            lwIntegralList.onRefreshComplete();
        }
        bind.stRefreshLayout.setRefreshing(false);
        loadingHide();
    }

    /**
     * 将服务器传过来的list转换成需要显示的数据
     */
    private ArrayList<IntegralSubsidiarySum> getShowList(ArrayList<IntegralSubsidiaryBean> list) {
        // A header row is added before each entry whose formatted date differs from mTimeHeadTemp.
        // For entries dated D1, D1, D2 the result is header D1, entry, entry, header D2, entry. If
        // the previous page ended on D1, the first D1 header is left out.
        ArrayList<IntegralSubsidiarySum> showList = new ArrayList<IntegralSubsidiarySum>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                IntegralSubsidiaryBean IntegralSubsidiaryBean = list.get(i);
                String time = StringUtils.getTimeForStringGang(IntegralSubsidiaryBean.getCreateTime());
                if (!mTimeHeadTemp.equals(time)) {
                    mTimeHeadTemp = time;
                    IntegralSubsidiarySum orderSum = new IntegralSubsidiarySum();
                    orderSum.setTime(time);
                    showList.add(orderSum);
                }
                IntegralSubsidiarySum orderSum = new IntegralSubsidiarySum();
                orderSum.setItem(IntegralSubsidiaryBean);
                showList.add(orderSum);
            }
        }
        return showList;
    }

    /**
     * 加载动画显示
     */
    public void loadingShow() {
        // Starts the loading animation on the image and shows the overlay container.
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);

    }

    /**
     * 加载动画隐藏
     */
    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result intent leaves the store filter as it was.
        if (data == null) return;
        switch (requestCode) {
            case (REQUEST_STORENAME_CODE):
                String storeName = data.getStringExtra("storeName");
                int storeId = data.getIntExtra("storeId", -1);
                // Names of up to 4 characters are shown whole. Longer names are cut to 4
                // characters plus three dots, so a 6-character name shows its first 4 characters
                // and the dots.
                if (storeName.length()<5) {
                    bind.twIntegralType.setText(storeName);
                } else {
                    storeName = storeName.substring(0, 4);
                    storeName += "...";
                    bind.twIntegralType.setText(storeName);
                }
                pageNo = 1;
                // storeId -1, also the default when the extra is missing, clears the store filter.
                // It also replaces the label set above with the generic store label.
                if (storeId == -1) {
                    bind.twIntegralType.setText(getString(R.string.mendian));
                    request.setRegisterStoreId(null);
                } else {
                    request.setRegisterStoreId(storeId);
                }
                getData(true);

        }

    }

    /**
     * Opens the range picker preset to the last 24 hours. Each button that applies or clears a
     * range ends in setCalendarTime, which stores the range on the request and reloads page 1.
     */
    private void setTime() {
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SelectDateDialog dialog=new SelectDateDialog(context);
        dialog.setOnClickListener(new SelectDateDialog.OnClickListener() {
            @Override
            public boolean onSure(int startYear, int startMoon, int startDay, int startTime, int endYear, int endMoon, int endDay, int endTime, long time1, long time2) {
                // An empty or reversed range only shows a message and keeps the previous filter.
                if(time1>=time2){
                    ConstraintUtils.showMessageCenter(context,"开始时间应该小于结束时间");
                }else {
                    setCalendarTime(time1, time2, formatter, false);
                }
                return false;
            }

            @Override
            public boolean onCancel() {
                // Cancel clears the range: both times are sent as null.
                setCalendarTime(null, null, formatter, true);
                return false;
            }

            @Override
            public boolean onThreeDay(long time1, long time2) {
                setCalendarTime(time1, time2, formatter, false);
                return false;
            }

            @Override
            public boolean onSevenDay(long time1, long time2) {
                setCalendarTime(time1, time2, formatter, false);
                return false;
            }

            @Override
            public boolean onOneMonth(long time1, long time2) {
                setCalendarTime(time1, time2, formatter, false);
                return false;
            }
        });
        // Both preset ends are formatted as year, month, day and hour joined by dashes, then split
        // into four numbers. The month is passed one lower, so a formatted month of 03 is passed
        // as 2. The start is exactly 24 hours before now, so it can fall in the previous day,
        // month or year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH");
        Date date = new Date(System.currentTimeMillis());
        Date date1 = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        String timeend = sdf.format(date);
        String timestart = sdf.format(date1);
        String[] end = timeend.split("-");
        String[] start = timestart.split("-");
        dialog.show(Integer.parseInt(start[0]),
                Integer.parseInt(start[1]) - 1,
                Integer.parseInt(start[2]),
                Integer.parseInt(start[3]),
                Integer.parseInt(end[0]),
                Integer.parseInt(end[1]) - 1,
                Integer.parseInt(end[2]),
                Integer.parseInt(end[3]));
    }

    /**
     * When empty is true, the label resets at size 16; otherwise both ends are shown on two lines
     * at size 10. The times are sent as the decimal string of their millisecond values, or null
     * when cleared. The list then reloads from page 1 with the overlay.
     */
    private void setCalendarTime(Long startTime, Long endTime, SimpleDateFormat formatter, boolean empty) {
        if (empty) {
            bind.spinnertime.setTextSize(16f);
            bind.spinnertime.setText("时间");
        } else {
            String syear = formatter.format(startTime);
            String eyear = formatter.format(endTime);
            bind.spinnertime.setTextSize(10f);
            bind.spinnertime.setText(syear + "\n");
            bind.spinnertime.append(eyear);
        }
        request.setStartTime(startTime == null ? null : String.valueOf(startTime));
        request.setEndTime(endTime == null ? null : String.valueOf(endTime));
        pageNo = 1;
        getData(true);
    }
}
