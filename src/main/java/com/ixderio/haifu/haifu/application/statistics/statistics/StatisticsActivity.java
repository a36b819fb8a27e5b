/*
 * Shows sales statistics for one store or for all stores: the totals for one day with two pie
 * charts, a six-slot income chart, and a top-three ranking of employees or stores. onCreate reads
 * the role and token from preferences and builds the views. initData then sends the day,
 * recent-day and ranking requests through StatisticService, whose replies reach the handler and
 * are routed to setUI, setRecentDayUi and setOrderUi. Day data fills list1 and list2, and then two
 * local chart pages load and fetch their ECharts options from WebAppInterface. storeId,
 * dayFortime, ranking, type and isRefresh are shared request state; clicks, the date dialog, store
 * selection and pull-to-refresh change them before requesting again.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.abel533.echarts.Label;
import com.github.abel533.echarts.LabelLine;
import com.github.abel533.echarts.code.Baseline;
import com.github.abel533.echarts.code.SeriesType;
import com.github.abel533.echarts.data.Data;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Pie;
import com.github.abel533.echarts.style.ItemStyle;
import com.github.abel533.echarts.style.TextStyle;
import com.github.abel533.echarts.style.itemstyle.Normal;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.statistics.account.StatisticAccountActivity;
import com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist.MyPagerAdapter;
import com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist.StatisticListviewAdapter;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForDayBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForRecentDayBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticsOrderBean;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.wheelview.dialog.StatisticSelectDateDialog;
import com.ixderio.haifu.haifu.base.modle.StatisticOrderBean;
import com.ixderio.haifu.haifu.base.modle.TitleViewBean;
import com.ixderio.haifu.haifu.base.ui.RingView;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * @描述: 数据统计
 */
public class StatisticsActivity extends BasicActivity implements View.OnClickListener {

    //滚动条
    private NestedScrollView scrollView;

    //加载进度条
    private ImageView loadingImageView;

    //加载布局
    private LoadingLinearLayout llLoading;
    /**
     * Shown and hidden together with llLoading by loadingShow and loadingHide.
     */
    private LinearLayout ltLoadRefresh;

    //加载失败布局
    private LinearLayout llLoadfail;
    private TextView twLoadfail;

    //返回按钮
    private ImageView ivStatisticBack;
    //门店名称
    private TextView twStoreName;
    //记账详情跳转
    private ImageView ivStatisticSwitch;

    //滑动条
    private PagerSlidingTab pstSliding;
    private ViewPager vpPager;

    //日历
    private TextView twStatisticCalendar;
    //日历图标
    private ImageView ivStatisticCalendar;

    //POS
    private ChartView myView;

    //员工和门店的那个布局
    private LinearLayout llStatisticOrder;
    //员工和门店
    private TextView twStatisticEmployee;
    private TextView twStatisticStore;

    //日 周 月 和对应的下面的office
    private TextView twStatisticDay;
    private TextView twStatisticWeek;
    private TextView twStatisticMonth;
    private TextView twStatisticDayOrder;
    private TextView twStatisticWeekOrder;
    private TextView twStatisticMonthOrder;

    private LinearLayout llStatisticDay;
    private LinearLayout llStatisticWeek;
    private LinearLayout llStatisticMonth;
    //listview
    private ListView lvStatisticListview;
    //没有数据
    private LinearLayout llOrderNoData;

    //订单量、销售额等
    private TextView twOrderCount;
    private TextView twOrderAmount;
    private TextView twOrderRefund;
    private TextView twPaid;
    private TextView twMerchantDiscount;
    private TextView twOtherOffers;
    private TextView twRefundCount;

    private RingView rvRingView;

    /**
     * Message codes the handler switches on; 200, 202 and 203 carry the day bean, the recent-day
     * list and the ranking list in msg.obj, and 201 shows the generic failure view.
     */
    private static final int GET_DATA_FAIL = 201;
    private static final int GET_STATISTIC_FOR_DAY_SUCCESS = 200;
    private static final int GET_STATISTIC_FOR_ORDER_SUCCESS = 203;
    private static final int GET_STATISTIC_FOR_RECENT_DAY_SUCCESS = 202;
    /**
     * Pages for the two pager tabs: mWebView1 holds the payment-method pie and mWebView2 the
     * payment-terminal pie. Both are created in code, not inflated, and setRingUi hands them to
     * the pager.
     */
    private WebView mWebView1;
    private WebView mWebView2;
    private StatisticService statisticService;
    /**
     * Both are read once in onCreate before the service is built. The code treats role 0 as the
     * owner, who may pick any store, 1 as a store manager and 2 as a clerk, who gets no ranking
     * section.
     */
    private String token;
    private int role;
    /**
     * Store filter, sent only when role is 0; -1 is the default here and is also used when no
     * stored selection or result extra exists.
     */
    private Integer storeId = -1;
    /**
     * Ranking subject for owners: 0 ranks employees and 1 ranks stores. It is also passed to the
     * list adapter and checked in setOrderArrayList.
     */
    private Integer type = 0;
    /**
     * True while a pull-to-refresh is running; the request methods skip the full-screen loading
     * view while it is set. Only the payment-method pie callback clears it.
     */
    private boolean isRefresh = false;
    private SwipeRefreshLayout refreshLayout1, refreshLayout2;
    /**
     * Color resource ids, resolved through getResources in selectOrNotChangeTextColor.
     */
    private int themeColor = R.color.themeColor;
    private int whiteColor = R.color.whiteColor;
    private int contentFontColor = R.color.content_font_color;
    /**
     * Request code for store selection; onActivityResult applies the result only when its code
     * equals RESULT_CODE.
     */
    private static final int REQUEST_CODE_SELECT_STORE_NAME = 1002;
    private static final int RESULT_CODE = 1001;
    /**
     * Day sent as the time parameter of the day request, in yyyy-MM-dd form. initView sets it to
     * today and the calendar dialog replaces it.
     */
    private String dayFortime = "";
    /**
     * These flags let the performClick calls in initView paint the default selection without
     * sending a ranking request, because initData already sends one.
     */
    private boolean isEmployeeFirstClick = true;
    private boolean isDayFirstClick = true;
    /**
     * Ranking period sent with the order request: day, week or month.
     */
    private String ranking = "day";

