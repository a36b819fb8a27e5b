/*
 * Exercises free-borrow rules through the real screens and the stub server. It covers the order of
 * opening hours and the pause switch in the store settings, and scan results for an ended order
 * and for a waiting order whose goods are off the shelf. It also covers paging of the goods screen
 * after recreation and after an empty page, and checks that answers arriving after a screen is
 * left show no dialog. Assertions read server records through FbKit, and a missing field reads as
 * -1.
 */
package com.ixderio.haifu.haifu.application.freeborrow;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bigkoo.pickerview.lib.WheelView;
import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.freeborrow.scan.MerchandiseScanActivity;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

/** The rules and error paths the free-borrow jobs rest on. */
@RunWith(AppTestRunner.class)
public class FreeBorrowRulesTest {

    @Test
    public void openingHoursStayInOrderAndACancelledPauseKeepsTheStoreOpen() {
        Activity setting = FbKit.open("manager", R.id.item1);
        // Waits for the saved end time to load before editing it.
        TestApp.waitFor(() -> "22:00".equals(TestApp.text(setting, R.id.tv_end_time)));

        TestApp.click(setting, R.id.item_end_time);
        ((WheelView) setting.findViewById(R.id.hour)).setCurrentItem(7);
        // Hour 7 is earlier than the start time, so the submit is refused and the old end time
        // stays.
        TestApp.click(setting, R.id.btn_submit);
        assertEquals("结束营业时间需晚于开始营业时间", TestApp.latestToast());
        assertEquals("22:00", TestApp.text(setting, R.id.tv_end_time));
        ((WheelView) setting.findViewById(R.id.hour)).setCurrentItem(23);
        // Index 23 shows 23:00, so on this wheel the index equals the hour.
        TestApp.click(setting, R.id.btn_submit);
        assertEquals("23:00", TestApp.text(setting, R.id.tv_end_time));

        // A real down and up touch is needed because the switch tells taps from drags; the pause
        // dialog it opens is then cancelled.
        FbKit.tap(setting.findViewById(R.id.switch_status));
        FbKit.dialogClick(R.id.bn_cancle_dialog);
        TestApp.click(setting, R.id.btn_funcotion);
        TestApp.waitFor(setting::isFinishing);
        // After saving, the server still has status 1 and the new closing time.
        assertEquals(1, State.num(FbKit.storeConfig(), "status", -1));
        assertEquals("23:00", State.str(FbKit.storeConfig(), "closingTime"));
    }

    @Test
    public void scanRefusesAnEndedOrderKeepsGoodsOffTheShelfAndCancelsAWaitingOrder() {
        MerchandiseScanActivity scan = (MerchandiseScanActivity) FbKit.open("manager", R.id.item3);
        scan.onScanQRCodeSuccess("FB201900000003");                  // 已完成
        Activity ended = TestApp.start(TestApp.nextStarted()).get();
        // The screen for an ended order closes itself and shows the expired-code toast.
        TestApp.waitFor(ended::isFinishing);
        assertEquals("二维码已失效", TestApp.latestToast());

        scan.onScanQRCodeSuccess("FB201900000005");                  // 雨伞在本店已下架
        Activity waiting = TestApp.start(TestApp.nextStarted()).get();
        // The lend button becomes visible once the order has loaded.
        TestApp.waitFor(() -> waiting.findViewById(R.id.btn_jc).isShown());
        TestApp.click(waiting, R.id.btn_jc);
        FbKit.dialogClick(R.id.bn_ok_dialog);
        TestApp.waitFor(() -> FbKit.dialogText().contains("当前数据异常"));
        // Lending goods that are off the shelf shows a data-error dialog, and the order status on
        // the server stays 1.
        assertEquals(1, State.num(FbKit.order(5), "orderStatus", -1));
        FbKit.dialogClick(R.id.bn_ok_dialog);

        // After confirmation this cancels the waiting order.
        TestApp.click(waiting, R.id.btn_funcotion);                  // 取消订单
        FbKit.dialogClick(R.id.bn_ok_dialog);
        TestApp.waitFor(() -> FbKit.dialogText().contains("订单已取消"));
        // Cancelling sets the secondary status to 52 and records the name of the acting user.
        assertEquals(52, State.num(FbKit.order(5), "orderSecStatus", -1));
        assertEquals("李娜", State.str(FbKit.order(5), "closeMerchantUserName"));
    }

