/*
 * Shows member statistics for a chosen date range as a summary, a bottom list and pie chart of
 * activities, and four swipeable pages: a line chart over time, a male/female split, and pie
 * charts by terminal and by store. A date choice calls getData, which asks the view model for the
 * summary with the handler as reply target; processMessage binds it, resets the pager to page 0
 * and rebuilds the time and activity data. Swiping to another page calls getChildData, and
 * processMessageChild fills only that page. The charts are local HTML pages in WebViews, which
 * pull the prepared data back through the two JS interfaces registered as "Android".
 */
package com.ixderio.haifu.haifu.application.member.consumption;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.github.abel533.echarts.Label;
import com.github.abel533.echarts.LabelLine;
import com.github.abel533.echarts.code.Baseline;
import com.github.abel533.echarts.code.SeriesType;
import com.github.abel533.echarts.data.Data;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Pie;
import com.github.abel533.echarts.style.ItemStyle;
import com.github.abel533.echarts.style.TextStyle;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist.MyPagerAdapter;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.wheelview.dialog.StatisticSelectDateDialog;
import com.ixderio.haifu.haifu.base.modle.TitleViewBean;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.consumer.ConsumptionBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.consumption.ConsumptionSex;
import com.ixderio.haifu.haifu.databinding.ActivityMemberConsumptionRecordBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录
 */
public class MemberConsumptionRecordActivity extends BasicActivity implements View.OnClickListener {

    /*动态创建 WebView 集合*/
    private ArrayList<View> mWebViewList;

    private WebView activeWebView;

    /*WebView 名称数组*/
    private String[] mArrChooseTitle;

    /*扇形图颜色*/
    private String[] mColorArr;

    /*扇形图子布局相关数据*/
    private ArrayList<Data> mShowListTerminal = new ArrayList<>();
    /**
     * Pie slices for the terminal and store pages; each list is cleared before it is refilled, so
     * a reply replaces rather than appends.
     */
    private ArrayList<Data> mShowListStore = new ArrayList<>();
    /**
     * Activity slices for the wwTwo pie and the bottom list source; processMessage clears it
     * before getPieData refills it.
     */
    private ArrayList<Data> mShowListActive = new ArrayList<>();

    /*时间折线图相关数据*/
    private List<ConsumptionBean.TimeScalesBean> mShowListTime = new ArrayList<>();
    /*传给前端的参数*/
    String xValue = "[", yValue = "[";
    /*设置最大值*/
    Integer integer;

    /*前端 JS 接口*/
    private WebAppInterface0 mWebAppInterface0 = new WebAppInterface0(this);
    /**
     * Serves the line-chart page (page 0) with x labels, y values, maximum and interval;
     * WebAppInterface0 serves every pie page.
     */
    private WebAppInterface mWebAppInterface = new WebAppInterface(this);

    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;//加载动画

    private Context mContext;
    private ActivityMemberConsumptionRecordBinding mBind;

    private MemberConsumptionRecordViewModel mViewModel;

    /**
     * Query range as date string plus clock time, e.g. day start "… 00:00:00" and day end "…
     * 23:59:59"; every date button and the calendar overwrite both before querying.
     */
    private String mStartTime, mEndTime;

    /*判断切换 ViewPage 是人为滑动还是代码滑动引起的 PagerAdapter 回调*/
    private boolean isHandClick = true;