    //消息池
    private Handler handler = new Handler() {

        // Runs on the main thread, because the handler is built as a field while the activity is
        // constructed there, so every case may touch views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message first hides the retry layout and stops its spinner; the failure cases
            // below make it visible again.
            refreshLayout2.setVisibility(View.GONE);
            refreshLayout2.setRefreshing(false);

            switch (msg.what) {
                case GET_STATISTIC_FOR_DAY_SUCCESS:
                    StatisticForDayBean dayBean = (StatisticForDayBean) msg.obj;
                    setUI(dayBean);
                    break;
                case GET_STATISTIC_FOR_RECENT_DAY_SUCCESS:
                    // Unchecked casts: the message code fixes the payload type, so the sender must
                    // pair each code with the matching list type.
                    ArrayList<StatisticForRecentDayBean> drList = (ArrayList<StatisticForRecentDayBean>) msg.obj;
                    setRecentDayUi(drList);
                    break;
                case GET_STATISTIC_FOR_ORDER_SUCCESS:
                    loadingHide();
                    ArrayList<StatisticsOrderBean> orderBeans = (ArrayList<StatisticsOrderBean>) msg.obj;
                    setOrderUi(orderBeans);
                    break;
                // Each of the three request methods sends this on its own when no network is
                // connected.
                case 3://无网络
                    loadingHide();
                    internetFailShow();
                    break;
                case 1111:
                    loadingHide();
                    LogoutUtils.logout(StatisticsActivity.this, handler);
                    break;
                // 1000 shows the given message without hiding loading, 1003 hides loading first,
                // and 1002 shows a fixed failure text.
                case 1000:
                    String error1 = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(StatisticsActivity.this, error1);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(StatisticsActivity.this);
                    break;
                case 1003:
                    loadingHide();
                    String error2 = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(StatisticsActivity.this, error2);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(StatisticsActivity.this, "操作失败");
                    break;
                // Hides loading and shows the generic failure text together with the retry layout.
                case GET_DATA_FAIL:
                    loadingHide();
                    failShow();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        // Role and token must be read before the service is created. initView must run before
        // initData, because initData writes twStoreName and both read role.
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "");
        statisticService = new StatisticService(this, role, handler, token);
        initView();
        initData();
    }

    /**
     * @描述:  初始化数据
     */
    private void initData() {
        // Owners see the store saved under storeIdSelect, defaulting to all stores with id -1, and
        // may tap the name to pick another. Other roles see their own store name and lose the
        // dropdown arrow.
        if (role == 0) {//老板
            String storeName = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("storeNameSelect", "全部门店");
            int storeid = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("storeIdSelect", -1);
            twStoreName.setText(storeName);
            storeId = storeid;
            //可以选择门店
            twStoreName.setOnClickListener(this);
        } else {//店长、员工
            String storeName = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("storeName", null);
            twStoreName.setText(storeName);
            //去掉小箭头
            twStoreName.setCompoundDrawables(null, null, null, null);
        }
        // All three requests use the state set above and in initView, such as storeId and
        // dayFortime.
        getDayData();
        getRecentDayData();
        getOrderData();
    }

    /**
     * @描述: 初始化视图
     */
    private void initView() {
        // The web views are created before the version check because fixWebView acts on them.
        mWebView1 = new WebView(this);
        mWebView2 = new WebView(this);
        // removeJavascriptInterface exists from API 11, which sets the lower bound of this range.
        if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
            fixWebView();
        }
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        llLoading = (LoadingLinearLayout) findViewById(R.id.ll_loading);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        refreshLayout1 = (SwipeRefreshLayout) findViewById(R.id.refreshLayout1);
        refreshLayout2 = (SwipeRefreshLayout) findViewById(R.id.refreshLayout2);
        // The retry layout starts hidden; internetFailShow and failShow reveal it.
        refreshLayout2.setVisibility(View.GONE);
        setRefresh(refreshLayout1);
        setRefresh(refreshLayout2);
        scrollView = (NestedScrollView) findViewById(R.id.scrollview);
        scrollView.smoothScrollTo(0, 0);
        if (scrollView != null) {
            // Pull-to-refresh on the main layout is enabled only while the scroll view is at the
            // top, so a downward drag inside scrolled content scrolls back instead of starting a
            // refresh.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refreshLayout1 != null) {
                        refreshLayout1.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }

        llLoadfail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadfail = (TextView) findViewById(R.id.tw_loadfail);

        ivStatisticBack = (ImageView) findViewById(R.id.iv_statistic_back);
        twStoreName = (TextView) findViewById(R.id.tw_storename);
        ivStatisticSwitch = (ImageView) findViewById(R.id.iv_statistic_switch);

