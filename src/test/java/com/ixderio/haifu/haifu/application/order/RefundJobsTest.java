/*
 * Tests refunds reached through the refund scan screen. An order number is typed to open its
 * detail, which is then refunded in full or in part, and the tests also cover a wrong password, an
 * over-large amount, member order routing, a clerk without refund rights and unknown numbers. The
 * helpers findOrder and refund drive the scan screen and the refund popup, and OrderDetailJobsTest
 * reuses findOrder. Results are checked both on the screen and in the stub server's order record
 * through MainOrdersTests.order and State.
 */
package com.ixderio.haifu.haifu.application.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.MainOrdersTests;
import com.ixderio.haifu.haifu.base.component.zbar.BackScanActivity;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.State;

/** 扫码退款：输入订单号找到订单，退款（全部/部分），密码错误、店员无退款。 */
@RunWith(AppTestRunner.class)
public class RefundJobsTest {

    /** Finds the order by its typed number on the refund scan screen; returns the opened order detail. */
    static Activity findOrder(String number) {
        // The number must open OrderDetailActivity with itself as the orderNumber extra. The
        // started detail is returned only after it shows that number, so callers get a loaded
        // screen.
        Activity scan = MainOrdersTests.scanScreen(new Intent(TestApp.app(), BackScanActivity.class));
        MainOrdersTests.typeCode(scan, number);
        Intent detail = MainOrdersTests.nextScreen();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(number, detail.getStringExtra("orderNumber"));
        Activity screen = TestApp.start(detail).get();
        TestApp.waitFor(() -> number.equals(TestApp.text(screen, R.id.order_number)));
        return screen;
    }

    /** Opens the refund box, types amount (null: 全部) and password, confirms. */
    static void refund(Activity detail, String amount, String password) {
        // btn_back opens the refund popup. A null amount presses the full refund button instead of
        // typing an amount, and the password is always typed before confirming.
        TestApp.click(detail, R.id.btn_back);
        View box = shadowOf(TestApp.app()).getLatestPopupWindow().getContentView();
        if (amount == null) {
            box.findViewById(R.id.bn_backmoney).performClick();
        } else {
            ((EditText) box.findViewById(R.id.et_money)).setText(amount);
        }
        ((EditText) box.findViewById(R.id.et_pwd)).setText(password);
        box.findViewById(R.id.bn_backmoneyok).performClick();
    }

    @Test
    public void orderFoundFromTheHomeGridIsRefundedInFullAndTheSlipPrinted() throws Exception {
        Activity main = TestApp.login("merchant").get();
        MainOrdersTests.pairPrinter();
        RecyclerView grid = main.findViewById(R.id.rv_recycler_view);
        // Grid position 1 holds the refund shortcut, and clicking it must start BackScanActivity.
        // findOrder then opens its own scan screen.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_button).performClick(); // 扫码退款
        assertEquals(BackScanActivity.class.getName(), MainOrdersTests.nextScreen().getComponent().getClassName());

        Activity detail = findOrder("2000000000000001");
        assertEquals("支付成功", TestApp.text(detail, R.id.order_status));
        assertTrue(detail.findViewById(R.id.btn_back).isEnabled());
        // The earlier output is thrown away, so the slip read after the refund holds only the
        // refund receipt.
        MainOrdersTests.runPrinter();
        refund(detail, null, TestApp.PASSWORD);

        TestApp.waitFor(() -> "已退款".equals(TestApp.text(detail, R.id.order_status)));
        JsonObject order = MainOrdersTests.order("2000000000000001");
        // After a full refund the server order has status 3, a refunded total equal to the order
        // amount of 25, and a recorded refunder.
        assertEquals(3, State.num(order, "status", -1));
        assertEquals(25, State.dbl(order, "sumRefundAmount", 0), 0.001);
        assertEquals("王明", State.str(order, "refunder"));
        assertTrue(!detail.findViewById(R.id.btn_back).isEnabled());
        SwipeRefreshLayout refresh = detail.findViewById(R.id.refreshLayout);
        // The refresh reloads the order from the server, which shows that the disabled button
        // reflects the refunded state and not only the last action.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();   // 下拉刷新
        TestApp.waitFor(() -> !refresh.isRefreshing());
        assertTrue(!detail.findViewById(R.id.btn_back).isEnabled());     // 已退款的订单不能再退
        String slip = MainOrdersTests.runPrinter();
        assertTrue(slip, slip.contains("退款凭证"));
        assertTrue(slip.contains("退 款 人：王明"));
    }

    @Test
    public void partialRefundWrongPasswordAndTooMuch() {
        TestApp.login("manager");
        Activity detail = findOrder("2000000000000002");       // 100 元，已退 30
        assertEquals("已退款(部分退款)", TestApp.text(detail, R.id.order_status));

        // The wrong password and the 80 over the 70 still refundable are both rejected, and the
        // server total stays at 30.
        refund(detail, "10", "wrong999");
        TestApp.waitFor(() -> "密码错误".equals(TestApp.latestToast()));
        refund(detail, "80", TestApp.PASSWORD);
        TestApp.waitFor(() -> "退款金额超出可退金额".equals(TestApp.latestToast()));
        JsonObject order = MainOrdersTests.order("2000000000000002");
        assertEquals(30, State.dbl(order, "sumRefundAmount", 0), 0.001);

        // Refunding 20 brings the refunded total to 30 + 20 = 50.0. The server status becomes 5
        // and the refund list shows two entries.
        refund(detail, "20", TestApp.PASSWORD);
        TestApp.waitFor(() -> "50.0".equals(TestApp.text(detail, R.id.return_money)));
        assertEquals(5, State.num(order, "status", -1));
        assertEquals(2, ((android.widget.ListView) detail.findViewById(R.id.lw_detail_backmoney)).getAdapter().getCount());
    }

    @Test
    public void memberOrderNumberOpensTheMemberOrder() {
        TestApp.login("merchant");
        Activity scan = MainOrdersTests.scanScreen(new Intent(TestApp.app(), BackScanActivity.class));
        // This number opens the member record detail rather than OrderDetailActivity, and the
        // number is passed on as orderNumber.
        MainOrdersTests.typeCode(scan, "8800000000009001");

        Intent detail = MainOrdersTests.nextScreen();
        assertEquals("com.ixderio.haifu.haifu.application.member.record.MemberRecordDetailActivity", detail.getComponent().getClassName());
        assertEquals("8800000000009001", detail.getStringExtra("orderNumber"));
    }

    @Test
    public void clerkHasNoRefundAndUnknownNumbersKeepScanning() {
        TestApp.login("clerk");
        Activity detail = findOrder("2000000000000001");
        // A clerk gets the detail screen with no refund button at all.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_back).getVisibility());

        Activity scan = MainOrdersTests.scanScreen(new Intent(TestApp.app(), BackScanActivity.class));
        // An unknown number only shows a not-found toast and the scan screen stays open. The short
        // "123456" starts no screen, and the loading view stays hidden.
        MainOrdersTests.typeCode(scan, "2999999999999999");
        TestApp.waitFor(() -> "订单不存在".equals(TestApp.latestToast()));
        MainOrdersTests.typeCode(scan, "123456");
        MainOrdersTests.assertNoScreen();
        assertEquals(View.GONE, scan.findViewById(R.id.loading_pay).getVisibility());
    }
}