    @Test
    public void goodsPagesStillSwitchAfterTheScreenIsRebuilt() {
        TestApp.loginIntent("manager");
        TestApp.click(TestApp.start(FreeBorrowManageActivity.class, null).get(), R.id.item0);
        // recreate rebuilds the activity and its fragments, and the rebuilt pager must still
        // switch to page 1.
        Activity goods = TestApp.start(TestApp.nextStarted()).recreate().get();    // e.g. the phone was turned
        ViewPager pager = goods.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        TestApp.idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void goodsPageThatCameBackEmptyIsAskedForAgain() throws Exception {
        Activity goods = FbKit.open("manager", R.id.item0);
        View toClaim = FbKit.page(goods, 1);
        TestApp.waitFor(() -> FbKit.row(toClaim, "儿童推车") != null);
        // The first pull-up on the claimable page finds no further page and says so.
        FbKit.pullUp(toClaim);
        TestApp.waitFor(() -> "暂无更多数据".equals(TestApp.latestToast()));

        for (int i = 1; i <= 20; i++) {                               // 商户又提供了20件，第2页有了
            JsonObject g = new JsonObject();
            g.addProperty("merchantId", 1);
            g.addProperty("goodsName", "折叠伞" + i);
            g.addProperty("deposit", 30);
            g.addProperty("rentStatus", 0);
            g.addProperty("rentAmt", 0);
            g.addProperty("unit", 24);
            AppTestRunner.server().state().insert("freeBorrowGoods", g);
        }
        // The second pull-up must ask the server again instead of treating the page as used up, so
        // the 20th new item appears.
        FbKit.pullUp(toClaim);
        TestApp.waitFor(() -> FbKit.row(toClaim, "折叠伞20") != null);
    }

    @Test
    public void answersArrivingAfterTheScreenIsLeftAreDropped() throws Exception {
        TestApp.loginIntent("manager");
        State st = AppTestRunner.server().state();
        // Removing goods 3 leaves the claim list empty, so its request gets an empty answer.
        st.remove("freeBorrowGoods", st.find("freeBorrowGoods", "id", 3));    // 没有可领取的商品
        TestApp.click(TestApp.start(FreeBorrowManageActivity.class, null).get(), R.id.item0);
        Intent goods = TestApp.nextStarted();
        // Holding the state lock keeps the stub server from answering until the goods screen has
        // been paused, stopped and destroyed.
        synchronized (st) {                                                // 服务器在离开之后才回答列表
            TestApp.start(goods).pause().stop().destroy();
        }

        // FbKit.menu does not log in again; the earlier login still holds.
        MerchandiseScanActivity scan = (MerchandiseScanActivity) FbKit.menu(R.id.item3);
        scan.onScanQRCodeSuccess("FB201900000001");
        Activity handOut = TestApp.start(TestApp.nextStarted()).get();
        TestApp.waitFor(() -> handOut.findViewById(R.id.btn_jc).isShown());
        TestApp.click(handOut, R.id.btn_jc);
        ShadowDialog.getLatestDialog().findViewById(R.id.bn_ok_dialog).performClick();
        handOut.finish();                                                  // 借出结果回来之前返回
        // The server has lent the order once its status is 2.
        TestApp.waitFor(() -> State.num(FbKit.order(1), "orderStatus", -1) == 2);
        // The sleep and the idle give the late answer time to reach the main looper; no dialog may
        // be showing afterwards.
        Thread.sleep(300);
        TestApp.idle();
        assertEquals("", FbKit.dialogText());
    }
}
