/*
 * Tests the message centre, its trade and system notice lists, and the extension app grid against
 * the orders, notices and extendApps seeded in the stub server. The list screens share one
 * pull-to-refresh view whose adapter is wrapped with header and footer rows, so the helpers unwrap
 * it before rows are counted. Rows and grid cells are built by calling getView on the adapter
 * directly, and clicks inside them are checked through the intents they start.
 */
package com.ixderio.haifu.haifu.application.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.extendapp.ExtendListActivity;
import com.ixderio.haifu.haifu.application.extendapp.WebAppActivity;
import com.ixderio.haifu.haifu.application.messagecenter.ordermessage.OrderMessageActivity;
import com.ixderio.haifu.haifu.application.messagecenter.systemmessage.SystemMessageActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Message centre, trade and system messages, extension apps. */
@RunWith(AppTestRunner.class)
public class MessageJobsTest {

    /**
     * All list screens here use the same view id, lw_qrcodelist. getRefreshableView returns the
     * inner ListView that holds the adapter.
     */
    static ListView list(android.app.Activity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.lw_qrcodelist)).getRefreshableView();
    }

    /** The screen's own rows (without the pull-to-refresh header and footer), or null before the first page. */
    static ListAdapter rows(ListView list) {
        // Without unwrapping, getCount would include the header and footer rows, and counts such
        // as 10 would not match.
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    @Test
    public void messageCentreShowsTheLatestTradeAndNoticeAndOpensTheirLists() {
        TestApp.loginIntent("merchant");
        MessageCenterActivity centre = TestApp.start(MessageCenterActivity.class, null).get();
        // The centre loads asynchronously, so the test waits on the trade amount before checking
        // the trade type and notice fields.
        TestApp.waitFor(() -> "支付金额200.00".equals(TestApp.text(centre, R.id.tw_trade_amount)));
        assertEquals("收款成功", TestApp.text(centre, R.id.trade_message_type));
        assertEquals("新功能上线：消费者分析", TestApp.text(centre, R.id.tw_system_detail));

        TestApp.click(centre, R.id.rt_trade_message);
        Intent trades = TestApp.nextStarted();
        // The intent started by the centre is passed to TestApp.start, so the list screen runs
        // with whatever extras the centre added.
        OrderMessageActivity tradeList = (OrderMessageActivity) TestApp.start(trades).get();
        ListView rows = list(tradeList);
        // 8 paid orders and 2 refunds of the merchant
        TestApp.waitFor(() -> rows(rows) != null && rows(rows).getCount() == 10);
        // getView builds row 0 outside the list. Clicking its detail link starts
        // OrderDetailActivity with that row's order number.
        View first = rows(rows).getView(0, null, rows);
        assertTrue(TestApp.texts(first), TestApp.texts(first).contains("200.00") && TestApp.texts(first).contains("银联二维码支付"));
        first.findViewById(R.id.tw_order_detail).performClick();
        Intent detail = TestApp.nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2000000000000006", detail.getStringExtra("orderNumber"));

        // The centre activity is still alive, so its second tile is clicked after the trade list
        // checks.
        TestApp.click(centre, R.id.rt_system_message);
        SystemMessageActivity notices = (SystemMessageActivity) TestApp.start(TestApp.nextStarted()).get();
        ListView noticeRows = list(notices);
        TestApp.waitFor(() -> rows(noticeRows) != null && rows(noticeRows).getCount() == 2);
        // Row 1 of the notice list must contain both the notice title and part of its body.
        String texts = TestApp.texts(rows(noticeRows).getView(1, null, noticeRows));
        assertTrue(texts, texts.contains("系统升级通知") && texts.contains("期间收款不受影响"));
    }

    @Test
    public void clerkSeesOnlyTheTradesItTook() {
        TestApp.loginIntent("clerk2");
        OrderMessageActivity tradeList = TestApp.start(OrderMessageActivity.class, null).get();
        ListView rows = list(tradeList);
        // Waiting for any rows before asserting exactly 2 makes the count check run on the loaded
        // page, not on an empty adapter.
        TestApp.waitFor(() -> rows(rows) != null && rows(rows).getCount() > 0);
        assertEquals(2, rows(rows).getCount());
        assertTrue(TestApp.texts(rows(rows).getView(0, null, rows)).contains("58.80"));
    }

    @Test
    public void extensionAppsAreListedAndOpenTheirWebApp() {
        TestApp.loginIntent("merchant");
        ExtendListActivity apps = TestApp.start(ExtendListActivity.class, null).get();
        android.support.v7.widget.RecyclerView recycler = apps.findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> recycler.getAdapter() != null);
        // The RecyclerView creates view holders only after measure and layout. This exact
        // 1080x1920 pass is forced so that findViewHolderForAdapterPosition(0) is not null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        GridView grid = recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gridview);
        assertEquals(5, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertTrue(TestApp.texts(cell).contains("电子发票"));
        // Clicking cell 1 starts WebAppActivity with id 2 as a long extra.
        cell.findViewById(R.id.view).performClick();
        Intent open = TestApp.nextStarted();
        assertEquals(WebAppActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2L, open.getLongExtra("id", 0));

        // Starting that intent loads the server page for id 2, sets the toolbar title to the app
        // name, and raises the app's clicks to 1 on the server.
        WebAppActivity web = (WebAppActivity) TestApp.start(open).get();
        WebView page = web.findViewById(R.id.ww_message);
        TestApp.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(AppTestRunner.server().baseUrl() + "/extend/app/page/2", shadowOf(page).getLastLoadedUrl());
        assertEquals("电子发票", TestApp.text(web, R.id.toolbarTitle));
        assertEquals(1, AppTestRunner.server().state().find("extendApps", "id", 2).get("clicks").getAsInt());
    }
}
