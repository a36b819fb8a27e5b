/*
 * Shows account reconciliation totals for a chosen time range and lets the user narrow them by
 * store and employee, depending on the role saved in shared preferences. onCreate reads the role
 * and token, initView binds the views and pull-to-refresh, and initData sets which filter rows are
 * visible for that role, then builds a StatisticAccountService around the handler and makes the
 * first fetch. Later fetches come from the time dialog, store selection, employee selection and
 * pull-to-refresh. All of them read the shared fields timeStart, timeEnd, storeId and storeUserId.
 * Results come back as handler messages, whose what code decides whether totals, an employee
 * popup, a toast or a failure panel is shown.
 */
package com.ixderio.haifu.haifu.application.statistics.account;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.statistics.statistics.LoadingLinearLayout;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticEmployeeBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForCheckAccountBean;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.wheelview.dialog.SelectDateDialog;
import com.ixderio.haifu.haifu.base.modle.ProgressBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.top.PopUpWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * description：账目统计页面
 */

public class StatisticAccountActivity extends BasicActivity implements View.OnClickListener {
    private Toolbar toolBar;
    private TextView toolBarTitle;
    /**
     * Handler message code whose obj is cast to StatisticForCheckAccountBean and rendered by
     * setUI.
     */
    private static final int GET_STATISTIC_CHECK_ACCOUNT_SUCCESS = 200;

    //失败
    private static final int GET_DATA_FAIL = 201;
    //获取员工信息
    private static final int GET_STATISTIC_GET_EMPLOYEE_SUCCESS = 202;
    /**
     * 加载页面
     */
    private LinearLayout ltLoadRefresh;
    /**
     * Overlay shown by loadingShow for a normal fetch. A pull-to-refresh fetch skips it because
     * the swipe spinner is already visible.
     */
    private LoadingLinearLayout llLoading;
    private ImageView loadingImageView;
    private NestedScrollView svScrollview;
    /**
     * refreshLayout1 wraps the normal content. refreshLayout2 stays hidden until a failure panel
     * is shown, so the user can pull it to retry. The handler hides it again on every message.
     */
    private SwipeRefreshLayout refreshLayout1, refreshLayout2;
    /**
     * 操作失败
     */
    private LinearLayout llLoadfail;
    private TextView twLoadfail;
    private LinearLayout llStoreName;
    private LinearLayout llStatisticsTime;
    private LinearLayout llEmployee;
    private TextView twStatisticsTime;
    private LinearLayout llHelp, llHelpHint;

    private TextView twStoreName;
    private TextView twEmployee;

    private TextView twStatisticOrderBack;
    private TextView twStatisticOrderPay;
    private TextView twStatisticOrderAmount;
    private TextView twStatisticOrderCount;
    private TextView twStatisticRefundAmount;
    private TextView twStatisticRefundCount;
    /**
     * Dividers hidden together with the store row and the employee row, according to the role.
     */
    private TextView cutLine1, cutLine2;
    private ListView lvStatisticListview;
    private StatisticAccountService service;

