/*
 * Checks what the dashboard hides for each role, and that the about screen's update offer opens a
 * fresh popup after the first is dismissed. The role tests reuse StatisticsJobsTest.ordersOfToday,
 * so their figures are today's orders. The manager sees one store's 125.00, and the clerk only its
 * own single order of 25.00. The update test first raises the version the server reports.
 */
package com.ixderio.haifu.haifu.application.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.about.AboutActivity;
import com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsActivity;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Edge cases of the dashboard and of the update offer. */
@RunWith(AppTestRunner.class)
public class StatisticsRulesTest {

    @Test
    public void aStoreManagerSeesOnlyItsStore() {
        StatisticsJobsTest.ordersOfToday();
        TestApp.loginIntent("manager");
        StatisticsActivity manager = TestApp.start(StatisticsActivity.class, null).get();
        // 125.00 matches that store's row in the merchant's store ranking. For this role the store
        // switch is hidden.
        TestApp.waitFor(() -> "125.00元".equals(TestApp.text(manager, R.id.tw_order_amount)));
        assertEquals("好运来便利店（人民路店）", TestApp.text(manager, R.id.tw_storename));
        assertEquals(View.GONE, manager.findViewById(R.id.tw_statistic_store).getVisibility());
    }

    @Test
    public void aClerkSeesOnlyTheOrdersItTookAndNoRanking() {
        StatisticsJobsTest.ordersOfToday();
        TestApp.loginIntent("clerk");
        StatisticsActivity clerk = TestApp.start(StatisticsActivity.class, null).get();
        // The clerk's totals cover only one order of 25.00, and the ranking section
        // (ll_statistic_order) is gone.
        TestApp.waitFor(() -> "25.00元".equals(TestApp.text(clerk, R.id.tw_order_amount)));
        assertEquals("1", TestApp.text(clerk, R.id.tw_order_count));
        assertEquals(View.GONE, clerk.findViewById(R.id.ll_statistic_order).getVisibility());
    }

    @Test
    public void theUpdateOfferCanBeOpenedAgainAfterItIsDismissed() {
        // Edits the server's appVersion object in place, before the about screen loads it.
        AppTestRunner.server().state().obj("appVersion").addProperty("version", "v3.11.0");
        TestApp.loginIntent("merchant");
        AboutActivity about = TestApp.start(AboutActivity.class, null).get();
        // Waiting for the version label ensures the screen has loaded before the update row is
        // clicked.
        TestApp.waitFor(() -> "3.10.16".equals(TestApp.text(about, R.id.tw_search_update)));
        TestApp.click(about, R.id.ll_search_update);
        PopupWindow first = shadowOf(TestApp.app()).getLatestPopupWindow();
        assertNotNull(first);
        first.dismiss();
        TestApp.click(about, R.id.ll_search_update);
        PopupWindow second = shadowOf(TestApp.app()).getLatestPopupWindow();
        // The second click must build and show a new window. Comparing references catches a screen
        // that keeps reusing the dismissed popup.
        assertTrue(second != first && second.isShowing());
    }
}
