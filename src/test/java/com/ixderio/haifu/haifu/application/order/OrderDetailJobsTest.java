/*
 * Exercises the order detail screen. It is opened from the main screen's statistics list, a note
 * is edited through a popup, the page is refreshed through the swipe listener, and the slip and
 * invoice QR are reprinted on the stub printer paired through MainOrdersTests. Further tests check
 * that an over-limit note is never stored and that a detail opened without a session sends the
 * user to login. Server order records are read through MainOrdersTests.order and State.str.
 */
package com.ixderio.haifu.haifu.application.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.MainOrdersTests;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.State;

/** 订单详情：从订单列表打开、备注、下拉刷新、重打小票与发票二维码。 */
@RunWith(AppTestRunner.class)
public class OrderDetailJobsTest {

    @Test
    public void detailOpenedFromTheListTakesANoteRefreshesAndReprints() throws Exception {
        Activity main = TestApp.login("manager").get();
        // The printer is paired before the detail opens so that its print buttons have a target
        // whose output runPrinter can read.
        MainOrdersTests.pairPrinter();
        TestApp.click(main, R.id.txt_tongji);
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) main.findViewById(R.id.lw_orderlist)).getRefreshableView();
        // The list mixes OrderPaySum entries with other items, so it is scanned for an entry whose
        // order is not null and has the wanted number. The last match wins, and if none matches,
        // row stays -1 and getView fails.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.ixderio.haifu.haifu.base.component.http.bean.OrderPaySum
                    && ((com.ixderio.haifu.haifu.base.component.http.bean.OrderPaySum) item).order != null
                    && "2000000000000001".equals(((com.ixderio.haifu.haifu.base.component.http.bean.OrderPaySum) item).order.getOrderNumber())) {
                row = i;
            }
        }
        View rowView = list.getAdapter().getView(row, null, list);
        // performItemClick fires the list's item listener as a tap would, and the resulting detail
        // intent is taken with nextScreen.
        list.performItemClick(rowView, row, row);
        android.content.Intent open = MainOrdersTests.nextScreen();
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = TestApp.start(open).get();
        TestApp.waitFor(() -> "2000000000000001".equals(TestApp.text(detail, R.id.order_number)));
        assertEquals("25.0", TestApp.text(detail, R.id.order_amount));
        assertEquals("张伟", TestApp.text(detail, R.id.sale_money));
        assertEquals("微信", TestApp.text(detail, R.id.iv_qrcode_num));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_bill).getVisibility());
        assertTrue(!TestApp.texts(detail).contains("海付"));             // the toolbar shows no app name

        // The saved note appears on the screen and is stored as the order's "note" field on the
        // server.
        TestApp.click(detail, R.id.btn_edit);
        View box = shadowOf(TestApp.app()).getLatestPopupWindow().getContentView();
        ((EditText) box.findViewById(R.id.et_content)).setText("老顾客");
        box.findViewById(R.id.bn_ok).performClick();
        TestApp.waitFor(() -> "老顾客".equals(TestApp.text(detail, R.id.order_msg)));
        assertEquals("老顾客", State.str(MainOrdersTests.order("2000000000000001"), "note"));

        // The server record is changed before the refresh, so the new name showing up proves the
        // refresh fetches the order again.
        MainOrdersTests.order("2000000000000001").addProperty("realname", "张伟（夜班）");
        SwipeRefreshLayout refresh = detail.findViewById(R.id.refreshLayout);
        // SwipeRefreshLayout keeps its listener in the private mListener field. Calling onRefresh
        // directly stands in for a pull gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();   // 下拉刷新
        TestApp.waitFor(() -> "张伟（夜班）".equals(TestApp.text(detail, R.id.sale_money)));

        // This first output is thrown away, so the next runPrinter result contains only what the
        // reprint click sends.
        MainOrdersTests.runPrinter();
        TestApp.click(detail, R.id.btn_funcotion);
        String slip = MainOrdersTests.runPrinter();
        assertTrue(slip, slip.contains("付款凭证"));
        assertTrue(slip.contains("2000000000000001"));
        TestApp.click(detail, R.id.btn_bill);
        // The invoice QR prints asynchronously, so the printer output is polled until it holds the
        // invoice apply link. Checked exceptions are rethrown as AssertionError because the lambda
        // cannot throw them.
        TestApp.waitFor(() -> {
            try {
                return MainOrdersTests.runPrinter().contains("/invoice/apply?orderNumber=2000000000000001");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void noteLongerThanTheLimitIsNotSent() {
        TestApp.login("clerk");
        // Borrows RefundJobsTest.findOrder, which opens the detail through the refund scan screen;
        // this order's payment failed.
        Activity detail = RefundJobsTest.findOrder("2000000000000003");
        assertEquals("支付失败", TestApp.text(detail, R.id.order_status));
        TestApp.click(detail, R.id.btn_edit);
        View box = shadowOf(TestApp.app()).getLatestPopupWindow().getContentView();
        ((EditText) box.findViewById(R.id.et_content)).setText("一二三四五六七八九十一二三四五六七八九十");
        box.findViewById(R.id.bn_ok).performClick();

        // The note is refused on the device with a toast, and the server order's note stays as it
        // was.
        assertEquals("字数限制:20字", TestApp.latestToast());
        assertEquals("", State.str(MainOrdersTests.order("2000000000000003"), "note"));
    }

    @Test
    public void detailOpenedWithNoSessionGoesToLogin() {
        // No login happens before the start, so the detail screen finishes at once and starts the
        // login screen.
        Activity detail = TestApp.start(new android.content.Intent(TestApp.app(), OrderDetailActivity.class)
                .putExtra("orderNumber", "2000000000000001")).get();       // e.g. a payment notification after logout
        assertTrue(detail.isFinishing());
        assertEquals("com.ixderio.haifu.haifu.application.login.LoginActivity", TestApp.nextStarted().getComponent().getClassName());
    }
}
