/*
 * Checks the orders tab against the server's own records. The expected orders are worked out from
 * server state: store 1, no member orders, created within the last three days. They are then
 * compared with the OrderPaySum rows of the list, where rows without an order are the daily
 * subtotals. Amounts are summed as BigDecimal. A status picked from a popup reloads the list. The
 * shift-summary dialog's amount and count must match the paid orders, and confirming it prints a
 * slip that is read from the paired printer.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.MainOrdersTests;
import com.ixderio.haifu.haifu.base.component.http.bean.OrderPaySum;
import com.ixderio.haifu.haifu.printer.bluetooth.BluetoothPrinterService;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/** 订单标签：近三天的订单与每天小计、按状态筛选；打印交班流水。 */
@RunWith(AppTestRunner.class)
public class OrderListJobsTest {

    private static List<OrderPaySum> rows(Activity main) {
        // PullToRefreshListView wraps the real ListView, so the adapter is taken from the view it
        // refreshes; a null adapter gives an empty list, and items that are not OrderPaySum are
        // skipped.
        ListAdapter adapter = ((PullToRefreshListView) main.findViewById(R.id.lw_orderlist)).getRefreshableView().getAdapter();
        List<OrderPaySum> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof OrderPaySum) {
                rows.add((OrderPaySum) item);
            }
        }
        return rows;
    }

    private static List<String> orderNumbers(Activity main) {
        List<String> numbers = new ArrayList<>();
        for (OrderPaySum row : rows(main)) {
            // Only rows that carry an order give a number, kept in display order; subtotal rows
            // have no order.
            if (row.order != null) {
                numbers.add(row.order.getOrderNumber());
            }
        }
        return numbers;
    }

    /** Picks an entry of the popup list the screen just showed. */
    private static void pick(int position) {
        PopupWindow popup = shadowOf(TestApp.app()).getLatestPopupWindow();
        // The list is found by android.R.id.list when that id exists, and otherwise by the first
        // ListView in the popup's view tree.
        ListView list = popup.getContentView().findViewById(android.R.id.list) != null
                ? (ListView) popup.getContentView().findViewById(android.R.id.list) : find(popup.getContentView());
        // The child at the position must already be laid out, and the same position is passed as
        // the id.
        list.performItemClick(list.getChildAt(position), position, position);
        TestApp.idle();
    }

    private static ListView find(android.view.View v) {
        // Searches depth first and returns the first ListView in child order, or null when there
        // is none.
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** The stand-in's orders of store 1 created in the last three days (the list's default range). */
    private static List<JsonObject> storeOrders(java.util.function.Predicate<JsonObject> test) {
        // Three days are 3 * 24 * 3600 * 1000 = 259,200,000 ms, counted back from now.
        long from = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L;
        // Orders count when they belong to store 1, have an mbrOrder that is not "true", and were
        // created at or after from; the caller's test is applied last.
        return AppTestRunner.server().state().filter("orders", o -> State.num(o, "storeId", -1) == 1
                && !"true".equals(State.str(o, "mbrOrder")) && State.parseTime(State.str(o, "createTime")) >= from && test.test(o));
    }

    private static List<String> numbers(List<JsonObject> orders) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : orders) {
            out.add(State.str(o, "orderNumber"));
        }
        // Sorting makes the comparison independent of the order in which rows are shown.
        java.util.Collections.sort(out);
        return out;
    }

    private static boolean paid(JsonObject o) {
        // These statuses mark the orders whose amounts the tests expect in the subtotals and in
        // the shift summary.
        return java.util.Arrays.asList(1L, 3L, 5L, 8L, 9L).contains(State.num(o, "status", 0));
    }

    @Test
    public void storeOrdersOfThreeDaysWithDailySubtotalsAndStatusFilter() {
        List<String> expected = numbers(storeOrders(o -> true));
        Activity main = TestApp.login("manager").get();
        TestApp.click(main, R.id.txt_tongji);
        // The list loads in the background, so the test waits until the row count matches before
        // comparing.
        TestApp.waitFor(() -> orderNumbers(main).size() == expected.size());

        List<String> shown = orderNumbers(main);
        java.util.Collections.sort(shown);
        assertEquals(expected, shown);
        // BigDecimal.valueOf sums avoid the drift of adding doubles, and compareTo ignores scale,
        // so 12.50 and 12.5 compare equal.
        BigDecimal expectReceived = BigDecimal.ZERO;
        BigDecimal expectRefunded = BigDecimal.ZERO;
        for (JsonObject o : storeOrders(OrderListJobsTest::paid)) {
            expectReceived = expectReceived.add(BigDecimal.valueOf(State.dbl(o, "orderAmount", 0)));
            expectRefunded = expectRefunded.add(BigDecimal.valueOf(State.dbl(o, "sumRefundAmount", 0)));
        }
        BigDecimal received = BigDecimal.ZERO;
        BigDecimal refunded = BigDecimal.ZERO;
        for (OrderPaySum row : rows(main)) {
            if (row.order == null) {
                received = received.add(BigDecimal.valueOf(row.orderSubTotalDtoBean.totalAmount));
                refunded = refunded.add(BigDecimal.valueOf(row.orderSubTotalDtoBean.refundAmount));
            }
        }
        assertEquals(0, expectReceived.compareTo(received));
        assertEquals(0, expectRefunded.compareTo(refunded));

        List<String> refundedOrders = numbers(storeOrders(o -> State.num(o, "status", 0) == 3));
        TestApp.click(main, R.id.ll_order_status);
        pick(3);                                   // 全部状态, 支付成功, 支付失败（已撤销）, 已退款
        // The filtered list is compared unsorted with the sorted numbers, so it must also show the
        // refunded orders in ascending number order.
        TestApp.waitFor(() -> orderNumbers(main).size() == refundedOrders.size());
        assertEquals(refundedOrders, orderNumbers(main));
        assertEquals("已退款", TestApp.text(main, R.id.tw_order_status));
    }

    @Test
    public void shiftSummaryIsShownThenPrinted() throws Exception {
        Activity main = TestApp.login("manager").get();
        MainOrdersTests.pairPrinter();
        TestApp.click(main, R.id.txt_tongji);
        TestApp.waitFor(() -> !orderNumbers(main).isEmpty());

        TestApp.click(main, R.id.iw_addview);
        pick(1);                                   // 扫码, 打印
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog summary = ShadowDialog.getLatestDialog();
        // Expected values come from the same paid orders, and the amount is shown through
        // doubleValue, so a total of 25.50 reads "25.5".
        List<JsonObject> paid = storeOrders(OrderListJobsTest::paid);
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject o : paid) {
            amount = amount.add(BigDecimal.valueOf(State.dbl(o, "orderAmount", 0)));
        }
        assertEquals("流水金额: " + amount.doubleValue() + "元", ((android.widget.TextView) summary.findViewById(R.id.tw_amount)).getText().toString());
        assertEquals("流水笔数: " + paid.size() + "笔", ((android.widget.TextView) summary.findViewById(R.id.tw_number)).getText().toString());

        summary.findViewById(R.id.bn_ok).performClick();
        // the app's start already queued services (the printer's init among them): wait for the slip's end (flushPrint)
        TestApp.waitFor(() -> shadowOf(TestApp.app()).getAllStartedServices().stream().anyMatch(s -> s.getComponent() != null
                && BluetoothPrinterService.class.getName().equals(s.getComponent().getClassName())
                && s.getIntExtra(BluetoothPrinterService.EXTRA_TYPE, -1) == 1));
        // Running the looper lets pending main-thread work finish before the queued printer
        // intents are run.
        TestApp.idle();
        // runPrinter runs every queued printer intent, including those queued when the app
        // started, and returns the slip as text.
        String slip = MainOrdersTests.runPrinter();
        // The slip is passed as the failure message, so a failing check shows what was printed.
        assertTrue(slip, slip.contains("流水明细"));
        assertTrue(slip.contains("订单统计"));
        assertTrue(slip.contains("退款统计"));
    }
}
