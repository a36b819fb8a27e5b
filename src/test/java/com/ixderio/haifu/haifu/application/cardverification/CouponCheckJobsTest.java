/*
 * Covers coupon checks during payment. The shared checkCoupon helper types a coupon code on the
 * payment scan screen for member 903 and opens the verification screen. From there the tests
 * confirm a coupon that covers the whole amount, pay the rest with a payment code, or give the
 * coupon up. The coupon and order records are read back from the server state after each step.
 */
package com.ixderio.haifu.haifu.application.cardverification;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.MainOrdersTests;
import com.ixderio.haifu.haifu.application.order.MemberReceiveSuccessActivity;
import com.ixderio.haifu.haifu.application.order.ReceiveSuccess;
import com.ixderio.haifu.haifu.base.component.zbar.ReceiveMoneyScanActivity;
import com.ixderio.haifu.haifu.base.modle.receivemoney.VerifyCoupons;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

/** 收款时验券（收款页的“验券”）：券抵全部直接核销、付剩余金额、放弃用券。 */
@RunWith(AppTestRunner.class)
public class CouponCheckJobsTest {

    /** Logs in, checks the coupon on the scan screen for the amount; returns the opened verification screen. */
    private static Activity checkCoupon(String money, String code) {
        // The member id 903 travels as an Intent extra from the scan screen to the verification
        // screen, and the assertion checks it is passed along.
        TestApp.login("manager");
        Activity scan = MainOrdersTests.scanScreen(new Intent(TestApp.app(), ReceiveMoneyScanActivity.class)
                .putExtra("money", money).putExtra("id", 903));
        TestApp.click(scan, R.id.btn_yanquan);
        MainOrdersTests.typeCode(scan, code);
        Intent verify = MainOrdersTests.nextScreen();
        assertEquals(CardVerificationActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(903, verify.getIntExtra("id", 0));
        return TestApp.start(verify).get();
    }

    @Test
    public void couponCoveringTheWholeAmountIsRedeemedAtOnce() {
        MainOrdersTests.member(903, "MPC-88003", 0);
        JsonObject coupon = MainOrdersTests.coupon(903, "C20001", 20, 0);
        Activity verify = checkCoupon("20", "C20001");
        // With a 20 coupon on a 20 amount nothing is left to pay, so the button offers only
        // redemption.
        assertEquals("确认核销", TestApp.text(verify, R.id.ok_button));

        TestApp.click(verify, R.id.ok_button);
        Intent result = MainOrdersTests.nextScreen();
        assertEquals(MemberReceiveSuccessActivity.class.getName(), result.getComponent().getClassName());
        // The coupon ends at status 2, and its order is paid (status 1) with a real pay amount of
        // 0.
        assertEquals(2, State.num(coupon, "status", -1));
        JsonObject order = MainOrdersTests.order(State.str(coupon, "orderNumber"));
        assertEquals(1, State.num(order, "status", -1));
        assertEquals(0, State.dbl(order, "realPayAmount", -1), 0.001);
    }

    @Test
    public void restOfTheAmountIsPaidByPaymentCode() {
        MainOrdersTests.member(903, "MPC-88003", 0);
        JsonObject coupon = MainOrdersTests.coupon(903, "C20002", 20, 30);
        Activity verify = checkCoupon("50", "C20002");
        VerifyCoupons data = (VerifyCoupons) verify.getIntent().getSerializableExtra("data");
        // 50 minus the 20 coupon leaves 30, shown with two decimals.
        assertEquals("30.00", data.getNeedPayAmount());
        assertEquals("确认核销并收款", TestApp.text(verify, R.id.ok_button));

        TestApp.click(verify, R.id.ok_button);
        Intent rest = MainOrdersTests.nextScreen();
        // Only the remaining 30.00 and the member id are passed on to the payment scan screen.
        assertEquals("30.00", rest.getStringExtra("money"));
        assertEquals(903, rest.getIntExtra("id", 0));
        MainOrdersTests.typeCode(MainOrdersTests.scanScreen(rest), "284567890123456789");

        assertEquals(ReceiveSuccess.class.getName(), MainOrdersTests.nextScreen().getComponent().getClassName());
        JsonObject order = MainOrdersTests.order(State.str(coupon, "orderNumber"));
        assertEquals(1, State.num(order, "status", -1));
        assertEquals(1, State.num(order, "type", -1)); // 28 开头：支付宝
        // The order records the coupon's 20 as its discount.
        assertEquals(20, State.dbl(order, "discountAmount", 0), 0.001);
        assertEquals(2, State.num(coupon, "status", -1));
    }

    @Test
    public void givingTheCouponUpUnlocksItAndChargesTheFullAmount() {
        MainOrdersTests.member(903, "MPC-88003", 0);
        JsonObject coupon = MainOrdersTests.coupon(903, "C20003", 10, 0);
        Activity verify = checkCoupon("50", "C20003");
        // Checking the coupon already moves it to status 1 and links it to an order, before
        // anything is confirmed.
        assertEquals(1, State.num(coupon, "status", -1));
        String orderNumber = State.str(coupon, "orderNumber");

        // Back raises a confirm dialog, and right_text_view is the button that gives the coupon
        // up.
        verify.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.right_text_view).performClick();

        Intent scan = MainOrdersTests.nextScreen();
        assertEquals(ReceiveMoneyScanActivity.class.getName(), scan.getComponent().getClassName());
        // The full 50.00 goes back to the scan screen, the coupon returns to status 0, and its
        // order is set to status 2.
        assertEquals("50.00", scan.getStringExtra("money"));
        assertEquals(0, State.num(coupon, "status", -1));
        assertEquals(2, State.num(MainOrdersTests.order(orderNumber), "status", -1));
    }

    @Test
    public void couponThatCannotBeUsedIsRefused() {
        MainOrdersTests.member(903, "MPC-88003", 0);
        MainOrdersTests.coupon(903, "C20004", 10, 100);
        TestApp.login("manager");
        // No member id extra is given here; both codes are refused before any verification screen
        // opens.
        Activity scan = MainOrdersTests.scanScreen(new Intent(TestApp.app(), ReceiveMoneyScanActivity.class).putExtra("money", "50"));
        TestApp.click(scan, R.id.btn_yanquan);

        MainOrdersTests.typeCode(scan, "C20004");
        TestApp.waitFor(() -> "订单金额未满足该券的使用条件".equals(TestApp.latestToast()));
        // The second code is typed on the same scan screen after the first refusal.
        MainOrdersTests.typeCode(scan, "NOPE");
        TestApp.waitFor(() -> "券码无效".equals(TestApp.latestToast()));
        MainOrdersTests.assertNoScreen();
    }
}