    /**
     * Which breakdown the next child request asks for; onPageSelected keeps it in step with the
     * pager position.
     */
    private String mCountType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_member_consumption_record);
        mContext = this;
        mViewModel = new MemberConsumptionRecordViewModel(mContext);

        // initView must run before initViewPage, because initViewPage reads mWebViewList and
        // mArrChooseTitle, which initView creates.
        initToolBar();
        initView();
        initViewPage();

        // The palette must exist before any reply arrives, since setBottomList and getPieData
        // index into it; getData is therefore called last.
        mColorArr = new String[]{"#FF5500", "#FFAC43",
                "#FFD329", "#FFF13B",
                "#D03838", "#FA4732"};

        // The first load covers today, from 00:00:00 to 23:59:59.
        mStartTime = StringUtils.getTimeForStringSec(
                System.currentTimeMillis()) + " " + "00:00:00";
        mCountType = "TIME";

        mBind.rwRecycle.setLayoutManager(new LinearLayoutManager(mContext));

        mEndTime = StringUtils.getTimeForStringSec(
                System.currentTimeMillis()) + " " + "23:59:59";
        getData(false);
    }

    /**
     * Pairs each page view with the title at the same index, so mWebViewList and mArrChooseTitle
     * must both hold four entries in the same order.
     */
    private void initViewPage() {
        ArrayList<TitleViewBean> beanArrayList = new ArrayList<>();
        for (int i = 0; i < mWebViewList.size(); i++) {
            TitleViewBean titleViewBean = new TitleViewBean();
            titleViewBean.title = mArrChooseTitle[i];
            titleViewBean.view = mWebViewList.get(i);
            beanArrayList.add(titleViewBean);
        }
        mBind.vpPager.setAdapter(new MyPagerAdapter(beanArrayList));

        mBind.vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions map to the breakdown names the server reply echoes back in
                // getCountType, which processMessageChild matches on.
                if (position == 0) {
                    mCountType = "TIME";
                } else if (position == 1) {
                    mCountType = "SEX";
                } else if (position == 2) {
                    mCountType = "TERMINAL";
                } else if (position == 3) {
                    mCountType = "STORE";
                }
                // When a summary reply moves the pager from another page to page 0, processMessage
                // sets isHandClick false first; this callback then only flips it back to true,
                // skipping a duplicate request, and the next user swipe fetches again.
                if (isHandClick) {
                    getData(true);
                } else {
                    isHandClick = !isHandClick;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setTextSize takes pixels here, so 14 dp is converted for the screen density first.
        mBind.pstSliding.setTextSize(StringUtils.dp2px(mContext, 14));
        mBind.pstSliding.setViewPager(mBind.vpPager);
    }

    /**
     * With isHand true only the current page's breakdown is fetched; otherwise the full summary is
     * fetched. With no network, no request is sent, loading is hidden and a message is shown.
     */
    public void getData(boolean isHand) {
        if (InternetUtils.isNetworkConnected(mContext)) {
            loadingShow();
            if (isHand) {
                mViewModel.getChildData(mStartTime, mEndTime, mCountType, handler);
            } else {
                // The summary reply always switches to the time tab, so it asks for the time scales.
                mViewModel.getData(mStartTime, mEndTime, "TIME", handler);
            }
        } else {
            loadingHide();
            ConstraintUtils.showMessageCenter(mContext, getString(R.string.wangluoweilianjie));
        }
    }

    /**
     * Builds the page views in pager order; index 1 is a ConsumptionSex and indexes 0, 2 and 3 are
     * WebViews, which is what the casts in processMessage and processMessageChild rely on.
     */
    private void initView() {
        loadingImageView = findViewById(R.id.iv_loading);
        ltLoadRefresh = findViewById(R.id.lt_load_refresh);

        //在 API 12 至 16 上移除系统注入的 JS 接口
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            fixWebView(mBind.wwTwo);
        }

        initClick();

        String time = StringUtils.getTimeForStringSec(
                System.currentTimeMillis()
        );
        String[] mList = time.split("-");
        // The date string is split on "-" and shown as year.month.day in the calendar label.
        mBind.twCalendar.setText(mList[0].concat(".").concat(mList[1]).concat(".").concat(mList[2]));

        //创建动态 WebView 集合
        mWebViewList = new ArrayList<>();
        //WebView 名称数组
        mArrChooseTitle = new String[]{getString(R.string.member_analysis_time),
                getString(R.string.member_analysis_sex),
                getString(R.string.member_analysis_channel),
                getString(R.string.member_analysis_store)};

        // Four pages matching the four titles; a change to this count must also change
        // mArrChooseTitle and onPageSelected.
        for (int mII = 0; mII < 4; mII++) {
            //第二页为性别统计视图
            if (mII == 1) {
                ConsumptionSex mConsumptionSex = new ConsumptionSex(mContext);
                mWebViewList.add(mConsumptionSex);
            } else {
                WebView mWebView = new WebView(mContext);
                //在 API 12 至 16 上移除系统注入的 JS 接口
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    fixWebView(mWebView);
                }
                mWebViewList.add(mWebView);
            }
        }
    }

    private void initClick() {
        //按照天筛选
        mBind.rnDay.setOnClickListener(this);
        //按照昨天筛选
        mBind.rnYestoday.setOnClickListener(this);
        //按照近七天筛选
        mBind.rnLastweek.setOnClickListener(this);
        //按照近三十天筛选
        mBind.rnLastmonth.setOnClickListener(this);
        //点击进入 选择时间控件
        mBind.ltStatisticCalendar.setOnClickListener(this);
    }

    /**
     * The navigation icon closes the screen; the listener is set only if the bound toolbar view
     * exists.
     */
    private void initToolBar() {
        mBind.setToolbar(new ToolBar(getResources().getString(R.string.hyfx)));
        Toolbar mToolbar = mBind.toolBar.toolBar;

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 移除系统默认注入的 JS 接口
     *
     * @param webView WeView
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void fixWebView(WebView webView) {
        // Each name is removed by name only; removing a name that is not present is harmless on
        // these API levels.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Key 0 loads the line-chart page with the line interface; keys 2 and 3 load the pie page with
     * the key in the query string and the pie interface, whose getPieChartOptions uses the same
     * key values. Both are exposed as "Android", so one WebView gets one of them.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView(WebView webView, int key) {
        WebSettings webSettings = webView.getSettings();
        //设置 Web 设置
        setWebSetting(webSettings);
        //创建 JavaScript 接口 -> 前端调用后台方法方式
        webView.addJavascriptInterface(key == 0 ? mWebAppInterface : mWebAppInterface0, "Android");
        //加载URL
        webView.loadUrl(key == 0 ?
                "file:///android_asset/jsWeb/echart6.html" :
                "file:///android_asset/jsWeb/echart5.html?key=" + key);
    }

    /**
     * JavaScript must be on, or the chart pages cannot call back through the "Android" interface.
     */
    private void setWebSetting(WebSettings webSettings) {
        //设置可以运行 JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置 Web 优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置可以自动打开 Web 窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置 Web 支持放大，缩小
        webSettings.setSupportZoom(true);
        //设置 Web 显示放大，缩小控制器
        webSettings.setDisplayZoomControls(true);
    }

    /**
     * Handles the summary reply: binds it, returns the pager to page 0, rebuilds the activity list
     * and pie, then prepares the time chart. A null or failed reply only hides loading, after
     * showing the server message on failure.
     */
    private void processMessage(Response response) {
        if (response != null) {
            if (response.isSuccess()) {
                ConsumptionBean consumptionBean = (ConsumptionBean) response.getData();
                mBind.setDetail(consumptionBean);

                // setCurrentItem fires onPageSelected only if the page actually changes, so
                // isHandClick goes false just when a switch will happen, letting that callback
                // skip its own request.
                isHandClick = mBind.vpPager.getCurrentItem() == 0;
                mBind.vpPager.setCurrentItem(0, true);

                mShowListActive.clear();
                List<ConsumptionBean.ActivesBean> actives = consumptionBean.getActives();

                //设置底部列表
                setBottomList(actives);

                // Activities use pie type 3 in getPieData but key 4 for the wwTwo page and
                // getPieGsonOption.
                getPieData(actives, 3);
                setWebSetting(mBind.wwTwo.getSettings());
                mBind.wwTwo.addJavascriptInterface(mWebAppInterface0, "Android");
                mBind.wwTwo.loadUrl("file:///android_asset/jsWeb/echart5.html?key=" + 4);

                // For a TIME reply, loading stays visible until the line page calls
                // getDataForLine; other types hide it here.
                if ("TIME".equals(consumptionBean.getCountType())) {
                    List<ConsumptionBean.TimeScalesBean> timeScales = consumptionBean.getTimeScales();
                    // With no time scales it returns here, so the sex view, terminal and store
                    // lists and the time page keep what they showed before.
                    if (timeScales == null || timeScales.isEmpty()) {
                        loadingHide();
                        return;
                    }
                    mShowListTime.clear();
                    mShowListTime.addAll(timeScales);
                    setTimeData();
                } else {
                    loadingHide();
                }

                // Passing null resets the sex view to 0 and 0; the terminal and store lists are
                // emptied so their pages show nothing until they are fetched again by swiping.
                setSexData((ConsumptionSex) mWebViewList.get(1), null);
                mShowListTerminal.clear();
                mShowListStore.clear();
                initWebView((WebView) mWebViewList.get(0), 0);
            } else {
                ConstraintUtils.showMessageCenter(mContext, response.getErr_msg());
                loadingHide();
            }
        } else {
            loadingHide();
        }
    }

    /**
     * Shows the "none" text instead of the list when there are no activities; otherwise it builds
     * parallel name, count and colour arrays plus the total count for the adapter.
     */
    private void setBottomList(List<ConsumptionBean.ActivesBean> actives) {
        if (actives == null || actives.size() == 0) {
            mBind.twNone.setVisibility(View.VISIBLE);
            mBind.rwRecycle.setVisibility(View.GONE);
        } else {
            mBind.twNone.setVisibility(View.GONE);
            mBind.rwRecycle.setVisibility(View.VISIBLE);

            // All three arrays share the activities' indexes, so position i in the adapter is
            // activity i.
            String[] mColorArrs = new String[actives.size()];
            String[] mDempStrings = new String[actives.size()];
            int[] mCountInt = new int[actives.size()];
            int mIntCou = 0;
            for (int i = 0; i < actives.size(); i++) {
                mIntCou += actives.get(i).getCount();
                int intNumber = i;
                // With more items than colours, the colours repeat in turn.
                if (mColorArr.length < actives.size()) {
                    int len = actives.size() % mColorArr.length;
                    intNumber = i % mColorArr.length;
                }
                mDempStrings[i] = actives.get(i).getName();
                mCountInt[i] = actives.get(i).getCount();

                // Example with 8 activities and 6 colours: indexes 0 to 5 take colours 0 to 5,
                // index 6 takes colour 0 and index 7 takes colour 1.
                mColorArrs[i] = mColorArr[intNumber];
            }

            MemberConsumptionAdapter mAdapter = new MemberConsumptionAdapter(this, mDempStrings, mCountInt, mColorArrs, mIntCou);
            mBind.rwRecycle.setAdapter(mAdapter);
        }
    }

    /**
     * Handles a single-breakdown reply, dispatching on the countType the server returns rather
     * than on the current page. A reply type outside the four names changes nothing and leaves
     * loading visible.
     */
    private void processMessageChild(Response response) {
        if (response != null) {
            if (response.isSuccess()) {
                ConsumptionBean consumptionBean = (ConsumptionBean) response.getData();
                // An empty time list returns early, keeping the previous chart and hiding loading.
                if ("TIME".equals(consumptionBean.getCountType())) {
                    List<ConsumptionBean.TimeScalesBean> timeScales = consumptionBean.getTimeScales();
                    if (timeScales == null || timeScales.isEmpty()) {
                        loadingHide();
                        return;
                    }
                    mShowListTime.clear();
                    mShowListTime.addAll(timeScales);
                    setTimeData();
                    initWebView((WebView) mWebViewList.get(0), 0);
                } else if ("SEX".equals(consumptionBean.getCountType())) {
                    List<ConsumptionBean.SexScalesBean> sexScales = consumptionBean.getSexScales();
                    setSexData((ConsumptionSex) mWebViewList.get(1), sexScales);
                    loadingHide();
                } else if ("TERMINAL".equals(consumptionBean.getCountType())) {
                    // Terminal and store use getPieData types 1 and 2 but page keys 2 and 3, which
                    // is what getPieGsonOption expects.
                    mShowListTerminal.clear();
                    getPieData(consumptionBean.getTerminalScales(), 1);
                    initWebView((WebView) mWebViewList.get(2), 2);
                    loadingHide();
                } else if ("STORE".equals(consumptionBean.getCountType())) {
                    mShowListStore.clear();
                    getPieData(consumptionBean.getStoreScales(), 2);
                    initWebView((WebView) mWebViewList.get(3), 3);
                    loadingHide();
                }

            } else {
                ConstraintUtils.showMessageCenter(mContext, response.getErr_msg());
                loadingHide();
            }
        } else {
            loadingHide();
        }
    }

    /**
     * Counts new members per sex: sex 1 goes to the second argument and sex 0 to the first. Other
     * values are ignored, a later entry with the same sex overwrites an earlier one, and null or
     * empty input gives 0 and 0.
     */
    private void setSexData(ConsumptionSex view, List<ConsumptionBean.SexScalesBean> sexScales) {
        int intBoy = 0;
        int intGir = 0;
        if (sexScales != null) {
            for (int i = 0; i < sexScales.size(); i++) {
                if (sexScales.get(i).getSex() == 1) {
                    intGir = sexScales.get(i).getNewMembers();
                } else if (sexScales.get(i).getSex() == 0) {
                    intBoy = sexScales.get(i).getNewMembers();
                }
            }
        }
        view.setTextBoy(intBoy, intGir);
    }

    // 获取折线图 x 坐标轴文本
    private void setTimeData() {
        // Builds JSON-style array strings for the line chart: yValue holds every count, and xValue
        // holds a label about every seventh point with empty strings between, so the axis stays
        // readable.
        int intMuc = 1, intNum = 1;
        xValue = "[";
        yValue = "[";
        //判断横坐标集合大小
        if (mShowListTime.size() == 7) {//为 7 时赋值
            intMuc = 1;
            intNum = 1;
        } else {//不等于 7 时计算赋值
            // Step is size / 7 + 1: 24 points give step 4, labelling indexes 0, 4, 8, 12, 16 and
            // 20. Exactly 7 points is special-cased to step 1, because the formula would give 2
            // and hide every other label.
            intMuc = mShowListTime.size() / 7 + 1;
            intNum = mShowListTime.size() / 7 + 1;
        }

        //判断 单位 时天或者是小时
        String timeStr = mShowListTime.get(0).getTimeStr();
        String timeType = "";
        // The unit is read from the first point: if its last two characters are "00" the points
        // are hours and labels get "h", otherwise they are days and get "日".
        if ("00".equals(timeStr.substring(timeStr.length() - 2, timeStr.length()))) {
            timeType = "h";
        } else
            timeType = "日";


        // Each label is the last two characters of the time string. The last point gets a label
        // and the closing "]" when it is on the step, or when the step has already passed the end;
        // with 24 points the step reaches 24 after index 20, so index 23 is labelled by the second
        // rule.
        for (int mII = 0; mII < mShowListTime.size(); mII++) {
            String timeStr1 = mShowListTime.get(mII).getTimeStr();
            int newMembers = mShowListTime.get(mII).getNewMembers();
            //第一个
            if (mII == 0) {
                xValue = xValue + "\"" + timeStr1.substring(timeStr1.length() - 2, timeStr1.length()) + timeType + "\",";
            } else if (mII == intMuc) {//其余按间隔显示的日期
                //最后一个整点显示为 24
                String mSubString = timeStr1.substring(timeStr1.length() - 2, timeStr1.length());
                // With 25 hourly points the step lands on index 24; if it reads "00" it is shown
                // as "24" so the axis ends at 24h rather than a second 0h.
                if (mII == mShowListTime.size() - 1 && mSubString.equals("00"))
                    mSubString = "24";
                //判断最后一个 x 坐标轴后面都带 "
                xValue = xValue + (mII == (mShowListTime.size() - 1) ?
                        "\"" + mSubString + timeType + "\"]" :
                        "\"" + mSubString + timeType + "\",");
                //按间隔自增
                intMuc = intMuc + intNum;
            } else if (intMuc >= mShowListTime.size() && mII == mShowListTime.size() - 1) {
                //判断最后一个 x 坐标轴后面都带 "
                xValue = xValue + (mII == (mShowListTime.size() - 1) ?
                        "\"" + timeStr1.substring(timeStr1.length() - 2, timeStr1.length()) + timeType + "\"]" :
                        "\"" + timeStr1.substring(timeStr1.length() - 2, timeStr1.length()) + timeType + "\",");
            } else {//其他 x 坐标轴赋空字符串
                xValue = xValue + "\"\",";
            }
            // Counts are joined with commas and the last one closes the array, e.g. counts 3, 0, 5
            // give "[3,0,5]".
            yValue = yValue + ((mII == mShowListTime.size() - 1) ? (newMembers + "]") : (newMembers + ","));
        }
        //设置最大值
        integer = setMaxValue();
    }

    // 获取最大值,判断会员的最大值
    private Integer setMaxValue() {
        // Reads the maximum back out of yValue by dropping the brackets and splitting on commas,
        // so yValue must already be a complete "[…]" string with numbers only.
        String mSubString = yValue.substring(1, (yValue.length() - 1));
        String[] mSubStrings = mSubString.split(",");
        Integer mIntTemp = Integer.valueOf(mSubStrings[0]);
        for (int i = 1; i < mSubStrings.length; i++) {
            if (mIntTemp <= Integer.valueOf(mSubStrings[i]))
                mIntTemp = Integer.valueOf(mSubStrings[i]);
        }
        //向上取到 10 的倍数，最大值为 0 时取 10
        if (mIntTemp == 0) {
            mIntTemp = 10;
        } else {
            // Rounds up to the next multiple of 10: a maximum of 23 gives 30, 40 stays 40, and 0
            // gives 10, so the axis top is never zero.
            if (!(mIntTemp % 10 == 0)) {
                do {
                    mIntTemp = mIntTemp + 1;
                } while (!(mIntTemp % 10 == 0));
            }
        }
        return mIntTemp;
    }


    /**
     * Turns breakdown items into pie slices and appends them to the list chosen by mInt: 1
     * terminal, 2 store, any other value reads ActivesBean items but only 3 stores them. The
     * caller must clear the target list first; a null list adds nothing.
     */
    private void getPieData(List mListData, int mInt) {//int mInt : 1-终端方式    2-门店数据   3-活动
        // The list is untyped, so each element is cast to the bean class for mInt; a list of
        // another bean type would fail with ClassCastException.
        if (mListData == null) return;
        String mBossDemSt = "";
        String mBossColor = "";
        int mBossCount = 0;
        int mBossIntSize = mListData.size();
        for (int i = 0; i < mBossIntSize; i++) {
            if (mInt == 1) {//终端方式信息
                ConsumptionBean.TerminalScalesBean mActiveTwo = (ConsumptionBean.TerminalScalesBean) mListData.get(i);
                mBossDemSt = mActiveTwo.getName();
                // The colour index uses the same rule as setBottomList: the item's own index while
                // items ≤ colours, otherwise the colours repeat in turn.
                mBossColor = mColorArr[mColorArr.length < mBossIntSize ? i % mColorArr.length : i];
                mBossCount = mActiveTwo.getNewMembers();

            } else if (mInt == 2) {//门店数据信息
                ConsumptionBean.StoreScalesBean mActiveThr = (ConsumptionBean.StoreScalesBean) mListData.get(i);
                mBossDemSt = mActiveThr.getName();
                mBossColor = mColorArr[mColorArr.length < mBossIntSize ? i % mColorArr.length : i];
                mBossCount = mActiveThr.getNewMembers();

            } else {//活动信息
                ConsumptionBean.ActivesBean mActiveOnr = (ConsumptionBean.ActivesBean) mListData.get(i);
                mBossDemSt = mActiveOnr.getName();
                mBossColor = mColorArr[mColorArr.length < mBossIntSize ? i % mColorArr.length : i];
                mBossCount = mActiveOnr.getCount();
            }
            //setData
            Data mData = setData(mBossDemSt + "\n" + mBossCount, mBossCount, mBossColor);
            //添加
            if (mInt == 1) mShowListTerminal.add(mData);
            else if (mInt == 2) mShowListStore.add(mData);
            else if (mInt == 3) mShowListActive.add(mData);
        }
    }

    //Set data
    private Data setData(String name, float value, String color) {
        // Builds one slice whose fill and label line share the given colour; the label text is
        // name, a newline and the count, as getPieData passes it.
        TextStyle textStyle = new TextStyle();
        textStyle
                .color("rgba(69,60,57)")
                .baseline(Baseline.middle)
                .fontFamily("微软雅黑")
                .fontSize(11);
        LabelLine labelLine = new LabelLine();
        labelLine
                .length(15)
                .lineStyle()
                .color(color)
                .width(1);

        //设置ItemStyle
        ItemStyle itemStyle = new ItemStyle();
        itemStyle
                .normal()
                .color(color)
                .label(new Label()
                        .textStyle(textStyle)).labelLine(labelLine);
        Data mData = new Data();
        mData.itemStyle(itemStyle);
        mData.name(name);
        mData.value(value);
        return mData;
    }

    ///获取饼图 Option 配置
    @NonNull
    private GsonOption getPieGsonOption(int key) {
        // The inner radius of 20% and outer of 50% draw a ring. Key 2 reads terminal slices, 3
        // store slices and 4 activity slices; any other key yields a series with no data.
        GsonOption gsonOption = new GsonOption();
        Pie mPie = new Pie("访问来源");
        mPie.type(SeriesType.pie)
                .radius("20%", "50%");

        //data
        if (key == 2) {
            Data[] array = new Data[mShowListTerminal.size()];
            for (int i = 0; i < mShowListTerminal.size(); i++) {
                array[i] = mShowListTerminal.get(i);
            }
            mPie.data(array);

        } else if (key == 3) {
            Data[] mArray = new Data[mShowListStore.size()];
            for (int mI = 0; mI < mShowListStore.size(); mI++) {
                mArray[mI] = mShowListStore.get(mI);
            }
            mPie.data(mArray);
        }
        if (key == 4) {
            Data[] mTwoArray = new Data[mShowListActive.size()];
            for (int mII = 0; mII < mShowListActive.size(); mII++) {
                mTwoArray[mII] = mShowListActive.get(mII);
            }
            mPie.data(mTwoArray);
        }

        gsonOption.series(mPie);
        return gsonOption;
    }

    @Override
    public void onClick(View v) {
        // Every preset sets both range ends and clears the other buttons, then fetches the full
        // summary; the calendar instead opens a picker that does the same on confirm.
        switch (v.getId()) {
            case R.id.rn_day://按照天查询
                clickRadioButton(mBind.rnDay);
                mStartTime = StringUtils.getTimeForStringSec(
                        System.currentTimeMillis()) + " " + "00:00:00";
                mEndTime = StringUtils.getTimeForStringSec(
                        System.currentTimeMillis()) + " " + "23:59:59";
                getData(false);
                break;
            case R.id.rn_yestoday://按照昨天查询
                clickRadioButton(mBind.rnYestoday);
                // Yesterday is now minus 24 hours, taken from start to end of that day.
                mStartTime = StringUtils.getTimeForStringSec(
                        System.currentTimeMillis() - 24 * 60 * 60 * 1000) + " " + "00:00:00";
                mEndTime = StringUtils.getTimeForStringSec(
                        System.currentTimeMillis() - 24 * 60 * 60 * 1000) + " " + "23:59:59";
                getData(false);
                break;
            case R.id.rn_lastweek://按照近七天查询
                clickRadioButton(mBind.rnLastweek);
                // Start is six days back, so the range spans seven days including today; 6 days in
                // milliseconds is 518,400,000, which fits in int.
                mStartTime = StringUtils.getTimeForStringSec(
                        System.currentTimeMillis() - 24 * 60 * 60 * 1000 * 6) + " " + "00:00:00";
                mEndTime = StringUtils.getTimeForStringSec(
                        System.currentTimeMillis()) + " " + "23:59:59";
                getData(false);
                break;
            case R.id.rn_lastmonth://按照近三十天查询
                clickRadioButton(mBind.rnLastmonth);
                // Start is 29 days back for thirty days including today; the L keeps the product
                // long, since 2,505,600,000 exceeds the int maximum of 2,147,483,647.
                mStartTime = StringUtils.getTimeForStringSec(
                        System.currentTimeMillis() - 24 * 60 * 60 * 1000L * 29) + " " + "00:00:00";
                mEndTime = StringUtils.getTimeForStringSec(
                        System.currentTimeMillis()) + " " + "23:59:59";
                getData(false);
                break;
            case R.id.lt_statistic_calendar: //点击日历
                showCalendar();
                break;
        }
    }

    /**
     * Checks only the passed button and unchecks the rest; null unchecks all four, which is how a
     * calendar pick clears the presets.
     */
    private void clickRadioButton(RadioButton mRadioButton) {
        mBind.rnDay.setChecked(mRadioButton == mBind.rnDay);
        mBind.rnYestoday.setChecked(mRadioButton == mBind.rnYestoday);
        mBind.rnLastweek.setChecked(mRadioButton == mBind.rnLastweek);
        mBind.rnLastmonth.setChecked(mRadioButton == mBind.rnLastmonth);
    }

    /**
     * 张开日历控件
     */
    private void showCalendar() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StatisticSelectDateDialog chooseDate = new StatisticSelectDateDialog(this);
        chooseDate.setOnClickListener(new StatisticSelectDateDialog.OnClickListener() {
            @Override
            public boolean onSure(int year, int month, int day, long time) {
                // The picker's month is zero-based, hence month + 1 here and the - 1 when opening
                // it on today.
                String strDay = unifyText(day);
                String strMonth = unifyText(month + 1);
                mBind.twCalendar.setText(String.valueOf(year).concat(".").concat(strMonth).concat(".").concat(strDay));

                mStartTime = year + "-" + strMonth + "-" + strDay + " " + "00:00:00";
                mEndTime = year + "-" + strMonth + "-" + strDay + " " + "23:59:59";
                // A calendar date covers one whole day, from 00:00:00 to 23:59:59.
                clickRadioButton(null);
                getData(false);
                return false;
            }

            @Override
            public boolean onCancel() {
                String[] time = getSystemCurrentTime();
                mBind.twCalendar.setText(time[0].concat(".").concat(time[1]).concat(".").concat(time[2]));
                return false;
            }
        });
        String[] time = getSystemCurrentTime();
        // Opens the picker on today's date, taken from the year, month and day parts of the
        // current date string.
        chooseDate.show(Integer.parseInt(time[0]), Integer.parseInt(time[1]) - 1, Integer.parseInt(time[2]));
    }

    private String unifyText(int data) {
        // Pads to two digits for the date strings: 7 becomes "07", while 12 stays "12".
        return data <= 9 ? "0" + data : data + "";
    }

    /*获取当前时间*/
    private String[] getSystemCurrentTime() {
        // Returns year, month and day as strings, split on "-" from the current date string.
        String time = StringUtils.getTimeForStringSec(
                System.currentTimeMillis()
        );
        return time.split("-");
    }

    /**
     * Runs on the main thread: what 1000 goes to processMessage and 1001 to processMessageChild,
     * with the Response in obj; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    processMessage((Response) msg.obj);
                    break;
                case 1001:
                    processMessageChild((Response) msg.obj);
                    break;

            }
        }
    };

    /*前端调用本地方法*/
    class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        public WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * 前端获取折线图 Y 轴数据
         */
        @JavascriptInterface
        public String getDataForLine() {
            // JavascriptInterface methods run off the main thread, so hiding the loading view is
            // posted to a page view to run on the UI thread.
            mWebViewList.get(0).post(new Runnable() {
                @Override
                public void run() {
                    loadingHide();
                }
            });
            // If setTimeData has not built any values yet, a run of zeros is returned so the page
            // still draws a flat line.
            if (yValue.equals("["))
                yValue = "[0, 0, 0, 0, 0, 0, 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0, 0,0,0,0, 0, 0,0,0,0,0,0]";
            return yValue.toString();
        }

        /**
         * 前端获取折线图最大值
         */
        @JavascriptInterface
        public String getMaxForLine() {
            // Set by setTimeData through setMaxValue; it stays null until a time reply with data
            // has been processed.
            return integer.toString();
        }

        /**
         * 前端获取折线图间隔
         */
        @JavascriptInterface
        public String getIntervalForLine() {

            // The maximum is always a multiple of 10, so a tenth of it splits the axis into ten
            // equal steps, e.g. 30 gives an interval of 3.
            return Integer.valueOf(integer / 10).toString();
        }

        /**
         * 前端获取折线图坐标轴值
         */
        @JavascriptInterface
        public String getCategorieX() {
            // Returns the label array built by setTimeData; it holds the same number of entries as
            // yValue.
            return xValue.toString();
        }

    }

    /*前端调用本地方法*/
    class WebAppInterface0 {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        public WebAppInterface0(Context c) {
            mContext = c;
        }

        /**
         * 获取饼图 Option 配置
         */
        @JavascriptInterface
        public String getPieChartOptions(int key) {
            // Serialises the pie option for the given key into the JSON string the page reads.
            GsonOption option = getPieGsonOption(key);
            return option.toString();
        }
    }

    /*开启加载动画*/
    public void loadingShow() {
        // Starts the loading animation and shows its overlay; loadingHide only hides the overlay.
        LoadingUtil.loadingShow(mContext, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /*隐藏加载动画*/
    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }
}
