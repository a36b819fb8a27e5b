package com.ixderio.haifu.haifu.application.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.about.AboutActivity;
import com.ixderio.haifu.haifu.application.statistics.statistics.ChartView;
import com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForDayBean;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** Edge cases of the dashboard's charts and of the update offer. */
@RunWith(AppTestRunner.class)
public class StatisticsRulesTest {

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static StatisticsActivity dashboard() {
        TestApp.loginIntent("merchant");
        StatisticsActivity screen = TestApp.start(StatisticsActivity.class, null).get();
        TestApp.waitFor(() -> TestApp.text(screen, R.id.tw_order_amount).endsWith("元"));
        return screen;
    }

    @Test
    public void anEmptyTrendAndANarrowChartAreDrawnWithoutData() throws Exception {
        StatisticsActivity screen = dashboard();
        ChartView chart = screen.findViewById(R.id.myView);
        TestApp.waitFor(() -> chart.Data != null && chart.Data[5] != null);
        Handler handler = (Handler) field(screen, "handler");
        handler.sendMessage(Message.obtain(handler, 202, new ArrayList<>()));
        TestApp.idle();
        assertEquals(6, chart.Data.length);
        assertEquals(null, chart.Data[5]);

        chart.measure(View.MeasureSpec.makeMeasureSpec(4, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 4, 200);
        chart.draw(new Canvas(Bitmap.createBitmap(4, 200, Bitmap.Config.ARGB_8888)));
        assertEquals(0, chart.XScale);
    }

    @Test
    public void everyTerminalWithIncomeGetsASliceEvenBeyondEight() throws Exception {
        StatisticsActivity screen = dashboard();
        StatisticForDayBean day = new StatisticForDayBean();
        day.totalOrders = 9;
        day.app = 1; day.qrcode = 2; day.api = 3; day.other = 4; day.frog = 5;
        day.dragonfly = 6; day.pc = 7; day.laCara = 8; day.miniProgram = 9;
        Handler handler = (Handler) field(screen, "handler");
        handler.sendMessage(Message.obtain(handler, 200, day));
        TestApp.idle();
        Object bridge = shadowOf((WebView) field(screen, "mWebView2")).getJavascriptInterface("Android");
        java.lang.reflect.Method m = bridge.getClass().getMethod("getPieChartOptions", int.class);
        m.setAccessible(true);
        String options = (String) m.invoke(bridge, 2);
        for (String name : new String[]{"APP", "二维码", "收银API", "其他", "青蛙", "蜻蜓", "收银台", "POS", "小程序"}) {
            assertTrue(name, options.contains(name));
        }
    }

    @Test
    public void aStoreManagerSeesOnlyItsStore() {
        StatisticsJobsTest.ordersOfToday();
        TestApp.loginIntent("manager");
        StatisticsActivity manager = TestApp.start(StatisticsActivity.class, null).get();
        TestApp.waitFor(() -> "125.00元".equals(TestApp.text(manager, R.id.tw_order_amount)));
        assertEquals("好运来便利店（人民路店）", TestApp.text(manager, R.id.tw_storename));
        assertEquals(View.GONE, manager.findViewById(R.id.tw_statistic_store).getVisibility());
    }

    @Test
    public void aClerkSeesOnlyTheOrdersItTookAndNoRanking() {
        StatisticsJobsTest.ordersOfToday();
        TestApp.loginIntent("clerk");
        StatisticsActivity clerk = TestApp.start(StatisticsActivity.class, null).get();
        TestApp.waitFor(() -> "25.00元".equals(TestApp.text(clerk, R.id.tw_order_amount)));
        assertEquals("1", TestApp.text(clerk, R.id.tw_order_count));
        assertEquals(View.GONE, clerk.findViewById(R.id.ll_statistic_order).getVisibility());
    }

    @Test
    public void theUpdateOfferCanBeOpenedAgainAfterItIsDismissed() {
        AppTestRunner.server().state().obj("appVersion").addProperty("version", "v3.11.0");
        TestApp.loginIntent("merchant");
        AboutActivity about = TestApp.start(AboutActivity.class, null).get();
        TestApp.waitFor(() -> "3.10.16".equals(TestApp.text(about, R.id.tw_search_update)));
        TestApp.click(about, R.id.ll_search_update);
        PopupWindow first = shadowOf(TestApp.app()).getLatestPopupWindow();
        assertNotNull(first);
        first.dismiss();
        TestApp.click(about, R.id.ll_search_update);
        PopupWindow second = shadowOf(TestApp.app()).getLatestPopupWindow();
        assertTrue(second != first && second.isShowing());
    }
}
