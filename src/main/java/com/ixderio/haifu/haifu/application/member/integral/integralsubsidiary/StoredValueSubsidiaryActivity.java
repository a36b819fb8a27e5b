/*
 * Shows a member's stored-value records as a paged list grouped under date headers, with filters
 * for time range, store and record type. Every filter change or refresh resets pageNo to 1 and
 * calls getData, which sends the shared request on a background thread, keeps the result in the
 * response field and posts GET_DATA to handler. On the main thread, handleMessage stops all
 * loading indicators and passes response to showMessage. showMessage turns records into header and
 * item rows through getShowList, then replaces or extends showList, the same list the adapter
 * draws from.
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
import android.view.WindowManager;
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
import com.ixderio.haifu.haifu.application.member.integral.StoredValueDetailActivity;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.wheelview.dialog.SelectDateDialog;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiaryRequest;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredSubsidiarySum;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredValueBean;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredValueResponse;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.top.PopUpWindow;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralSubsidiaryBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 储值明细
 */
public class StoredValueSubsidiaryActivity extends BasicActivity implements View.OnClickListener {
    /**
     * Request code for the store picker; onActivityResult applies the chosen store.
     */
    private static final int REQUEST_STORENAME_CODE = 101;//选择门店
    /**
     * Message code posted by the worker thread in getData and checked in handleMessage before the
     * response is shown.
     */
    private static final int GET_DATA = 102;//明细查询
    private PullToRefreshListView mWlIntegralList;
    private Context mContext;
    private StoredValueSubsidiaryAdapter mAdapter;
    /**
     * Member id from the "id" extra, or -1 if the extra is absent; it is copied into the request
     * once in onCreate.
     */
    private int mId;
    /**
     * 为了加载刷新中出现的imageView和linearLayout
     */
    private ImageView mIvLoading;
    private LinearLayout mLtLoadRefresh;
    /**
     * Screen width in pixels; it must be set before the first adapter is built, because the
     * adapter uses it to choose a text size.
     */
    private int width;
    //上一个分组头的时间
    private String mtimeHeadTemp;
    private ActivityIntegralSubsidiaryBinding bind;
    /**
     * One-based page number. Refreshes and filter changes reset it to 1, a pull-up raises it, and
     * a failed later page lowers it again.
     */
    private int pageNo = 1;
    /**
     * The one list instance handed to each new adapter: page 1 clears and refills it, later pages
     * append to it, and notifyDataSetChanged makes the adapter show the appended rows.
     */
    private ArrayList<StoredSubsidiarySum> showList = new ArrayList<>();
    /**
     * Written by the worker thread and read by handleMessage after GET_DATA arrives; each request
     * overwrites it.
     */
    private Response response;
    private StoredValueResponse data;
    /**
     * Holds the filters between requests, so time, store and type persist across pages until
     * changed; the page number is set on it just before each send.
     */
    private IntegralSubsidiaryRequest request;