    /**
     * An empty string means no range was chosen. It is still sent as an empty parameter. Once set,
     * the format is yyyy-MM-dd HH:mm:ss.
     */
    private String timeStart = "";
    private String timeEnd = "";
    /**
     * 0 shows both the store and employee filters, 1 shows only the employee filter, and any other
     * value, including the -1 default when the key is missing, shows neither.
     */
    private int role;//角色
    /**
     * -1 means all employees. It matches the synthetic first popup entry and is sent as the string
     * "-1".
     */
    private int storeUserId = -1;//员工id
    /**
     * Stays -1 unless role 0 receives a storeId extra or a store is picked.
     */
    private int storeId = -1;//店铺id
    private LinearLayout llTest;
    /**
     * Request code for SelectStoreActivity. onActivityResult only acts when that activity returns
     * RESULT_CODE.
     */
    private static final int REQUEST_CODE_SELECT_STORE_NAME = 1002;
    private static final int RESULT_CODE = 1001;
    /**
     * True only while a pull-to-refresh fetch is in flight. getData reads it to skip the overlay,
     * and the handler resets it.
     */
    private boolean isRefresh = false;
    private boolean isOpen = false;//判断是否展开
    /**
     * Null when no token is stored. It is passed to the service unchanged.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistic_account);
        toolBar = (Toolbar) findViewById(R.id.toolbar_back_w);
        toolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBarTitle.setText("对账");
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", null);

        // initView must run first: initData and the handler touch views that only initView looks
        // up.
        initView();
        initData();
    }

    /**
     * 初始化界面
     */
    private void initData() {
        // Role 0 takes its initial store from the launching intent, and its filter rows become
        // clickable. Role 1 can only filter by employee. Other roles see neither row.
        if (role == 0) {
            String storeName = getIntent().getStringExtra("storeName");
            int id = getIntent().getIntExtra("storeId", -1);
            twStoreName.setText(storeName);
            storeId = id;
            llStoreName.setOnClickListener(this);
            llEmployee.setOnClickListener(this);
        } else if (role == 1) {
            llStoreName.setVisibility(View.GONE);
            cutLine1.setVisibility(View.GONE);
            llEmployee.setOnClickListener(this);
        } else {
            llStoreName.setVisibility(View.GONE);
            cutLine1.setVisibility(View.GONE);
            llEmployee.setVisibility(View.GONE);
            cutLine2.setVisibility(View.GONE);
        }
        // The service gets the handler so that its results arrive as messages. It must exist
        // before getData runs on the next line.
        service = new StatisticAccountService(this, role, handler, token);
        getData();
    }

