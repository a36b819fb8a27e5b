/*
 * Drives three merchant screens against the test server's order data and checks the sums they
 * show. ordersOfToday rewrites the pay and create times of seeded orders so that "today" does not
 * depend on the day the suite runs. The dashboard tests call it before starting a screen, while
 * the reconciliation test keeps the seeded times. chartOptions and webViews use reflection to
 * reach the chart WebViews and their JavaScript bridge, so the test can read what a chart page
 * would receive. The screens fill their views asynchronously, so every check after a load first
 * waits with TestApp.waitFor.
 */
package com.ixderio.haifu.haifu.application.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.customer.CustomerAnalysisActivity;
import com.ixderio.haifu.haifu.application.statistics.account.StatisticAccountActivity;
import com.ixderio.haifu.haifu.application.statistics.statistics.ChartView;
import com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsActivity;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Statistics, reconciliation and consumer analysis, each summing the stand-in's orders. */
@RunWith(AppTestRunner.class)
public class StatisticsJobsTest {

    /** Puts today's seeded orders (1, 2 paid, 3 failed, 6 paid) at today's first minutes, the others well before. */
    static void ordersOfToday() {
        // Formats the local date as yyyy-MM-dd, the prefix that each timestamp below needs before
        // a time such as 00:01:00 is appended.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Each pair is an order id and its new timestamp. Orders 4 and 5 get a fixed day long
        // past, so they fall outside today's totals and outside the six-day chart.
        String[][] times = {{"1", today + " 00:01:00"}, {"2", today + " 00:02:00"}, {"3", today + " 00:03:00"},
                {"6", today + " 00:04:00"}, {"4", "2000-01-02 10:00:00"}, {"5", "2000-01-02 11:00:00"}};
        for (String[] t : times) {
            JsonObject o = AppTestRunner.server().state().find("orders", "id", t[0]);
            // Writes payTime and createTime together, so a filter on either field sees the same
            // moment.
            o.addProperty("payTime", t[1]);
            o.addProperty("createTime", t[1]);
        }
    }

    /** What a chart page gets from the screen's JavaScript bridge "Android". */
    static String chartOptions(WebView page, String method, int which) throws Exception {
        // Reads the object the screen registered under the name "Android", as recorded by
        // Robolectric's shadow WebView.
        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        // getMethod finds only public methods taking one int. The int selects the chart; on the
        // dashboard, 1 is payment method and 2 is terminal.
        Method m = bridge.getClass().getMethod(method, int.class);
        m.setAccessible(true);
        return (String) m.invoke(bridge, which);
    }

    @Test
    public void dashboardSumsTodaysOrdersRanksAndChartsThem() throws Exception {
        // Must run before the screen starts, because the screen's first load fetches the orders.
        ordersOfToday();
        TestApp.loginIntent("merchant");
        StatisticsActivity screen = TestApp.start(StatisticsActivity.class, null).get();
        // Waiting on the amount covers the whole load. 325.00 is the total of today's paid orders
        // 1, 2 and 6; failed order 3 is not counted.
        TestApp.waitFor(() -> "325.00元".equals(TestApp.text(screen, R.id.tw_order_amount)));
        assertEquals("3", TestApp.text(screen, R.id.tw_order_count));
        assertEquals("30.00元", TestApp.text(screen, R.id.tw_order_refund));
        // Net paid amount: 325.00 minus the 30.00 refund gives 295.00. Unlike the fields around
        // it, it has no 元 suffix.
        assertEquals("295.00", TestApp.text(screen, R.id.tw_paid));
        assertEquals("1", TestApp.text(screen, R.id.tw_refund_count));
        // With no store chosen, the merchant sees the all-stores label.
        assertEquals("全部门店", TestApp.text(screen, R.id.tw_storename));

        // the pie pages ask the bridge for their options: method (1) and terminal (2)
        WebView[] pages = webViews(screen);
        // The payment-method pie must name 银联二维码 with 200.00 and also 微信. The terminal pie must
        // contain APP.
        String methods = chartOptions(pages[0], "getPieChartOptions", 1);
        assertTrue(methods, methods.contains("银联二维码") && methods.contains("200.00") && methods.contains("微信"));
        assertTrue(chartOptions(pages[1], "getPieChartOptions", 2).contains("APP"));

        // six days of income, today last; the day ranking of employees, best first
        ChartView chart = screen.findViewById(R.id.myView);
        // Data fills asynchronously. Index 5 is the sixth and last day, today, and must match the
        // 325.00 dashboard total.
        TestApp.waitFor(() -> chart.Data != null && chart.Data[5] != null);
        assertEquals(325.0, chart.Data[5], 0.001);
        ListView ranking = screen.findViewById(R.id.lv_statistic_listview);
        // Three ranking rows, one per employee with orders today, sorted so that row 0 holds the
        // best figure of 200.00.
        TestApp.waitFor(() -> ranking.getAdapter() != null && ranking.getAdapter().getCount() == 3);
        assertTrue(TestApp.texts(ranking.getAdapter().getView(0, null, ranking)).contains("200.00元"));

        // the store ranking: one store has today's orders
        TestApp.click(screen, R.id.tw_statistic_store);
        // The store ranking reuses the same ListView, so the wait watches its count change to 1.
        TestApp.waitFor(() -> ranking.getAdapter().getCount() == 1);
        assertTrue(TestApp.texts(ranking.getAdapter().getView(0, null, ranking)).contains("125.00元"));
    }

