/*
 * Checks the rules the free-borrow screens enforce and the refusals they show, using the same
 * FbKit helpers and server records as the job tests. After each refused or cancelled step, the
 * server record is read to show that the step left it unchanged.
 */
package com.ixderio.haifu.haifu.application.freeborrow;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.bigkoo.pickerview.lib.WheelView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.freeborrow.scan.MerchandiseScanActivity;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.State;

/** The rules and error paths the free-borrow jobs rest on. */
@RunWith(AppTestRunner.class)
public class FreeBorrowRulesTest {

    @Test
    public void openingHoursStayInOrderAndACancelledPauseKeepsTheStoreOpen() {
        Activity setting = FbKit.open("manager", R.id.item1);
        TestApp.waitFor(() -> "22:00".equals(TestApp.text(setting, R.id.tv_end_time)));

        // The store opens at 08:00, so a closing hour of 7 is refused with a toast and the shown
        // end time stays 22:00; hour 23 is then accepted as 23:00.
        TestApp.click(setting, R.id.item_end_time);
        ((WheelView) setting.findViewById(R.id.hour)).setCurrentItem(7);
        TestApp.click(setting, R.id.btn_submit);
        assertEquals("结束营业时间需晚于开始营业时间", TestApp.latestToast());
        assertEquals("22:00", TestApp.text(setting, R.id.tv_end_time));
        ((WheelView) setting.findViewById(R.id.hour)).setCurrentItem(23);
        TestApp.click(setting, R.id.btn_submit);
        assertEquals("23:00", TestApp.text(setting, R.id.tv_end_time));

        // Cancelling the pause dialog keeps the store open, so the saved status stays 1 while the
        // new closing time is saved.
        FbKit.tap(setting.findViewById(R.id.switch_status));
        FbKit.dialogClick(R.id.bn_cancle_dialog);
        TestApp.click(setting, R.id.btn_funcotion);
        TestApp.waitFor(setting::isFinishing);
        assertEquals(1, State.num(FbKit.storeConfig(), "status", -1));
        assertEquals("23:00", State.str(FbKit.storeConfig(), "closingTime"));
    }

    @Test
    public void scanRefusesAnEndedOrderKeepsGoodsOffTheShelfAndCancelsAWaitingOrder() {
        MerchandiseScanActivity scan = (MerchandiseScanActivity) FbKit.open("manager", R.id.item3);
        // For an ended order, the result screen closes itself and shows a toast instead of
        // offering actions.
        scan.onScanQRCodeSuccess("FB201900000003");                  // 已完成
        Activity ended = TestApp.start(TestApp.nextStarted()).get();
        TestApp.waitFor(ended::isFinishing);
        assertEquals("二维码已失效", TestApp.latestToast());

        scan.onScanQRCodeSuccess("FB201900000005");                  // 雨伞在本店已下架
        Activity waiting = TestApp.start(TestApp.nextStarted()).get();
        TestApp.waitFor(() -> waiting.findViewById(R.id.btn_jc).isShown());
        TestApp.click(waiting, R.id.btn_jc);
        FbKit.dialogClick(R.id.bn_ok_dialog);
        // Handing out fails because the goods are off the shelf in this store: the error dialog
        // appears and orderStatus stays 1.
        TestApp.waitFor(() -> FbKit.dialogText().contains("当前数据异常"));
        assertEquals(1, State.num(FbKit.order(5), "orderStatus", -1));
        FbKit.dialogClick(R.id.bn_ok_dialog);

        // The waiting order can still be cancelled from the same screen; its orderSecStatus
        // becomes 52, and the manager is recorded as the one who closed it.
        TestApp.click(waiting, R.id.btn_funcotion);                  // 取消订单
        FbKit.dialogClick(R.id.bn_ok_dialog);
        TestApp.waitFor(() -> FbKit.dialogText().contains("订单已取消"));
        assertEquals(52, State.num(FbKit.order(5), "orderSecStatus", -1));
        assertEquals("李娜", State.str(FbKit.order(5), "closeMerchantUserName"));
    }

    @Test
    public void goodsPagesStillSwitchAfterTheScreenIsRebuilt() {
        TestApp.loginIntent("manager");
        TestApp.click(TestApp.start(FreeBorrowManageActivity.class, null).get(), R.id.item0);
        // recreate rebuilds the screen and its fragments before the page switch, so the pager must
        // still reach page 1 afterwards.
        Activity goods = TestApp.start(TestApp.nextStarted()).recreate().get();    // e.g. the phone was turned
        ViewPager pager = goods.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        TestApp.idle();
        assertEquals(1, pager.getCurrentItem());
    }
}