    private MemberService service;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_integral_subsidiary);
        mContext = this;
        service = new MemberService(mContext);
        Intent intent = getIntent();
        mId = intent.getIntExtra("id", -1);
        request = new IntegralSubsidiaryRequest();
        request.setMemberId(mId);
        // Twenty records per page.
        request.setPageSize(20);
        bind.stRefreshLayout.setColorSchemeResources(R.color.themeColor,
                R.color.themeColor, R.color.themeColor,
                R.color.themeColor);
        bind.stRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        bind.stRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        // The swipe layout holds the failure text shown by setFail, so swiping there is how a
        // failed or empty first load is retried, reloading page 1 without the full-screen loader.
        bind.stRefreshLayout.setOnRefreshListener(() -> {
            pageNo = 1;
            //加载数据
            getData(false);
        });
        //获取屏幕尺寸
        getScreenSize();
        //初始化
        initView();
        // 加载toolbar
        initToolBar();
        //设置事件
        initEvent();
        // The first load shows the full-screen loader.
        getData(true);
    }


    /**
     * 获取屏幕尺寸
     */
    private void getScreenSize() {
        WindowManager wm = (WindowManager) mContext.getSystemService(WINDOW_SERVICE);
        // Width of the default display in pixels.
        width = wm.getDefaultDisplay().getWidth();
    }

    private void initView() {
        // 门店筛选只对商户显示（同积分明细）
        if (MyInfoUtils.getInstance(mContext).getMySharedPreferences().getInt("type", -1) == 0) {
            bind.twStoreLine.setVisibility(View.VISIBLE);
            bind.ltStore.setVisibility(View.VISIBLE);
        }
        //加载和刷新
        mIvLoading = (ImageView) findViewById(R.id.iv_loading);
        mLtLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        mWlIntegralList = bind.lwIntegralList;
        // BOTH enables pull-down, which reloads page 1, and pull-up, which requests the next page.
        mWlIntegralList.setMode(PullToRefreshBase.Mode.BOTH);
        bind.spinnertime.setOnClickListener(this);
        bind.twIntegralType.setOnClickListener(this);
        bind.twIntegralStatus.setOnClickListener(this);
    }

    /**
     * 初始化 toolbar
     */
    private void initToolBar() {
        ToolBar toolBar = new ToolBar(getResources().getString(R.string.chuzhimingxi));
        bind.setToolbar(toolBar);
        Toolbar toolBar1 = bind.toolBar.toolBar;
        if (toolBar1 != null) {
            setSupportActionBar(toolBar1);
            toolBar1.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.spinnertime:
                setTime();
                break;
            // This view opens the store picker; the chosen store is applied in onActivityResult.
            case R.id.tw_integral_type://门店
                Intent intent = new Intent(mContext, SelectStoreActivity.class);
                startActivityForResult(intent, REQUEST_STORENAME_CODE);
                break;
            case R.id.tw_integral_status://类型
                showFilterPop(bind.twIntegralStatus);
                break;
        }
    }

    /**
     * 类型筛选
     *
     * @param btRightHead
     */
    private void showFilterPop(View btRightHead) {
        // Menu positions 0 to 3 map to type null, 1, 2 and 3 in the switch below.
        String filterList[] = {getString(R.string.quanbuleixing), getString(R.string.member_stored_recharge), getString(R.string.xiaofei), getString(R.string.tuikuan)};
        PopUpWindow window = new PopUpWindow(mContext, filterList, null, btRightHead);
        window.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Any type choice restarts paging from page 1 before the reload.
                pageNo = 1;
                switch (position) {
                    case 0:
                        // The "all types" entry sets the type back to null and restores the
                        // generic label.
                        request.setType(null);
                        bind.twIntegralStatus.setText(getString(R.string.leixing));
                        break;
                    case 1:
                        request.setType(1);
                        bind.twIntegralStatus.setText(getString(R.string.member_stored_recharge));
                        break;
                    case 2:
                        request.setType(2);
                        bind.twIntegralStatus.setText(getString(R.string.xiaofei));
                        break;
                    case 3:
                        request.setType(3);
                        bind.twIntegralStatus.setText(getString(R.string.tuikuan));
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
     * 设置事件
     */
    private void initEvent() {
        mWlIntegralList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Header rows carry only a time and have no item, so tapping a header opens
                // nothing.
                StoredSubsidiarySum subsidiarySum = (StoredSubsidiarySum) adapterView.getItemAtPosition(position);
                StoredValueBean item = subsidiarySum.getItem();
                if (item != null) {
                    Intent intent = new Intent(mContext, StoredValueDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }
            }
        });
        mWlIntegralList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is raised before the request; it is lowered again if that page fails,
                // but not if it comes back empty.
                pageNo += 1;
                getData(false);
            }
        });
    }

    private void getData(boolean showAnim) {
        // showAnim true shows the full-screen loader; false hides it, because the pull or swipe
        // indicator already shows progress.
        if (showAnim) {
            loadingShow();
        } else {
            loadingHide();
        }
        // With no network no request is sent, and the failure view shows the message instead.
        if (!InternetUtils.isNetworkConnected(this)) {
            setFail("网络未连接");
        } else {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The page number is read inside the thread, so it is the value at send time.
                    request.setPageNumber(pageNo);
                    // Blocking call made off the main thread; its result goes into the shared
                    // response field for the handler.
                    response = service.getStoredDetailList(new Gson().toJson(request), StoredValueResponse.class);
                    handler.sendEmptyMessage(GET_DATA);
                }
            });
            thread.start();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message first stops both pull indicators and the loader, whatever the result.
            hideAllLoad(false);
            if (msg.what == GET_DATA) {
                showMessage(response);
            }
        }
    };

    /**
     * 加载请求的数据显示
     *
     * @param res
     */
    private void showMessage(Response res) {
        // A null response shows nothing and only rolls back a raised page number.
        if (res != null) {
            if (res.isSuccess()) {
                data = (StoredValueResponse) res.getData();
                if (data != null) {
                    // Clearing the last header date on page 1 makes the first record always get a
                    // header. On later pages the date carries over, so a page that continues the
                    // previous date adds no second header.
                    if (pageNo == 1) {
                        mtimeHeadTemp = "";
                    }
                    ArrayList<StoredSubsidiarySum> temp = getShowList(data.getMemberStoredList());
                    // A successful response hides the failure view and shows the list.
                    bind.stRefreshLayout.setVisibility(View.INVISIBLE);
                    bind.lwIntegralList.setVisibility(View.VISIBLE);
                    // Four cases: an empty page 1 shows the no-data text, page 1 with rows
                    // replaces the list and builds a new adapter, an empty later page shows a
                    // notice, and a later page with rows is appended.
                    if (pageNo == 1 && temp.size() == 0) {
                        showNoData();
                    } else if (pageNo == 1 && temp.size() != 0) {
                        showList.clear();
                        showList.addAll(temp);
                        mAdapter = new StoredValueSubsidiaryAdapter(mContext, showList, width);
                        mWlIntegralList.setAdapter(mAdapter);
                    } else if (temp.size() == 0) {
                        // pageNo is not lowered here, so the next pull-up asks for the page after
                        // this empty one.
                        ConstraintUtils.showMessageCenter(mContext, getString(R.string.zanwugengduoshuju));
                    } else {
                        showList.addAll(temp);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Rolling back a later page means the next pull-up retries the same page; page 1
                // never drops below 1.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                ConstraintUtils.showMessageCenter(mContext, res.getErr_msg());
            }
        } else if (pageNo > 1) {
            pageNo -= 1;
        }
    }

    /**
     * 没有数据
     */
    private void showNoData() {
        //暂无更多数据
        setFail(getString(R.string.zanwugengduoshuju));
    }

    /**
     * 请求数据失败
     *
     * @param faile
     */
    private void setFail(String faile) {
        // The failure view replaces the list, and the message goes in its text.
        bind.stRefreshLayout.setVisibility(View.VISIBLE);
        bind.lwIntegralList.setVisibility(View.INVISIBLE);
        bind.tvLoadfail.setText(faile);
        // The failure path finishes the pull-list indicator after a one-second delay instead of at
        // once.
        hideAllLoad(true);
    }

    private void hideAllLoad(boolean isDelay) {
        if (isDelay) {
            mWlIntegralList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWlIntegralList.onRefreshComplete();
                }
            }, 1000);
        } else {
            mWlIntegralList.onRefreshComplete();
        }
        bind.stRefreshLayout.setRefreshing(false);
        loadingHide();
    }

    /**
     * 拼接数据
     *
     * @param list
     * @return
     */
    private ArrayList<StoredSubsidiarySum> getShowList(ArrayList<StoredValueBean> list) {
        // Builds rows for one page. Example: with mtimeHeadTemp "" and records dated A, A and B,
        // the rows are header A, A1, A2, header B, B1. If the next page starts with B, its first
        // row is B2 with no header.
        ArrayList<StoredSubsidiarySum> subsidiarySums = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                StoredValueBean data = list.get(i);
                StoredSubsidiarySum subsidiarySum0;
                // The grouping key is whatever getTimeForStringGang returns for the record's
                // dateTime; consecutive records with the same key share one header.
                String time = StringUtils.getTimeForStringGang(data.getDateTime());
                // mtimeHeadTemp must not be null here. It starts as null and is set to "" by
                // showMessage on page 1, which is always the first page loaded.
                if (!mtimeHeadTemp.equals(time)) {
                    mtimeHeadTemp = time;
                    subsidiarySum0 = new StoredSubsidiarySum();
                    subsidiarySum0.setTime(time);
                    subsidiarySums.add(subsidiarySum0);
                }
                StoredSubsidiarySum subsidiarySum = new StoredSubsidiarySum();
                subsidiarySum.setItem(data);
                subsidiarySums.add(subsidiarySum);
            }
        }
        return subsidiarySums;
    }

    /**
     * 开启加载画面
     */
    public void loadingShow() {
        // Starts the loading animation on mIvLoading and shows the overlay that holds it.
        LoadingUtil.loadingShow(mContext, mIvLoading);
        mLtLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭加载画面
     */
    public void loadingHide() {
        // Hides the overlay only; nothing is called on the image view.
        mLtLoadRefresh.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result returns no data, so the filter stays as it was.
        if (data == null) return;
        if (requestCode == REQUEST_STORENAME_CODE) {
            // When the picker returns data, it must include a storeName extra, because the name's
            // length is read on the next step.
            String storeName = data.getStringExtra("storeName");
            int storeId = data.getIntExtra("storeId", -1);
            // Names of five or more characters are cut to four plus "..."; "ABCDEF" becomes
            // "ABCD...", while "ABCD" is shown whole.
            bind.twIntegralType.setText(storeName.length() < 5 ? storeName : storeName.substring(0, 4) + "...");
            pageNo = 1;
            // storeId 为 -1 时不按门店筛选
            if (storeId == -1) {
                // The -1 id replaces the shortened name with the generic store label.
                bind.twIntegralType.setText(getString(R.string.mendian));
                request.setRegisterStoreId(null);
            } else {
                request.setRegisterStoreId(storeId);
            }
            getData(true);
        }
    }

    /**
     * 设置时间
     */
    private void setTime() {
        // Formats the chosen start and end for the two-line time label.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SelectDateDialog dateDialog = new SelectDateDialog(mContext);
        dateDialog.setOnClickListener(new SelectDateDialog.OnClickListener() {
            @Override
            public boolean onSure(int year, int month, int day, int hour, int min_year, int min_month, int min_day, int min_hour, long startTime, long endTime) {
                // An end equal to or before the start is refused with a message, and no reload
                // happens.
                if (startTime >= endTime) {
                    ConstraintUtils.showMessageCenter(mContext, "开始时间应该小于结束时间");
                } else {
                    setCalendarTime(startTime, endTime, dateFormat, false);
                }
                return false;
            }

            @Override
            public boolean onCancel() {
                // Cancel clears the time filter: both times are sent as null and the
                // label goes back to "时间".
                setCalendarTime(null, null, dateFormat, true);
                return false;
            }

            @Override
            public boolean onThreeDay(long startTime, long endTime) {
                setCalendarTime(startTime, endTime, dateFormat, false);
                return false;
            }

            @Override
            public boolean onSevenDay(long startTime, long endTime) {
                setCalendarTime(startTime, endTime, dateFormat, false);
                return false;
            }

            @Override
            public boolean onOneMonth(long startTime, long endTime) {
                setCalendarTime(startTime, endTime, dateFormat, false);
                return false;
            }
        });
        // The dialog opens on a default range from the same hour yesterday to the current hour; at
        // hour 14 the start is hour 14 of the previous day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH");
        Date date = new Date(System.currentTimeMillis());
        // 24 * 3600 * 1000 is 86,400,000 ms, which fits in an int before it is widened for the
        // subtraction.
        Date date2 = new Date(System.currentTimeMillis() - 24 * 3600 * 1000);
        String dateStr = simpleDateFormat.format(date);
        String dateSt = simpleDateFormat.format(date2);
        // Splitting on "-" gives four parts: year, month, day and hour.
        String s[] = dateStr.split("-");
        String s1[] = dateSt.split("-");
        //开始时间
        int startYear = Integer.parseInt(s1[0]);
        // Months are lowered by one, so the dialog gets zero-based months (January is 0).
        int startMonth = Integer.parseInt(s1[1]) - 1;
        int startDay = Integer.parseInt(s1[2]);
        int startHour = Integer.parseInt(s1[3]);
        //结束时间
        int endYear = Integer.parseInt(s[0]);
        int endMonth = Integer.parseInt(s[1]) - 1;
        int endDay = Integer.parseInt(s[2]);
        int endHour = Integer.parseInt(s[3]);
        dateDialog.show(startYear, startMonth, startDay, startHour, endYear, endMonth, endDay, endHour);
    }

    /**
     * 把时间参数传到页面上
     */
    private void setCalendarTime(Long startTime, Long endTime, SimpleDateFormat dateFormat, boolean isClear) {
        if (isClear) {
            // Clearing restores the larger single-line label.
            bind.spinnertime.setTextSize(16);
            bind.spinnertime.setText("时间");
        } else {
            // SimpleDateFormat formats a Long as epoch milliseconds.
            String startTimeStr = dateFormat.format(startTime);
            String endTimeStr = dateFormat.format(endTime);
            // The smaller size lets the start and end fit on two lines.
            bind.spinnertime.setTextSize(10);
            bind.spinnertime.setText(startTimeStr + "\n");
            bind.spinnertime.append(endTimeStr);
        }
        // Times are sent as epoch milliseconds in string form, or null when the filter is cleared.
        request.setStartTime(startTime == null ? null : String.valueOf(startTime));
        request.setEndTime(endTime == null ? null : String.valueOf(endTime));
        pageNo = 1;
        getData(true);
    }
}
