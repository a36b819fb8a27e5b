/*
 * Shows customer analysis for a store: the average spend per customer as text, and two ECharts
 * charts rendered in WebViews, one for new versus returning customers and one for transactions per
 * hour. getData sets waiting to 3 and fires three CustomerService requests at once. Each reply
 * arrives on the handler, which stores any chart data, loads the chart page and calls requestDone;
 * loading is hidden once all three have returned. The chart pages call back through the "Android"
 * JavaScript interface to get option JSON built from ratioData or timeData. Only the owner role
 * can change the store, and a change reloads everything.
 */
package com.ixderio.haifu.haifu.application.customer;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.SeriesType;
import com.github.abel533.echarts.data.Data;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Bar;
import com.github.abel533.echarts.series.Pie;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityCustomerAnalysisBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述: 消费者分析：客单价、新老顾客比例、顾客消费时间分布
 */
public class CustomerAnalysisActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Request code for SelectStoreActivity. Its result is only accepted together with the result
     * code RESULT_CODE.
     */
    private static final int REQUEST_CODE_SELECT_STORE_NAME = 1002;
    private static final int RESULT_CODE = 1001;

    private ActivityCustomerAnalysisBinding bind;
    private CustomerService customerService;
    private ImageView loadingImageView;
    private int role;
    /**
     * -1 is the value used when no store id is saved or returned, and it is passed to the service
     * unchanged.
     */
    private Long storeId = -1L;
    /**
     * True during a pull-to-refresh. The full-screen loading indicator is then skipped, because
     * the swipe spinner already shows.
     */
    private boolean isRefresh = false;
    //还未返回的请求数
    private int waiting = 0;
    //新老顾客比例、消费时间分布（图表页面通过js读取）
    private JSONObject ratioData;
    private JSONObject timeData;

    /**
     * Runs on the main thread. Success cases update the view and count down waiting. Failure cases
     * count down too, then show the failure panel. The bare numeric codes hand over to LogoutUtils
     * or show a message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CustomerService.GET_UNIT_PRICE_SUCCESS:
                    bind.twPrice.setText(StringUtils.doubleForText((Double) msg.obj) + getString(R.string.yuan));
                    requestDone();
                    break;
                case CustomerService.GET_CONSUMER_RATIO_SUCCESS:
                    // Stored before loadUrl, because the page reads it through getChartOptions
                    // once it has loaded.
                    ratioData = (JSONObject) msg.obj;
                    bind.wwOne.loadUrl("file:///android_asset/jsWeb/customer1.html");
                    requestDone();
                    break;
                case CustomerService.GET_CONSUMER_TIME_SUCCESS:
                    timeData = (JSONObject) msg.obj;
                    bind.wwTwo.loadUrl("file:///android_asset/jsWeb/customer2.html");
                    requestDone();
                    break;
                // requestDone still counts this reply, but failShow hides loading at once without
                // waiting for the other requests.
                case CustomerService.GET_FAIL:
                    requestDone();
                    failShow("网络异常");
                    break;
                case CustomerService.GET_ERROR:
                    requestDone();
                    ConstraintUtils.showMessageCenter(CustomerAnalysisActivity.this, (String) msg.obj);
                    failShow("操作失败");
                    break;
                case 1111:
                    loadingHide();
                    LogoutUtils.logout(CustomerAnalysisActivity.this, handler);
                    break;
                case 1000:
                case 1003:
                    ConstraintUtils.showMessageCenter(CustomerAnalysisActivity.this, (String) msg.obj);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(CustomerAnalysisActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(CustomerAnalysisActivity.this, "操作失败");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_customer_analysis);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        // The role comes from saved preferences. A missing value gives -1, which takes the
        // non-owner branch in initView.
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        customerService = new CustomerService(this, handler);
        initView();
        getData();
    }

    private void initView() {
        bind.iwBack.setOnClickListener(this);
        //老板可以选择门店，店长、店员只看本店
        if (role == 0) {
            // The selected store name and id come from preferences and default to "全部门店" and -1.
            // The id is saved as an int and widened to Long.
            String storeName = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("storeNameSelect", "全部门店");
            storeId = (long) MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("storeIdSelect", -1);
            bind.twStorename.setText(storeName);
            bind.twStorename.setOnClickListener(this);
        } else {
            String storeName = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("storeName", null);
            if (storeName != null) {
                bind.twStorename.setText(storeName);
            }
        }
        setRefresh(bind.refreshLayout1);
        setRefresh(bind.refreshLayout2);
        setWebView(bind.wwOne);
        setWebView(bind.wwTwo);
    }

    /**
     * @描述: 三个请求一起发出，全部返回后隐藏加载
     */
    private void getData() {
        if (!InternetUtils.isNetworkConnected(this)) {
            failShow("网络异常");
            return;
        }
        // Hides the failure panel before a new attempt; failShow makes it visible again.
        bind.refreshLayout2.setVisibility(View.GONE);
        if (!isRefresh) {
            loadingShow();
        }
        // Must be set before the requests go out, because each reply decrements it. For example,
        // after two successes and one failure it reaches 0 and loading ends.
        waiting = 3;
        customerService.getUnitPrice(storeId);
        customerService.getConsumerRatio(storeId);
        customerService.getConsumerTime(storeId);
    }

    private void requestDone() {
        waiting--;
        // Using <= means a count pushed below zero by extra replies still ends the loading state.
        if (waiting <= 0) {
            loadingHide();
            bind.refreshLayout1.setRefreshing(false);
            bind.refreshLayout2.setRefreshing(false);
            isRefresh = false;
        }
    }

    private void setRefresh(final SwipeRefreshLayout refreshLayout) {
        // The same theme colour is given four times, so the spinner is drawn in one colour.
        refreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both refresh layouts get this same listener, so pulling either one reloads all
                // three requests.
                refreshLayout.setRefreshing(true);
                isRefresh = true;
                getData();
            }
        });
    }

    private void setWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // setSafeBrowsingEnabled exists only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(false);
        }
        // JavaScript must be on for the chart pages to run and to reach the Android interface.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Exposes WebAppInterface to the page as the JavaScript object named "Android".
        webView.addJavascriptInterface(new WebAppInterface(), "Android");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iw_back:
                finish();
                break;
            case R.id.tw_storename:
                startActivityForResult(new Intent(this, SelectStoreActivity.class), REQUEST_CODE_SELECT_STORE_NAME);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying RESULT_CODE brings storeName and storeId extras; any other result
        // keeps the current store.
        if (requestCode == REQUEST_CODE_SELECT_STORE_NAME && resultCode == RESULT_CODE) {
            bind.twStorename.setText(data.getStringExtra("storeName"));
            // Falls back to -1 when the extra is missing.
            storeId = (long) data.getIntExtra("storeId", -1);
            getData();
        }
    }

    public void loadingShow() {
        bind.llLoading.setVisibility(View.VISIBLE);
        LoadingUtil.loadingShow(this, loadingImageView);
        bind.ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        bind.llLoading.setVisibility(View.GONE);
        bind.ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * Ends any loading or refresh state, then shows the failure panel with the given text.
     */
    private void failShow(String text) {
        loadingHide();
        bind.refreshLayout1.setRefreshing(false);
        bind.refreshLayout2.setRefreshing(false);
        isRefresh = false;
        bind.refreshLayout2.setVisibility(View.VISIBLE);
        bind.ltLoadfail.setVisibility(View.VISIBLE);
        bind.twLoadfail.setText(text);
    }

    /**
     * @描述: 新老顾客比例饼图
     */
    String getRatioOptions() {
        // Builds an ECharts option JSON string for the bridge. The radius pair "25%", "50%" draws
        // a ring. Before data arrives the pie has no slices. For example, newConsumer 12 and
        // oldConsumer 30 give two slices of 12 and 30, and a missing key gives 0 through optInt.
        GsonOption option = new GsonOption();
        Pie pie = new Pie("新老顾客比例");
        pie.type(SeriesType.pie).radius("25%", "50%");
        if (ratioData != null) {
            pie.data(new Data("新顾客", ratioData.optInt("newConsumer")),
                    new Data("老顾客", ratioData.optInt("oldConsumer")));
        }
        option.title("新老顾客比例");
        option.series(pie);
        return option.toString();
    }

    /**
     * @描述: 顾客消费时间分布柱状图（每小时的笔数）
     */
    String getTimeOptions() {
        GsonOption option = new GsonOption();
        CategoryAxis xAxis = new CategoryAxis();
        Bar bar = new Bar("消费笔数");
        if (timeData != null) {
            JSONArray array = timeData.optJSONArray("consumeTime");
            // The null check sits in the loop condition, so a missing "consumeTime" leaves both
            // axes empty. Each entry adds one label and one bar in the same order. For example,
            // {hour: 9, count: 4} gives the label "9时" with a bar of 4.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                xAxis.data(item.optInt("hour") + "时");
                bar.data(item.optInt("count"));
            }
        }
        option.title("消费时间分布");
        option.xAxis(xAxis);
        option.yAxis(new ValueAxis());
        option.series(bar);
        return option.toString();
    }

    /**
     * @描述: 安卓与js交互类：图表页面取图表配置
     */
    class WebAppInterface {
        //1 新老顾客比例 2 消费时间分布
        @JavascriptInterface
        public String getChartOptions(int iNums) {
            // Any value other than 1 returns the time chart options.
            return iNums == 1 ? getRatioOptions() : getTimeOptions();
        }
    }
}
