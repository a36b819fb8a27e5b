/*
 * Covers card redemption. The server state is prepared first, then the test opens the redemption
 * list from the main grid, looks up a card by typing its number on the scanner screen and redeems
 * it. It checks the detail screen and the server record. The second test checks an expired card,
 * which is refused on the detail screen, and an unknown number, which is refused with a toast and
 * opens no screen.
 */
package com.ixderio.haifu.haifu.application.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.card.carddetail.CardDetailActivity;
import com.ixderio.haifu.haifu.application.card.maincard.MainCardActivity;
import com.ixderio.haifu.haifu.application.card.scancard.CardScanActivity;
import com.ixderio.haifu.haifu.application.main.MainOrdersTests;
import com.ixderio.haifu.haifu.base.modle.Card;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.State;

/** 卡券核销：今天的核销记录，扫码（输入券号）查券，确认核销；过期券、无效券。 */
@RunWith(AppTestRunner.class)
public class CardJobsTest {

    /**
     * Counts only rows whose item is a Card, skipping any other rows the adapter holds; before the
     * adapter is set it returns 0, so waitFor keeps polling.
     */
    private static int cards(Activity list) {
        ListAdapter adapter = ((PullToRefreshListView) list.findViewById(R.id.lw_qrcodelist)).getRefreshableView().getAdapter();
        int n = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            n += adapter.getItem(i) instanceof Card ? 1 : 0;
        }
        return n;
    }

    /**
     * Goes from the list to the scanner, types the code through manual entry, then starts the
     * detail screen and waits until it shows that card number, which means its data has loaded.
     */
    private static Activity cardDetail(Activity list, String code) {
        TestApp.click(list, R.id.tw_scan_qrcode);
        Intent scan = MainOrdersTests.nextScreen();
        assertEquals(CardScanActivity.class.getName(), scan.getComponent().getClassName());
        Activity scanner = MainOrdersTests.scanScreen(scan);
        assertEquals("输入卡券号", TestApp.text(scanner, R.id.tw_card_input_number));    // the way in without a camera
        MainOrdersTests.typeCode(scanner, code);
        Intent detail = MainOrdersTests.nextScreen();
        assertEquals(CardDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity screen = TestApp.start(detail).get();
        TestApp.waitFor(() -> code.equals(TestApp.text(screen, R.id.tw_card_num)));
        return screen;
    }

    @Test
    public void todaysRedemptionsThenACardIsLookedUpAndRedeemed() {
        State st = AppTestRunner.server().state();
        // Giving card 100000000002 a cancel time of now puts one redemption in today's list before
        // the test starts.
        st.find("cards", "code", "100000000002").addProperty("cancelTime", State.nowText());
        Activity main = TestApp.login("manager").get();
        RecyclerView grid = main.findViewById(R.id.rv_recycler_view);
        // Scrolling makes the grid bind position 6; findViewHolderForAdapterPosition returns null
        // for a position that has no bound view.
        grid.scrollToPosition(6);
        TestApp.idle();
        grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.btn_button).performClick(); // 卡券核销
        Intent open = MainOrdersTests.nextScreen();
        assertEquals(MainCardActivity.class.getName(), open.getComponent().getClassName());
        Activity list = TestApp.start(open).get();
        // Only card 100000000002 is redeemed so far, so the list settles at one card.
        TestApp.waitFor(() -> cards(list) == 1);

        Activity detail = cardDetail(list, "100000000001");
        assertEquals("满100减20代金券", TestApp.text(detail, R.id.tw_card_title));
        assertEquals("待核销", TestApp.text(detail, R.id.tw_car_status));
        assertEquals("价值20.00元代金券一张，消费满100.00元可用", TestApp.text(detail, R.id.tw_card_note));
        ((android.widget.EditText) detail.findViewById(R.id.et_card_note)).setText("桌号8");
        TestApp.click(detail, R.id.ok_button);

        TestApp.waitFor(() -> "已核销".equals(TestApp.text(detail, R.id.ok_button)));
        assertEquals("核销成功", TestApp.text(detail, R.id.tw_car_status));
        assertFalse(detail.findViewById(R.id.ok_button).isEnabled());
        JsonObject card = st.find("cards", "code", "100000000001");
        // canConsume changes from 0 to 1, and cancelUserId records the redeeming user, id 2, for
        // the manager login.
        assertEquals(1, State.num(card, "canConsume", -1));
        assertEquals("桌号8", State.str(card, "note"));
        assertEquals(2, State.num(card, "cancelUserId", -1));
        Activity again = TestApp.start(MainCardActivity.class, null).get();
        // Reopening the list now shows both redeemed cards.
        TestApp.waitFor(() -> cards(again) == 2);
    }

    @Test
    public void expiredAndUnknownCardsAreRefused() {
        TestApp.login("clerk");
        Activity list = TestApp.start(MainCardActivity.class, null).get();
        Activity detail = cardDetail(list, "100000000003");
        TestApp.click(detail, R.id.ok_button);
        TestApp.waitFor(() -> "卡券不在有效期内".equals(TestApp.text(detail, R.id.tw_loadfail)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lt_loadfail).getVisibility());
        // The refused card keeps canConsume at 0.
        assertEquals(0, State.num(AppTestRunner.server().state().find("cards", "code", "100000000003"), "canConsume", -1));

        // A fresh scan screen is opened directly with an Intent, so the unknown code is not typed
        // over an existing detail screen.
        Activity scan = MainOrdersTests.scanScreen(new Intent(TestApp.app(), CardScanActivity.class));
        MainOrdersTests.typeCode(scan, "999999999999");
        TestApp.waitFor(() -> "卡券不存在".equals(TestApp.latestToast()));
        MainOrdersTests.assertNoScreen();
    }
}