    /**
     * 获取网络数据
     */
    private void getData() {
        // When offline, the service is never called. Message 3 makes the handler show the
        // network-failure panel.
        if (!InternetUtils.isNetworkConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            if (!isRefresh) {
                loadingShow();
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("startTime", timeStart);
            params.put("endTime", timeEnd);
            // storeUserId is sent for every role except 2, and storeId only for role 0. For
            // example, role 1 with defaults sends startTime "", endTime "" and storeUserId "-1".
            if (role != 2) {
                params.put("storeUserId", "" + storeUserId);
            }
            if (role == 0) {
                params.put("storeId", "" + storeId);
            }
            service.getStatisticCheckAccount(params);
        }
    }

    /**
     * The ListView sits inside a NestedScrollView, so its height is set to the sum of all rows to
     * show every row without inner scrolling. Each row is measured with unspecified specs (0, 0).
     * For example, 10 rows of 40 px with a 1 px divider give 400 + 9 = 409.
     */
    private void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        llLoading = (LoadingLinearLayout) findViewById(R.id.ll_loading);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        refreshLayout1 = (SwipeRefreshLayout) findViewById(R.id.refreshLayout1);
        refreshLayout2 = (SwipeRefreshLayout) findViewById(R.id.refreshLayout2);
        // The retry layout starts hidden. failShow and internetFailShow reveal it.
        refreshLayout2.setVisibility(View.GONE);
        setRefresh(refreshLayout1);
        setRefresh(refreshLayout2);
        svScrollview = (NestedScrollView) findViewById(R.id.sv_scrollview);

        // Pull-to-refresh is enabled only when the content is scrolled to the top. Elsewhere, a
        // downward swipe would start a refresh instead of scrolling back up.
        if (svScrollview != null) {
            svScrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refreshLayout1 != null) {
                        refreshLayout1.setEnabled(svScrollview.getScrollY() == 0);
                    }
                }
            });
        }
        llLoadfail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadfail = (TextView) findViewById(R.id.tw_loadfail);

        llStoreName = (LinearLayout) findViewById(R.id.ll_store_name);
        llEmployee = (LinearLayout) findViewById(R.id.ll_employee);
        llStatisticsTime = (LinearLayout) findViewById(R.id.ll_statistics_time);
        twStoreName = (TextView) findViewById(R.id.tw_store_name);
        twEmployee = (TextView) findViewById(R.id.tw_employee);

        twStatisticOrderBack = (TextView) findViewById(R.id.tw_statistic_order_back);
        twStatisticOrderPay = (TextView) findViewById(R.id.tw_statistic_order_pay);
        twStatisticOrderAmount = (TextView) findViewById(R.id.tw_statistic_order_amount);
        twStatisticOrderCount = (TextView) findViewById(R.id.tw_statistic_order_count);
        twStatisticRefundAmount = (TextView) findViewById(R.id.tw_statistic_refund_amount);
        twStatisticRefundCount = (TextView) findViewById(R.id.tw_statistic_refund_count);
        cutLine1 = (TextView) findViewById(R.id.cut_line_horizontal1);
        cutLine2 = (TextView) findViewById(R.id.cut_line_horizontal2);
        twStatisticsTime = (TextView) findViewById(R.id.tw_statistics_time);

        llHelp = (LinearLayout) findViewById(R.id.ll_help);
        llHelpHint = (LinearLayout) findViewById(R.id.ll_help_hint);
        lvStatisticListview = (ListView) findViewById(R.id.lv_statistic_listview);
        llTest = (LinearLayout) findViewById(R.id.test);

        // Only the time and help rows are always clickable. The store and employee listeners are
        // attached by role in initData.
        llStatisticsTime.setOnClickListener(this);
        llHelp.setOnClickListener(this);
    }

    /**
     * 下拉刷新
     */
    private void setRefresh(final SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isRefresh is set before getData so the overlay is skipped. Any handler message
                // clears the spinner and the flag.
                refreshLayout.setRefreshing(true);
                isRefresh = true;
                getData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_store_name:
                // The chosen store comes back through onActivityResult.
                startActivityForResult(new Intent(this, SelectStoreActivity.class), REQUEST_CODE_SELECT_STORE_NAME);
                break;
            case R.id.ll_employee:
                //加载员工、弹出选择框
                getEmployeeData();
                break;
            case R.id.ll_statistics_time:
                //设置统计时间
                setTime();
                break;
            case R.id.ll_help:
                //显示帮助
                setHelpUI();
                break;
            default:
                break;
        }
    }

    /**
     * Only role 0 scopes the employee query by storeId. A successful result arrives as
     * GET_STATISTIC_GET_EMPLOYEE_SUCCESS and opens the popup.
     */
    private void getEmployeeData() {
        if (!InternetUtils.isNetworkConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            HashMap<String, String> params = new HashMap<>();
            if (role == 0) {
                params.put("storeId", "" + storeId);
            }
            service.getEmployee(params);
        }
    }

    /**
     * Toggles the help hint. Expanding also scrolls the page so the hint at the bottom comes into
     * view.
     */
    private void setHelpUI() {
        if (isOpen) {// 如果点击前是展开，那么折叠
            llHelpHint.setVisibility(View.GONE);
            llTest.getHeight();
            svScrollview.getHeight();
        } else {// 如果点击前是折叠，那么展开
            llHelpHint.setVisibility(View.VISIBLE);
            scrollToBottom(svScrollview, llTest);
        }
        isOpen = !isOpen;
    }

    /**
     * 滚动到最底部
     *
     * @param scroll
     * @param inner
     */
    public static void scrollToBottom(final View scroll, final View inner) {
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            public void run() {
                // A null view makes the posted task a no-op.
                if (scroll == null || inner == null) {
                    return;
                }
                int offset = inner.getMeasuredHeight() - scroll.getHeight();
                if (offset < 0) {
                    offset = 0;
                }
                scroll.scrollTo(0, offset);
            }
        });
    }

    /**
     * Opens a range picker preset to the last 24 hours at hour precision. Each confirming callback
     * stores the formatted range, shows it on two lines in small text and refetches.
     */
    private void setTime() {
        final SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SelectDateDialog dialog = new SelectDateDialog(this);
        dialog.setOnClickListener(new SelectDateDialog.OnClickListener() {
            @Override
            public boolean onSure(int firstYear, int firstMonth, int firstDay, int firstHour, int secondYear, int secondMonth, int secondDay, int secondHour, long first, long second) {
                // An empty or reversed range only shows a message. The previous range and data
                // stay as they were.
                if (first >= second) {
                    ConstraintUtils.showMessageCenter(StatisticAccountActivity.this, "开始时间应该小于结束时间");
                } else {
                    timeStart = formatter2.format(first);
                    timeEnd = formatter2.format(second);
                    twStatisticsTime.setTextSize(10);
                    twStatisticsTime.setText(timeStart + "\n");
                    twStatisticsTime.append(timeEnd);
                    getData();
                }
                return false;
            }

            @Override
            public boolean onCancel() {
                // Cancelling clears the range, restores the placeholder label and refetches with
                // no time limits.
                timeStart = "";
                timeEnd = "";
                twStatisticsTime.setTextSize(16);
                twStatisticsTime.setText("选择时间");
                getData();
                return false;
            }

            @Override
            public boolean onThreeDay(long first, long second) {
                // The preset ranges come straight from the dialog and skip the start-before-end
                // check.
                timeStart = formatter2.format(first);
                timeEnd = formatter2.format(second);
                twStatisticsTime.setTextSize(10);
                twStatisticsTime.setText(timeStart + "\n");
                twStatisticsTime.append(timeEnd);
                getData();
                return false;
            }

            @Override
            public boolean onSevenDay(long first, long second) {
                timeStart = formatter2.format(first);
                timeEnd = formatter2.format(second);
                twStatisticsTime.setTextSize(10);
                twStatisticsTime.setText(timeStart + "\n");
                twStatisticsTime.append(timeEnd);
                getData();
                return false;
            }

            @Override
            public boolean onOneMonth(long first, long second) {
                timeStart = formatter2.format(first);
                timeEnd = formatter2.format(second);
                twStatisticsTime.setTextSize(10);
                twStatisticsTime.setText(timeStart + "\n");
                twStatisticsTime.append(timeEnd);
                getData();
                return false;
            }
        });
        // The dash-separated pattern makes split("-") yield year, month, day and hour. The month
        // is reduced by one before it is passed, so "03" becomes 2.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        //当前时间减去一天
        Date oneDayBefor = new Date(System.currentTimeMillis() - 1 * 24 * 60 * 60 * 1000);
        String str = formatter.format(curDate);
        String before = formatter.format(oneDayBefor);
        String[] arr = str.split("-");
        String[] arrBefore = before.split("-");
        dialog.show(Integer.parseInt(arrBefore[0]) + 0, Integer.parseInt(arrBefore[1]) - 1, Integer.parseInt(arrBefore[2]), Integer.parseInt(arrBefore[3]), Integer.parseInt(arr[0]) + 0, Integer.parseInt(arr[1]) - 1, Integer.parseInt(arr[2]), Integer.parseInt(arr[3]));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A newly picked store resets the employee filter to all employees, because the previous
        // employee belongs to the old store. Then it refetches.
        if (requestCode == REQUEST_CODE_SELECT_STORE_NAME && resultCode == RESULT_CODE) {
            String storeName = data.getStringExtra("storeName");
            twStoreName.setText(storeName);
            storeId = data.getIntExtra("storeId", -1);
            twEmployee.setText("全部员工");
            storeUserId = -1;
            getData();
        }
    }

    /**
     * Every message first hides the overlay, stops both spinners, hides the retry layout and
     * clears isRefresh, and only then dispatches on what. The failure cases re-show the retry
     * layout afterwards.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingHide();
            refreshLayout1.setRefreshing(false);
            refreshLayout2.setRefreshing(false);
            refreshLayout2.setVisibility(View.GONE);
            isRefresh = false;
            switch (msg.what) {
                // Codes 1000 and 1003 carry the text to display as a String in obj.
                case 1000:
                    String message = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(StatisticAccountActivity.this, message);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(StatisticAccountActivity.this, "操作失败");
                    break;
                case 3:
                    //网络不可用
                    internetFailShow();
                    break;
                case 1003:
                    String errorMessage = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(StatisticAccountActivity.this, errorMessage);
                    break;
                // 1111 passes this handler to LogoutUtils.logout. 1001 calls
                // LogoutUtils.logoutClearContent.
                case 1111:
                    LogoutUtils.logout(StatisticAccountActivity.this, handler);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(StatisticAccountActivity.this);
                    break;
                case GET_STATISTIC_CHECK_ACCOUNT_SUCCESS:
                    StatisticForCheckAccountBean bean = (StatisticForCheckAccountBean) msg.obj;
                    setUI(bean);
                    break;
                case GET_DATA_FAIL:
                    failShow();
                    break;
                case GET_STATISTIC_GET_EMPLOYEE_SUCCESS:
                    // An "all employees" entry with storeUserId -1 is inserted at index 0 of the
                    // received list. The popup positions then still line up with the list indexes.
                    ArrayList<StatisticEmployeeBean> list = (ArrayList<StatisticEmployeeBean>) msg.obj;
                    StatisticEmployeeBean bean1 = new StatisticEmployeeBean();
                    bean1.realname = "全部员工";
                    bean1.storeUserId = -1;
                    list.add(0, bean1);
                    getEmployeeMessageSuccess(list);
                    break;
            }
        }
    };

    /**
     * Fills the summary totals, then builds one row per payment channel in a fixed order of ten
     * and installs a new adapter. The list height must be recomputed afterwards because the row
     * count and content may change.
     */
    private void setUI(StatisticForCheckAccountBean bean) {
        twStatisticOrderBack.setText(StringUtils.doubleForText(bean.totalDiscount));
        twStatisticOrderPay.setText(StringUtils.doubleForText(bean.totalRealPay));
        twStatisticOrderAmount.setText(StringUtils.doubleForText(bean.totalIncome) + "元");
        twStatisticOrderCount.setText(bean.totalOrdersNumber + "笔");
        twStatisticRefundAmount.setText(StringUtils.doubleForText(bean.totalrefund) + "元");
        twStatisticRefundCount.setText(bean.totalrefundNumber + "笔");

        ArrayList<ProgressBean> progressBeanList = new ArrayList<>();

        //各收款渠道的金额与笔数
        ProgressBean progressBean1 = new ProgressBean();
        progressBean1.amount = bean.laCara;
        // This channel's label comes from a string resource with "pos" appended. The other labels
        // are literals.
        progressBean1.name = MyApplication.getContext().getString(R.string.lakala) + "pos";
        progressBean1.count = bean.laCaraNumber;
        progressBeanList.add(progressBean1);

        ProgressBean progressBean2 = new ProgressBean();
        progressBean2.amount = bean.pc;
        progressBean2.name = "收银台";
        progressBean2.count = bean.pcNumber;
        progressBeanList.add(progressBean2);

        ProgressBean progressBean3 = new ProgressBean();
        progressBean3.amount = bean.qrcode;
        progressBean3.name = "二维码";
        progressBean3.count = bean.qrcodeNumber;
        progressBeanList.add(progressBean3);

        ProgressBean progressBean4 = new ProgressBean();
        progressBean4.amount = bean.app;
        progressBean4.name = "APP";
        progressBean4.count = bean.appNumber;
        progressBeanList.add(progressBean4);

        ProgressBean progressBean5 = new ProgressBean();
        progressBean5.amount = bean.miniProgram;
        progressBean5.name = "小程序";
        progressBean5.count = bean.miniProgramNumber;
        progressBeanList.add(progressBean5);

        ProgressBean progressBean6 = new ProgressBean();
        progressBean6.amount = bean.ordering;
        progressBean6.name = "点餐收银台";
        progressBean6.count = bean.orderingNumber;
        progressBeanList.add(progressBean6);

        ProgressBean progressBean7 = new ProgressBean();
        progressBean7.amount = bean.scenic;
        progressBean7.name = "景区小程序";
        progressBean7.count = bean.scenicNumber;
        progressBeanList.add(progressBean7);

        ProgressBean progressBean8 = new ProgressBean();
        progressBean8.amount = bean.frog;
        progressBean8.name = "青蛙";
        progressBean8.count = bean.frogNumber;
        progressBeanList.add(progressBean8);

        ProgressBean progressBean9 = new ProgressBean();
        progressBean9.amount = bean.dragonfly;
        progressBean9.name = "蜻蜓";
        progressBean9.count = bean.dragonflyNumber;
        progressBeanList.add(progressBean9);

        ProgressBean progressBean10 = new ProgressBean();
        progressBean10.amount = bean.api;
        progressBean10.name = "其它";
        progressBean10.count = bean.apiNumber;
        progressBeanList.add(progressBean10);

        MyProgressAdapter adapter = new MyProgressAdapter(StatisticAccountActivity.this, progressBeanList);
        lvStatisticListview.setAdapter(adapter);
        // Must run after setAdapter, because it measures rows through the adapter.
        setListViewHeight(lvStatisticListview);
    }

    /**
     * Builds display names parallel to the list, so a popup position maps to the same index in
     * both. A name whose measured width passes 100 px is cut at the returned index and gets "..."
     * added. Null names stay null.
     */
    private void getEmployeeMessageSuccess(final ArrayList<StatisticEmployeeBean> list) {
        final String[] listString = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).realname;
            if (name != null) {
                int pixelsWidth = getStrWidth(100, name);
                // Zero is read as meaning the name fits, so the name is kept whole.
                if (pixelsWidth != 0) {
                    name = name.substring(0, pixelsWidth) + "...";
                }
            }
            listString[i] = name;
        }
        PopUpWindow popUpWindow = new PopUpWindow(StatisticAccountActivity.this, listString, null, twEmployee);
        popUpWindow.setShowLocationYourself(true);
        popUpWindow.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A selection stores the employee id, shows the possibly shortened name and
                // refetches.
                storeUserId = list.get(position).storeUserId;
                twEmployee.setText(listString[position]);
                getData();
            }

            @Override
            public void onshowLocation(PopupWindow popupWindow) {
                // The popup is placed directly below the employee label, with no offset.
                popupWindow.showAsDropDown(twEmployee, 0, 0);
            }
        });

    }

    //Loading
    public void loadingShow() {
        // Shows both loading containers and starts the image animation through LoadingUtil.
        llLoading.setVisibility(View.VISIBLE);
        LoadingUtil.loadingShow(StatisticAccountActivity.this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the handler for every message, so it also runs on errors and employee results.
     */
    public void loadingHide() {
        llLoading.setVisibility(View.GONE);
        ltLoadRefresh.setVisibility(View.GONE);
    }

    //加载失败显示的ui
    private void internetFailShow() {
        // Shows the retry layout with a network-failure text. internetFailShow and failShow differ
        // only in this text.
        refreshLayout2.setVisibility(View.VISIBLE);
        llLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("网络异常");
    }

    private void failShow() {
        refreshLayout2.setVisibility(View.VISIBLE);
        llLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("操作失败");
    }

    /**
     * 返回累计宽度超过最大像素时的字符下标，未超过时返回0
     *
     * @param maxWidth
     * @param strText
     * @return
     */
    private int getStrWidth(int maxWidth, String strText) {
        // Adds up the per-character widths from a new Paint at its default text size, not the
        // TextView's size. The index of the first character that pushes the total past maxWidth is
        // returned. For example, with 20 px characters and a limit of 100, the total reaches 100
        // at index 4 and 120 at index 5, so 5 is returned.
        int len = strText.length();
        float textWidth = 0;// 已累计的像素
        Paint paint = new Paint();
        float[] widths = new float[len];
        paint.getTextWidths(strText, widths);
        for (int j = 0; j < len; j++) {
            textWidth += widths[j];// 已经显示的像素值
            if (textWidth > maxWidth) {
                // 计算已经显示的像素值，大于最大值，立即退出循环。j的长度就是一行显示的字长度。
                return j;
            }
        }
        // Returns 0 when the whole string fits within maxWidth.
        return 0;
    }

}