    /**
     * The two chart WebViews are private fields read by name. Renaming mWebView1 or mWebView2
     * makes getDeclaredField throw NoSuchFieldException.
     */
    private static WebView[] webViews(StatisticsActivity screen) throws Exception {
        WebView[] out = new WebView[2];
        String[] names = {"mWebView1", "mWebView2"};
        for (int i = 0; i < 2; i++) {
            java.lang.reflect.Field f = StatisticsActivity.class.getDeclaredField(names[i]);
            f.setAccessible(true);
            out[i] = (WebView) f.get(screen);
        }
        return out;
    }

    @Test
    public void reconciliationSumsAllPaidOrdersAndFiltersByEmployee() {
        TestApp.loginIntent("merchant");
        StatisticsActivity dashboard = TestApp.start(StatisticsActivity.class, null).get();
        // The switch icon starts reconciliation as a new activity. nextStarted returns that
        // intent, and the test launches it by hand.
        TestApp.click(dashboard, R.id.iv_statistic_switch);
        Intent started = TestApp.nextStarted();
        assertEquals(StatisticAccountActivity.class.getName(), started.getComponent().getClassName());
        StatisticAccountActivity screen = (StatisticAccountActivity) TestApp.start(started).get();
        // The seeded times are unchanged here: 497.30 across 8 orders, with 42.50 refunded in 2
        // orders.
        TestApp.waitFor(() -> "497.30元".equals(TestApp.text(screen, R.id.tw_statistic_order_amount)));
        assertEquals("8笔", TestApp.text(screen, R.id.tw_statistic_order_count));
        assertEquals("42.50元", TestApp.text(screen, R.id.tw_statistic_refund_amount));
        assertEquals("2笔", TestApp.text(screen, R.id.tw_statistic_refund_count));
        ListView channels = screen.findViewById(R.id.lv_statistic_listview);
        // The channel list has ten rows, and row 2 must show ￥81.00.
        assertEquals(10, channels.getAdapter().getCount());
        assertTrue(TestApp.texts(channels.getAdapter().getView(2, null, channels)).contains("￥81.00"));

        // the last seven days (the 40-day-old order drops out)
        TestApp.click(screen, R.id.ll_statistics_time);
        // The dialog is the one opened by the time row, and the seven-day button narrows the
        // range.
        ShadowDialog.getLatestDialog().findViewById(R.id.bn_sevenday).performClick();
        // 497.30 − 461.30 = 36.00 and 8 − 7 = 1: one order leaves the sums.
        TestApp.waitFor(() -> "461.30元".equals(TestApp.text(screen, R.id.tw_statistic_order_amount)));
        assertEquals("7笔", TestApp.text(screen, R.id.tw_statistic_order_count));

        // employee 张伟 (second of the popup after 全部员工 and 李娜)
        TestApp.click(screen, R.id.ll_employee);
        TestApp.waitFor(() -> shadowOf(TestApp.app()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(TestApp.app()).getLatestPopupWindow();
        ListView names = popup.getContentView().findViewById(R.id.lv_popupwindow);
        // Position 2 skips the all-employees entry at 0 and the other employee at 1. A null view
        // is enough to fire the item listener.
        names.performItemClick(null, 2, 2);
        // 82.50 across 3 orders is the chosen employee's share, and the employee label changes
        // with it.
        TestApp.waitFor(() -> "82.50元".equals(TestApp.text(screen, R.id.tw_statistic_order_amount)));
        assertEquals("张伟", TestApp.text(screen, R.id.tw_employee));
        assertEquals("3笔", TestApp.text(screen, R.id.tw_statistic_order_count));
    }

    @Test
    public void consumerAnalysisShowsUnitPriceAndNewAndOldCustomers() throws Exception {
        TestApp.loginIntent("merchant");
        CustomerAnalysisActivity screen = TestApp.start(CustomerAnalysisActivity.class, null).get();
        TestApp.waitFor(() -> "62.16元".equals(TestApp.text(screen, R.id.tw_price)));
        WebView ratio = screen.findViewById(R.id.ww_one);
        WebView time = screen.findViewById(R.id.ww_two);
        // Both chart pages must have loaded a URL before the loading overlay is checked and the
        // bridge is queried.
        TestApp.waitFor(() -> shadowOf(time).getLastLoadedUrl() != null && shadowOf(ratio).getLastLoadedUrl() != null);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_loading).getVisibility());
        // Removing all whitespace keeps the JSON match independent of the bridge's formatting. The
        // pie must hold one new and one old customer.
        String pie = chartOptions(ratio, "getChartOptions", 1).replaceAll("\\s", "");
        assertTrue(pie, pie.contains("\"name\":\"新顾客\",\"value\":1") && pie.contains("\"name\":\"老顾客\",\"value\":1"));
        assertTrue(chartOptions(time, "getChartOptions", 2).contains("消费笔数"));
    }
}
