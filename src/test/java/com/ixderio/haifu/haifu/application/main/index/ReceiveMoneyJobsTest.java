/*
 * Takes money through the home screen's keypad popup and the scan screen. The keys typed build the
 * amount text, and the scan key passes that text to ReceiveMoneyScanActivity as its money extra.
 * On the scan screen, codes are typed into the manual-entry dialog. The checks cover the order or
 * member payment the server records and the success screen that follows. Refusals must leave the
 * user on the scan screen and leave balances unchanged.
 */
package com.ixderio.haifu.haifu.application.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.MainOrdersTests;
import com.ixderio.haifu.haifu.application.order.MemberReceiveSuccessActivity;
import com.ixderio.haifu.haifu.application.order.ReceiveSuccess;
import com.ixderio.haifu.haifu.base.component.zbar.ReceiveMoneyScanActivity;
import com.ixderio.haifu.haifu.base.modle.receivemoney.MemberPayBean;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.State;

/** 首页收款键盘 → 扫顾客付款码收款（手动输入付款码）、会员码付款；空金额、无效付款码、余额不足。 */
@RunWith(AppTestRunner.class)
public class ReceiveMoneyJobsTest {

    /** Opens the keypad on the home screen and types the keys; returns the keypad's view. */
    private static View keypad(Activity main, int... keys) {
        // Focusing the amount field pops up the keypad as a PopupWindow; running the looper lets
        // it show before it is fetched as the latest popup.
        main.findViewById(R.id.countMoney).requestFocus();
        TestApp.idle();
        View keypad = shadowOf(TestApp.app()).getLatestPopupWindow().getContentView();
        for (int key : keys) {
            keypad.findViewById(key).performClick();
        }
        return keypad;
    }

    @Test
    public void typedAmountPaidByPaymentCodeBecomesAnOrder() {
        Activity main = TestApp.login("clerk").get();
        // The keys 1, 2, dot and 5 build the text 12.5, which is passed on unchanged as the money
        // extra.
        View keys = keypad(main, R.id.btn_1, R.id.btn_2, R.id.btn_dot, R.id.btn_5);
        assertEquals("12.5", ((EditText) main.findViewById(R.id.countMoney)).getText().toString());
        keys.findViewById(R.id.scan_Money_Code).performClick();

        Intent scan = MainOrdersTests.nextScreen();
        assertEquals(ReceiveMoneyScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("12.5", scan.getStringExtra("money"));
        MainOrdersTests.typeCode(MainOrdersTests.scanScreen(scan), "134567890123456789");

        Intent result = MainOrdersTests.nextScreen();
        assertEquals(ReceiveSuccess.class.getName(), result.getComponent().getClassName());
        // The success screen gets the raw server response, and the regex keeps only the
        // orderNumber digits, so ..."orderNumber":"123"... yields 123.
        String number = result.getStringExtra("response").replaceAll(".*\"orderNumber\":\"(\\d+)\".*", "$1");
        JsonObject order = MainOrdersTests.order(number);
        assertEquals(12.5, State.dbl(order, "orderAmount", 0), 0.001);
        assertEquals(0, State.num(order, "type", -1));       // 13 开头：微信付款码
        assertEquals(1, State.num(order, "status", -1));
        assertEquals(3, State.num(order, "storeUserId", -1)); // 收银员张伟
        // The server must have queued a push that mentions the new order.
        assertTrue(AppTestRunner.server().state().list("pushes").toString().contains(number));
    }

    @Test
    public void emptyAmountIsRefused() {
        Activity main = TestApp.login("merchant").get();
        // With nothing typed, the scan key is refused at once and no screen opens.
        keypad(main).findViewById(R.id.scan_Money_Code).performClick();

        assertEquals("请输入收款金额", TestApp.latestToast());
        MainOrdersTests.assertNoScreen();
    }

    @Test
    public void cardKeyStartsTheNextSaleFromZero() {
        Activity main = TestApp.login("merchant").get();
        // Keys 1, 0, add and 5 make a running sum; after the card key clears it to 0, keys 3 and
        // add show 3 and carry no earlier total.
        View keys = keypad(main, R.id.btn_1, R.id.btn_zero, R.id.btn_add, R.id.btn_5);
        keys.findViewById(R.id.card_Money_Code).performClick();   // 手机机型：提示后金额归零
        assertEquals("0", ((EditText) main.findViewById(R.id.countMoney)).getText().toString());

        keypad(main, R.id.btn_3, R.id.btn_add);
        assertEquals("3", ((EditText) main.findViewById(R.id.countMoney)).getText().toString());
    }

    @Test
    public void memberCodePaysFromStoredValue() {
        MainOrdersTests.member(901, "MPC-88001", 100);
        TestApp.login("manager");
        // The scan screen is started directly, with the amount as a string, the same form the
        // keypad passes.
        Activity scan = MainOrdersTests.scanScreen(new Intent(TestApp.app(), ReceiveMoneyScanActivity.class).putExtra("money", "30.5"));
        MainOrdersTests.typeCode(scan, "MPC-88001");

        Intent result = MainOrdersTests.nextScreen();
        assertEquals(MemberReceiveSuccessActivity.class.getName(), result.getComponent().getClassName());
        MemberPayBean paid = (MemberPayBean) result.getSerializableExtra("data");
        assertEquals("SUCCESS", paid.getResultCode());
        JsonObject member = AppTestRunner.server().state().find("members", "id", 901);
        // The balance goes from 100 down by 30.5 to 69.5.
        assertEquals(69.5, State.dbl(member, "availableBalance", 0), 0.001);
        assertEquals(40, State.num(member, "availableScore", 0)); // 10 + 30 分
        // Member-code payments get order numbers that begin with 88.
        assertTrue(paid.getOrderNumber().startsWith("88"));
    }

    @Test
    public void codesThatCannotPayAreRefusedOnTheScanScreen() {
        MainOrdersTests.member(902, "MPC-88002", 5);
        TestApp.login("manager");
        // A charge of 30 against this member's balance of 5 makes the member-code case fail on
        // balance.
        Activity scan = MainOrdersTests.scanScreen(new Intent(TestApp.app(), ReceiveMoneyScanActivity.class).putExtra("money", "30"));

        MainOrdersTests.typeCode(scan, "991234");               // 不认识的付款码前缀
        // An unknown prefix is refused on the device right away; the later codes go to the server,
        // so those cases wait for their toast.
        assertEquals("参数异常", TestApp.latestToast());
        MainOrdersTests.typeCode(scan, "2512");                 // 支付宝前缀，但服务器拒绝
        TestApp.waitFor(() -> "付款码无效，请重新扫码".equals(TestApp.latestToast()));
        MainOrdersTests.typeCode(scan, "MPC-88002");            // 余额不足
        TestApp.waitFor(() -> "会员储值余额不足".equals(TestApp.latestToast()));
        MainOrdersTests.typeCode(scan, "MPC-00000");            // 会员码无效
        TestApp.waitFor(() -> "会员码无效，请刷新后重新扫码".equals(TestApp.latestToast()));

        // After all four refusals no screen has opened and the member's balance still reads 5.
        MainOrdersTests.assertNoScreen();
        assertEquals(5, State.dbl(AppTestRunner.server().state().find("members", "id", 902), "availableBalance", 0), 0.001);
    }
}