        pstSliding = (PagerSlidingTab) findViewById(R.id.pst_sliding);
        vpPager = (ViewPager) findViewById(R.id.vp_pager);

        twStatisticCalendar = (TextView) findViewById(R.id.tw_statistic_calendar);
        // times holds year, month, day and hour, zero-padded; the label reads month-day/year,
        // while dayFortime is year-month-day.
        String[] times = getSystemCurrentTime();
        twStatisticCalendar.setText(times[1] + "-" + times[2] + "/" + times[0]);
        dayFortime = times[0] + "-" + times[1] + "-" + times[2];
        ivStatisticCalendar = (ImageView) findViewById(R.id.iv_statistic_calendar);
        myView = (ChartView) findViewById(R.id.myView);
        llStatisticOrder = (LinearLayout) findViewById(R.id.ll_statistic_order);
        twStatisticEmployee = (TextView) findViewById(R.id.tw_statistic_employee);
        twStatisticStore = (TextView) findViewById(R.id.tw_statistic_store);
        // Clerks lose the whole ranking block. Managers lose the store tab and see the employee
        // tab styled as selected, since they never get the switch.
        if (role == 2) {//店员
            llStatisticOrder.setVisibility(View.GONE);
        } else if (role == 1) {//店长
            twStatisticStore.setVisibility(View.GONE);
            twStatisticEmployee.setBackgroundDrawable(getResources().getDrawable(R.drawable.statistic_employee_select_bg));
        }
        twStatisticDay = (TextView) findViewById(R.id.tw_statistic_day);
        twStatisticWeek = (TextView) findViewById(R.id.tw_statistic_week);
        twStatisticMonth = (TextView) findViewById(R.id.tw_statistic_month);

        twStatisticDayOrder = (TextView) findViewById(R.id.tw_statistic_day_order);
        twStatisticWeekOrder = (TextView) findViewById(R.id.tw_statistic_week_order);
        twStatisticMonthOrder = (TextView) findViewById(R.id.tw_statistic_month_order);

        llStatisticDay = (LinearLayout) findViewById(R.id.ll_statistic_day);
        llStatisticWeek = (LinearLayout) findViewById(R.id.ll_statistic_week);
        llStatisticMonth = (LinearLayout) findViewById(R.id.ll_statistic_month);
        lvStatisticListview = (ListView) findViewById(R.id.lv_statistic_listview);
        llOrderNoData = (LinearLayout) findViewById(R.id.ll_order_no_data);

        twOrderCount = (TextView) findViewById(R.id.tw_order_count);
        twOrderAmount = (TextView) findViewById(R.id.tw_order_amount);
        twOrderRefund = (TextView) findViewById(R.id.tw_order_refund);
        twPaid = (TextView) findViewById(R.id.tw_paid);
        twMerchantDiscount = (TextView) findViewById(R.id.tw_merchant_discount);
        twOtherOffers = (TextView) findViewById(R.id.tw_other_offers);
        twRefundCount = (TextView) findViewById(R.id.tw_refund_count);

        ivStatisticBack.setOnClickListener(this);
        ivStatisticSwitch.setOnClickListener(this);
        ivStatisticCalendar.setOnClickListener(this);
        // Only owners get the employee/store switch. The performClick runs onClick while
        // isEmployeeFirstClick is still true, so it only paints the selection.
        if (role == 0) {
            twStatisticEmployee.setOnClickListener(this);
            twStatisticEmployee.performClick();
            twStatisticStore.setOnClickListener(this);
        }
        llStatisticDay.setOnClickListener(this);
        // Likewise paints the day tab as selected without a request, because isDayFirstClick is
        // still true.
        llStatisticDay.performClick();
        llStatisticWeek.setOnClickListener(this);
        llStatisticMonth.setOnClickListener(this);
    }

    /**
     * @描述: webview中接收安卓方法加固
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void fixWebView() {
        // Removes interfaces that the platform itself can register on these versions, leaving
        // Android as the only bridge this screen adds.
        mWebView1.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView1.removeJavascriptInterface("accessibility");
        mWebView1.removeJavascriptInterface("accessibilityTraversal");
        mWebView2.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView2.removeJavascriptInterface("accessibility");
        mWebView2.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * 安卓与js交互对象声明
     */
    private WebAppInterface webAppInterface = new WebAppInterface(this);

    //初始化chart
    private void initWebView(StatisticForDayBean dayBean, WebView webView1, WebView webView2) {
        // Called on every day-data reply: the settings and the Android bridge are applied again to
        // the same two views, then the pages reload so they read the freshly built lists.
        WebSettings webSettings1 = webView1.getSettings();
        WebSettings webSettings2 = webView2.getSettings();
        setWebSetting(webSettings1);
        setWebSetting(webSettings2);

        webView1.addJavascriptInterface(webAppInterface, "Android");
        webView2.addJavascriptInterface(webAppInterface, "Android");

        // The terminal page loads first; the payment-method page starts only in onPageFinished of
        // the terminal page, so the two load one after the other.
        webView2.loadUrl("file:///android_asset/jsWeb/echart2.html");
        webView2.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webView1.loadUrl("file:///android_asset/jsWeb/echart1.html");
            }
        });
    }

    private void setWebSetting(WebSettings webSettings) {
        //API 26及以上禁用SafeBrowsing
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            webSettings.setSafeBrowsingEnabled(false);
        }

        // JavaScript must be on for the chart pages and for their calls into the Android bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(true);
    }

    /**
     * @描述: 安卓与js交互类
     */
    class WebAppInterface {
        Context mContext;

        public WebAppInterface(Context c) {
            mContext = c;
        }

        //调用该方法的参数是 1 支付方式统计 2 支付终端统计
        @JavascriptInterface
        public String getPieChartOptions(int iNums) {

            // JavaScript bridge methods run on a WebView background thread, not the main thread,
            // so every view change here is posted to the UI queue of mWebView1.
            if (iNums == 2) {
                mWebView1.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRefresh) {
                            loadingShow();
                        }
                    }
                });
            }
            GsonOption option = new GsonOption();

            // One pie series with inner radius 20% and outer radius 45%, so it draws as a ring.
            Pie pie = new Pie("访问来源");
            pie.type(SeriesType.pie).radius("20%", "45%");

            //list1  支付方式统计  list2 支付端统计
            if (iNums == 1) {
                // getData adds to list1 from at most six payment fields, so sizes one to six cover
                // every case; an empty list leaves the series without data.
                if (list1.size() > 0) {
                    if (list1.size() == 1) {
                        pie.data(list1.get(0));
                    } else if (list1.size() == 2) {
                        pie.data(list1.get(0), list1.get(1));
                    } else if (list1.size() == 3) {
                        pie.data(list1.get(0), list1.get(1), list1.get(2));
                    } else if (list1.size() == 4) {
                        pie.data(list1.get(0), list1.get(1), list1.get(2), list1.get(3));
                    } else if (list1.size() == 5) {
                        pie.data(list1.get(0), list1.get(1), list1.get(2), list1.get(3), list1.get(4));
                    } else if (list1.size() == 6) {
                        pie.data(list1.get(0), list1.get(1), list1.get(2), list1.get(3), list1.get(4), list1.get(5));
                    }
                }
            } else if (iNums == 2) {
                // From eight entries on, the whole list is passed to the pie.
                if (list2.size() > 0) {
                    // For example, three terminal slices go in as three arguments, while eleven
                    // slices take the toArray branch.
                    if (list2.size() == 1) {
                        pie.data(list2.get(0));
                    } else if (list2.size() == 2) {
                        pie.data(list2.get(0), list2.get(1));
                    } else if (list2.size() == 3) {
                        pie.data(list2.get(0), list2.get(1), list2.get(2));
                    } else if (list2.size() == 4) {
                        pie.data(list2.get(0), list2.get(1), list2.get(2), list2.get(3));
                    } else if (list2.size() == 5) {
                        pie.data(list2.get(0), list2.get(1), list2.get(2), list2.get(3), list2.get(4));
                    } else if (list2.size() == 6) {
                        pie.data(list2.get(0), list2.get(1), list2.get(2), list2.get(3), list2.get(4), list2.get(5));
                    } else if (list2.size() == 7) {
                        pie.data(list2.get(0), list2.get(1), list2.get(2), list2.get(3), list2.get(4), list2.get(5), list2.get(6));
                    } else {
                        pie.data(list2.toArray());
                    }
                }
            }
            option.series(pie);
            // Only the payment-method request (iNums 1) clears loading and the refresh state, and
            // only the terminal request (iNums 2) shows loading.
            if (iNums == 1) {
                mWebView1.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingHide();
                        refreshLayout1.setRefreshing(false);
                        isRefresh = false;
                    }
                });
            }
            // The serialized GsonOption is returned to the page as a string.
            return option.toString();
        }
    }


    /**
     * @param refreshLayout
     * @描述: 设置刷新
     */
    private void setRefresh(final SwipeRefreshLayout refreshLayout) {
        // All four spinner colors are the theme color, so the arrow keeps one color while it
        // spins.
        refreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the refresh so the request methods skip the full-screen loading, then
                // requests all three data sets again with the current filters.
                refreshLayout.setRefreshing(true);
                isRefresh = true;
                getDayData();
                getRecentDayData();
                getOrderData();
            }
        });
    }

    /**
     * @param strings 日期
     * @param nums    POS数据
     * @描述: 初始化CHART
     */
    private void initChartView(String[] strings, Double[] nums) {

        // For nums {100, 300, 250}, doubles is {300, 100}, str[1] becomes "200.0" (the range), and
        // 100 is passed on as the minimum.
        Double[] doubles = getMaxMinData(nums);
        String[] str = new String[]{"", doubles[0] - doubles[1] + ""};
        myView.SetInfo(strings, str, nums, doubles[1]);

    }

    /**
     * @param yvalus
     * @return 最大值和最小值
     * @描述: 获取最大值和最小值
     */
    private Double[] getMaxMinData(Double[] yvalus) {
        // A null first value counts as 0. Later entries are unboxed, so a null one throws and the
        // empty catch ends the scan with the extremes found so far. For {50, 80, null, null, null,
        // null} the result is max 80, min 50.
        double max_data = yvalus[0] != null ? yvalus[0] : 0;
        double min_data = yvalus[0] != null ? yvalus[0] : 0;
        try {
            //获取最大值和最小值
            for (int i = 1; i < yvalus.length; i++) {
                if (yvalus[i] > max_data) {
                    max_data = yvalus[i];
                }
                if (yvalus[i] < min_data) {
                    min_data = yvalus[i];
                }
            }
        } catch (Exception e) {
        }

        return new Double[]{max_data, min_data};
    }

    /**
     * @param view 点击事件
     * @描述: 监听
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_statistic_back:
                finish();
                break;
            case R.id.iv_statistic_calendar:
                setCalendar();
                break;
            case R.id.iv_statistic_switch:
                // Passes the displayed store name and the current storeId so the account screen
                // opens on the same store.
                Intent intent = new Intent(this, StatisticAccountActivity.class);
                intent.putExtra("storeName", twStoreName.getText().toString());
                intent.putExtra("storeId", storeId);
                startActivity(intent);
                break;
            case R.id.ll_statistic_day:
                // After the first programmatic click, a tap on Day sets the period and reloads the
                // ranking.
                if (!isDayFirstClick) {
                    ranking = "day";
                    getOrderData();
                }
                isDayFirstClick = false;
                // Index 0 of each array gets the selected look and the rest get the plain look;
                // the order labels under the tabs turn theme-colored when selected.
                selectOrNotChangeBgColor(new View[]{twStatisticDay, twStatisticWeek, twStatisticMonth}, R.drawable.statistic_oval_select_bg, R.drawable.statistic_oval_common_bg);
                selectOrNotChangeTextColor(new TextView[]{twStatisticDay, twStatisticWeek, twStatisticMonth}, whiteColor, contentFontColor);
                selectOrNotChangeTextColor(new TextView[]{twStatisticDayOrder, twStatisticWeekOrder, twStatisticMonthOrder}, themeColor, contentFontColor);
                break;
            case R.id.ll_statistic_week:
                ranking = "week";
                getOrderData();
                selectOrNotChangeBgColor(new View[]{twStatisticWeek, twStatisticDay, twStatisticMonth}, R.drawable.statistic_oval_select_bg, R.drawable.statistic_oval_common_bg);
                selectOrNotChangeTextColor(new TextView[]{twStatisticWeek, twStatisticDay, twStatisticMonth}, whiteColor, contentFontColor);
                selectOrNotChangeTextColor(new TextView[]{twStatisticWeekOrder, twStatisticDayOrder, twStatisticMonthOrder}, themeColor, contentFontColor);
                break;
            case R.id.ll_statistic_month:
                ranking = "month";
                getOrderData();
                selectOrNotChangeBgColor(new View[]{twStatisticMonth, twStatisticDay, twStatisticWeek}, R.drawable.statistic_oval_select_bg, R.drawable.statistic_oval_common_bg);
                selectOrNotChangeTextColor(new TextView[]{twStatisticMonth, twStatisticWeek, twStatisticDay}, whiteColor, contentFontColor);
                selectOrNotChangeTextColor(new TextView[]{twStatisticMonthOrder, twStatisticWeekOrder, twStatisticDayOrder}, themeColor, contentFontColor);
                break;
            case R.id.tw_statistic_employee:
                if (!isEmployeeFirstClick) {
                    type = 0;
                    getOrderData();
                }
                isEmployeeFirstClick = false;
                selectOrNotChangeBgColor(new View[]{twStatisticEmployee, twStatisticStore}, R.drawable.statistic_employee_store_select_left_bg, R.drawable.statistic_employee_store_common_right_bg);
                break;
            case R.id.tw_statistic_store:
                // Store ranking has no first-click guard because it is never clicked in code.
                type = 1;
                getOrderData();
                selectOrNotChangeBgColor(new View[]{twStatisticStore, twStatisticEmployee}, R.drawable.statistic_employee_store_select_right_bg, R.drawable.statistic_employee_store_common_left_bg);
                break;
            case R.id.tw_storename:
                // Only reachable for owners, since initData registers this listener only when role
                // is 0.
                Intent intent2 = new Intent(this, SelectStoreActivity.class);
                startActivityForResult(intent2, REQUEST_CODE_SELECT_STORE_NAME);
                break;
            default:
                break;
        }
    }

    /**
     * @描述: 日历
     */
    private void setCalendar() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StatisticSelectDateDialog dialogWheelTime = new StatisticSelectDateDialog(this);
        dialogWheelTime.setOnClickListener(new StatisticSelectDateDialog.OnClickListener() {
            @Override
            public boolean onSure(int year, int month, int day, long tsp) {
                // The dialog reports the month zero-based, so 1 is added before padding: month 2
                // with day 5 gives the label 03-05/year.
                String days = unifyText(day);
                String months = unifyText(month + 1);
                twStatisticCalendar.setText(months + "-" + days + "/" + year);
                dayFortime = year + "-" + months + "-" + days;
                // Only the day totals depend on the chosen date; the recent-day and ranking data
                // are not requested again.
                getDayData();
                return false;
            }

            @Override
            public boolean onCancel() {
                // Cancelling resets to today and reloads, instead of keeping the previous choice.
                String[] times = getSystemCurrentTime();
                twStatisticCalendar.setText(times[1] + "-" + times[2] + "/" + times[0]);
                dayFortime = times[0] + "-" + times[1] + "-" + times[2];
                getDayData();
                return false;
            }
        });
        String[] times = getSystemCurrentTime();
        //现在的时间
        int year = Integer.parseInt(times[0]);
        // Converted to zero-based to match what onSure receives.
        int month = Integer.parseInt(times[1]) - 1;
        int day = Integer.parseInt(times[2]);
        int hour = Integer.parseInt(times[3]);
        dialogWheelTime.show(year, month, day, hour);
    }

    /**
     * @描述: 获取当前时间
     */
    private String[] getSystemCurrentTime() {
        // Splitting yyyy-MM-dd-HH on dashes gives four zero-padded strings: year, month, day and
        // hour.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str.split("-");
    }

    /**
     * @param requestCode
     * @param resultCode
     * @param data
     * @描述: 返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // storeId falls back to -1 if the extra is missing, the same value used for all stores;
        // the selection then reloads every section.
        if (requestCode == REQUEST_CODE_SELECT_STORE_NAME && resultCode == RESULT_CODE) {
            String name = data.getStringExtra("storeName");
            twStoreName.setText(name);
            storeId = data.getIntExtra("storeId", -1);

            getDayData();
            getRecentDayData();
            getOrderData();
        }
    }

    /**
     * @param days 日、月转换为 01 02之类
     * @return String
     */
    private String unifyText(int days) {
        String dayst;
        // 7 gives 07 and 12 stays 12; every value up to 9, 0 included, gets one leading zero.
        if (days <= 9) {
            dayst = "0" + days;
        } else {
            dayst = days + "";
        }
        return dayst;
    }

    /**
     * @return 是否是闰年
     */
    private static boolean isLeapYear(int Year) {
        // && binds tighter than ||, so this reads (divisible by 4 and not by 100) or divisible by
        // 400: 1900 is not a leap year, 2000 is.
        return Year % 4 == 0 && Year % 100 != 0 || Year % 400 == 0;
    }

    /**
     * @param year
     * @return 是否是大月
     */
    private static boolean isLeapMonth(int year) {
        // True only for 1, 3, 5, 7, 8, 10 and 12, the one-based numbers of the 31-day months.
        return year == 1 || year == 3 || year == 5 || year == 7 ||
                year == 8 || year == 10 || year == 12;
    }

    /**
     * @param arrays    日 周 月id
     * @param changeBgs 选中的bg
     * @param num       未选中的bg
     * @描述: 从图片上把选中和未选中的状态设置一下
     */
    private void selectOrNotChangeBgColor(View[] arrays, int changeBgs, int num) {
        // Callers put the selected view first; that position is the only order this relies on.
        for (int i = 0; i < arrays.length; i++) {
            if (i == 0) {
                arrays[i].setBackgroundDrawable(getResources().getDrawable(changeBgs));
            } else {
                arrays[i].setBackgroundDrawable(getResources().getDrawable(num));
            }
        }
    }

    /**
     * @param arrays     日 周 月
     * @param selectBg   选中状态
     * @param commonIcon 未选中状态
     * @描述: 从textview上把选中和未选中的状态设置一下
     */
    private void selectOrNotChangeTextColor(TextView[] arrays, int selectBg, int commonIcon) {
        for (int i = 0; i < arrays.length; i++) {
            if (i == 0) {
                arrays[i].setTextColor(getResources().getColor(selectBg));
            } else {
                arrays[i].setTextColor(getResources().getColor(commonIcon));
            }
        }
    }

    /**
     * @param listView
     * @描述: 根据所有数据项计算并设置listview的高度
     */
    private void setListViewHeight(ListView listView) {
        //首先要得到每个数据项的高度，这里知道ListView会首先使用他的Adapter得到所要显示的View
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        //计算总高度
        int totalHeight = 0;
        int count = adapter.getCount();

        //逐个测量每个数据项的高度
        for (int i = 0; i < count; i++) {
            // getView is called with no recycled view, and measure(0, 0) passes UNSPECIFIED specs,
            // so each row reports its natural height.
            View view = adapter.getView(i, null, listView);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: three rows of 60 px with a 2 px divider give
        // 184 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * @描述: 网络请求
     */
    private void getDayData() {
        // Without a network the request is skipped and code 3 goes to the handler, which hides
        // loading and shows the network error.
        if (!InternetUtils.isNetworkConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("time", dayFortime);
            if (role == 0) {
                params.put("storeId", storeId + "");
            }
            if (!isRefresh) {
                loadingShow();
            }
            statisticService.getStatisticForDay(params);
        }
    }

    /**
     * @描述: 网络请求
     */
    private void getRecentDayData() {
        if (!InternetUtils.isNetworkConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            // Here time is the count 6, not a date; setRecentDayUi keeps at most the last six
            // entries.
            params.put("time", "6");
            if (role == 0) {
                params.put("storeId", storeId + "");
            }
            if (!isRefresh) {
                loadingShow();
            }
            statisticService.getStatisticForRecentDay(params);
        }
    }

    /**
     * @描述: 网络请求
     */
    private void getOrderData() {
        if (!InternetUtils.isNetworkConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            if (!isRefresh) {
                loadingShow();
            }
            // Owners send period, subject and store, managers send only the period, and any other
            // role sends nothing, in line with the hidden ranking section for clerks.
            if (role == 0) {
                statisticService.getStatisticForOrder(ranking, type, storeId);
            } else if (role == 1) {
                statisticService.getStatisticForOrder(ranking);
            }
        }
    }

    /**
     * @param bean
     * @描述: 设置UI
     */
    private void setUI(final StatisticForDayBean bean) {
        // Null order and refund counts show 0. Amounts go through StringUtils.doubleForText, and
        // all but the paid amount get the yuan suffix.
        twOrderCount.setText(bean.totalOrders == null ? "0" : String.valueOf(bean.totalOrders));
        twOrderAmount.setText(StringUtils.doubleForText(bean.totalIncome) + getString(R.string.yuan));
        twOrderRefund.setText(StringUtils.doubleForText(bean.totalrefund) + getString(R.string.yuan));
        twPaid.setText(StringUtils.doubleForText(bean.paidInAmount));
        twMerchantDiscount.setText(StringUtils.doubleForText(bean.merchantDiscount) + getString(R.string.yuan));
        twOtherOffers.setText(StringUtils.doubleForText(bean.otherOffers) + getString(R.string.yuan));
        twRefundCount.setText(bean.refundCount != null ? String.valueOf(bean.refundCount) : "0");

        //设置ringUI
        setRingUi(bean);
    }

    /**
     * Pie data shared with the JavaScript bridge: list1 holds payment methods and list2 holds
     * terminals. getData rebuilds both before the chart pages reload, and getPieChartOptions reads
     * them.
     */
    private ArrayList<Data> list1 = new ArrayList<>();
    private ArrayList<Data> list2 = new ArrayList<>();

    /**
     * @param bean
     * @描述: 设置Ring
     */
    private void setRingUi(StatisticForDayBean bean) {

        // The lists must be filled before initWebView reloads the pages, because
        // getPieChartOptions reads them when it builds the option.
        getData(bean);

        initWebView(bean, mWebView1, mWebView2);

        ArrayList<TitleViewBean> views = new ArrayList<>();
        TitleViewBean titleViewBean1 = new TitleViewBean();
        titleViewBean1.title = "支付方式统计";
        titleViewBean1.view = mWebView1;

        TitleViewBean titleViewBean2 = new TitleViewBean();
        titleViewBean2.title = "支付终端统计";
        titleViewBean2.view = mWebView2;

        views.add(titleViewBean1);
        views.add(titleViewBean2);

        // A new adapter is set on each reply so the pager and the tab strip show the reloaded web
        // views.
        vpPager.setAdapter(new MyPagerAdapter(views));

        pstSliding.setViewPager(vpPager);
    }

    /**
     * @param drList
     * @描述: 设置CHART
     */
    private void setRecentDayUi(ArrayList<StatisticForRecentDayBean> drList) {
        // There are always six slots. With 8 entries, num is 2 and entries 2 to 7 fill slots 0 to
        // 5. With 4 entries, slots 4 and 5 stay null.
        Double[] nums = new Double[6];
        String[] strings = new String[6];
        if (drList.size() > 6) {
            int num = drList.size() - 6;
            for (int i = num; i < drList.size(); i++) {
                nums[i - num] = drList.get(i).totalIncome;
                // The label is the third dash-separated part of day with 日 appended, so a day
                // ending in -07 becomes 07日.
                strings[i - num] = (drList.get(i).day + "日").split("-")[2];
            }
        } else {
            for (int i = 0; i < drList.size(); i++) {
                nums[i] = drList.get(i).totalIncome;
                strings[i] = (drList.get(i).day + "日").split("-")[2];
            }
        }
        initChartView(strings, nums);
    }

    /**
     * @param orderBeans
     * @描述: 设置订单
     */
    private void setOrderUi(ArrayList<StatisticsOrderBean> orderBeans) {
        ArrayList<StatisticOrderBean> beans = new ArrayList<>();
        int size = orderBeans.size();
        if (size == 0) {
            llOrderNoData.setVisibility(View.VISIBLE);
            lvStatisticListview.setVisibility(View.GONE);
        } else {
            llOrderNoData.setVisibility(View.GONE);
            lvStatisticListview.setVisibility(View.VISIBLE);
            // Shows at most the top three: 5 entries give 3 rows and 2 entries give 2.
            if (size >= 3) {
                setOrderArrayList(orderBeans, beans, 3);
            } else {
                setOrderArrayList(orderBeans, beans, orderBeans.size());
            }
            StatisticListviewAdapter adapter = new StatisticListviewAdapter(this, beans, type);
            lvStatisticListview.setAdapter(adapter);
            // The list sits inside the scroll view, so its height is set to fit all rows at once.
            setListViewHeight(lvStatisticListview);
        }
    }

    /**
     * @param orderBeans
     * @param beans
     * @param numVelue
     * @描述: 设置适配器信息
     */
    private void setOrderArrayList(ArrayList<StatisticsOrderBean> orderBeans, ArrayList<StatisticOrderBean> beans, int numVelue) {
        for (int i = 0; i < numVelue; i++) {
            StatisticsOrderBean model = orderBeans.get(i);
            // Store rows appear only when an owner picked the store subject; managers always get
            // employee rows, because for them type stays 0.
            if (role == 0 && type == 1) {//门店
                StatisticOrderBean orderBean = new StatisticOrderBean();
                orderBean.storeName = model.storeName;
                orderBean.portrait = model.storeLogo;
                orderBean.amount = model.totalIncome;
                beans.add(orderBean);
            } else {
                StatisticOrderBean orderBean = new StatisticOrderBean();
                orderBean.realName = model.storeUserName;
                orderBean.storeName = model.storeName;
                orderBean.portrait = model.storeUserLogo;
                orderBean.amount = model.totalIncome;
                beans.add(orderBean);
            }
        }
    }

    /**
     * @描述: 显示loading
     */
    public void loadingShow() {
        // Starts the animation through LoadingUtil and shows both loading layouts.
        llLoading.setVisibility(View.VISIBLE);
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * @描述: 隐藏loading
     */
    public void loadingHide() {
        llLoading.setVisibility(View.GONE);
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * @描述: 显示网络异常
     */
    private void internetFailShow() {
        // Makes the retry layout visible so pulling it starts the reload in setRefresh; the
        // handler hides it again on the next message.
        refreshLayout2.setVisibility(View.VISIBLE);
        llLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("网络异常");
    }

    /**
     * @描述: 显示操作失败
     */
    private void failShow() {
        refreshLayout2.setVisibility(View.VISIBLE);
        llLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("操作失败");
    }

    /**
     * Builds one slice: label text in a fixed dark color at size 11, and a label line of length 15
     * in the same color as the slice fill.
     */
    private Data setData(String name, float value, String colors) {
        TextStyle textStyle = new TextStyle();
        textStyle.color("rgba(69,60,57)").baseline(Baseline.middle).fontFamily("微软雅黑").fontSize(11);
        LabelLine labelLine = new LabelLine();
        labelLine.length(15).lineStyle().color(colors).width(1);
        ItemStyle itemStyle = new ItemStyle();
        ((Normal) itemStyle.normal().color(colors).label(new Label().textStyle(textStyle))).labelLine(labelLine);
        Data data1 = new Data();
        data1.itemStyle(itemStyle);
        data1.name(name);
        data1.value(value);
        return data1;
    }

    /**
     * @描述: 数据放入list中
     */
    private void getData(StatisticForDayBean bean) {
        // Cleared first so a reload does not add slices twice.
        list1.clear();
        list2.clear();
        Data data;
        // Only positive amounts become slices, in a fixed order; a day with no income leaves both
        // lists empty and the pies without data.
        if (bean.weixin > 0) {
            data = setData("微信" + "\n" + "￥" + StringUtils.doubleForText(bean.weixin), ((float) bean.weixin), "#F3694F");
            list1.add(data);
        }
        if (bean.alipay > 0) {
            data = setData("支付宝" + "\n" + "￥" + StringUtils.doubleForText(bean.alipay), ((float) bean.alipay), "#FDB128");
            list1.add(data);
        }
        if (bean.bankCard > 0) {
            data = setData("银行卡" + "\n" + "￥" + StringUtils.doubleForText(bean.bankCard), ((float) bean.bankCard), "#F9D00F");
            list1.add(data);
        }
        if (bean.wingPay > 0) {
            data = setData("翼支付" + "\n" + "￥" + StringUtils.doubleForText(bean.wingPay), ((float) bean.wingPay), "#FF004B");
            list1.add(data);
        }
        if (bean.instalmentPay > 0) {
            data = setData("分期" + "\n" + "￥" + StringUtils.doubleForText(bean.instalmentPay), ((float) bean.instalmentPay), "#fbe53b");
            list1.add(data);
        }
        if (bean.unionPay > 0) {
            data = setData("银联二维码" + "\n" + "￥" + StringUtils.doubleForText(bean.unionPay), ((float) bean.unionPay), "#5495FF");
            list1.add(data);
        }
        // The terminal sources from here on go to list2, for up to eleven slices.
        if (bean.app > 0) {
            data = setData("APP" + "\n" + "￥" + StringUtils.doubleForText(bean.app), ((float) bean.app), "#FACDAE");
            list2.add(data);
        }
        if (bean.qrcode > 0) {
            data = setData("二维码" + "\n" + "￥" + StringUtils.doubleForText(bean.qrcode), ((float) bean.qrcode), "#FC9D99");
            list2.add(data);
        }
        if (bean.api > 0) {
            data = setData("收银API" + "\n" + "￥" + StringUtils.doubleForText(bean.api), ((float) bean.api), "#8A2BE2");
            list2.add(data);
        }
        if (bean.other > 0) {
            data = setData("其他" + "\n" + "￥" + StringUtils.doubleForText(bean.other), ((float) bean.other), "#FEC9C7");
            list2.add(data);
        }
        if (bean.frog > 0) {
            data = setData("青蛙" + "\n" + "￥" + StringUtils.doubleForText(bean.frog), ((float) bean.frog), "#6EC9C7");
            list2.add(data);
        }
        if (bean.dragonfly > 0) {
            data = setData("蜻蜓" + "\n" + "￥" + StringUtils.doubleForText(bean.dragonfly), ((float) bean.dragonfly), "#1AC9C7");
            list2.add(data);
        }
        if (bean.pc > 0) {
            data = setData("收银台" + "\n" + "￥" + StringUtils.doubleForText(bean.pc), ((float) bean.pc), "#FF4364");
            list2.add(data);
        }
        if (bean.laCara > 0) {
            String laCaras = StringUtils.doubleForText(bean.laCara);
            // The POS label takes its brand part from a string resource.
            data = setData(getString(R.string.lakala) + "POS" + "\n" + "￥" + laCaras, ((float) bean.laCara), "#DD356E");
            list2.add(data);
        }
        if (bean.miniProgram > 0) {
            data = setData("小程序" + "\n" + "￥" + StringUtils.doubleForText(bean.miniProgram), ((float) bean.miniProgram), "#d17bff");
            list2.add(data);
        }
        if (bean.ordering > 0) {
            data = setData("点餐收银台" + "\n" + "￥" + StringUtils.doubleForText(bean.ordering), ((float) bean.ordering), "#e1b3ff");
            list2.add(data);
        }
        if (bean.scenic > 0) {
            data = setData("景区小程序" + "\n" + "￥" + StringUtils.doubleForText(bean.scenic), ((float) bean.scenic), "#804DFF");
            list2.add(data);
        }
    }
}
