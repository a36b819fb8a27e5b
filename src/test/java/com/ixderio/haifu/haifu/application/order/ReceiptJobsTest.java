/*
 * Checks the payment result screens reached by typing a payment code into the receive-money scan
 * screen. It covers the fields shown, the slips printed once per configured copy, the raw printer
 * commands, the invoice QR printed on request, the member payment slip, and the print switch
 * turned off. The account preferences printCount and isPrinterOpenCurrent are committed before
 * paying, because printing happens as soon as the result screen opens.
 */
package com.ixderio.haifu.haifu.application.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.MainOrdersTests;
import com.ixderio.haifu.haifu.base.component.zbar.ReceiveMoneyScanActivity;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.charset.Charset;
import java.util.Arrays;

/** 收款结果页（普通、会员）：显示结果，自动按份数打印付款凭证（ESC/POS），打印发票二维码；打印开关。 */
@RunWith(AppTestRunner.class)
public class ReceiptJobsTest {

    /** Receives the amount by the typed payment code; returns the opened result screen. */
    private static Activity pay(String money, String code) {
        // The amount travels as the "money" extra. After the code is typed, the next started
        // intent is launched and returned as the result screen.
        Activity scan = MainOrdersTests.scanScreen(new Intent(TestApp.app(), ReceiveMoneyScanActivity.class).putExtra("money", money));
        MainOrdersTests.typeCode(scan, code);
        return TestApp.start(MainOrdersTests.nextScreen()).get();
    }

    @Test
    public void resultIsShownPrintedAndInvoiceQrPrintedOnRequest() throws Exception {
        TestApp.login("manager");
        MainOrdersTests.pairPrinter();
        // A printCount of 2 should make the result screen print two copies automatically.
        TestApp.account().edit().putInt("printCount", 2).commit();
        Activity result = pay("12.5", "104567890123456789");

        assertEquals("12.50", TestApp.text(result, R.id.result_total));
        assertEquals("微信", TestApp.text(result, R.id.result_method));
        assertEquals("支付成功", TestApp.text(result, R.id.result_status));
        // The order number is taken from the screen so the slip and the invoice link can be
        // matched against it.
        String number = TestApp.text(result, R.id.result_order);
        String slip = MainOrdersTests.runPrinter();
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // equals the number of occurrences: two slips give three pieces.
        assertEquals(slip, 2, slip.split("付款凭证", -1).length - 1);  // 每份一张
        // The slip is encoded back to GBK so the raw command byte sequences can be searched for.
        byte[] bytes = slip.getBytes(Charset.forName("GBK"));          // 写给打印机的 ESC/POS
        assertTrue(indexOf(bytes, new byte[]{27, 97, 1}) >= 0);          // 居中
        assertTrue(indexOf(bytes, new byte[]{29, 33, 17}) >= 0);         // 倍高倍宽
        assertTrue(indexOf(bytes, new byte[]{27, 42, 33, (byte) 124, 1}) >= 0); // 条形码位图 380 点宽
        assertTrue(slip.contains("门店名称：好运来便利店（人民路店）"));
        assertTrue(slip.contains("收 银 员：李娜"));
        assertTrue(slip.contains(number));
        assertTrue(slip.contains("RMB:12.50"));

        TestApp.click(result, R.id.button_bill);
        TestApp.waitFor(() -> {
            try {
                return MainOrdersTests.runPrinter().contains("/invoice/apply?orderNumber=" + number);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void memberPaymentResultIsPrinted() throws Exception {
        MainOrdersTests.member(904, "MPC-88004", 50);
        TestApp.login("clerk");
        MainOrdersTests.pairPrinter();
        // The member code makes the scan screen route to MemberReceiveSuccessActivity instead of
        // the normal result screen.
        Activity result = pay("8", "MPC-88004");

        assertEquals(MemberReceiveSuccessActivity.class, result.getClass());
        String slip = MainOrdersTests.runPrinter();
        assertTrue(slip, slip.contains("付款凭证"));
        assertTrue(slip.contains("顾客手机号：139****0009"));
        assertTrue(slip.contains("储值余额：42.00"));
        assertTrue(slip.contains("RMB:8.00"));
    }

    @Test
    public void switchedOffPaymentSlipsAreNotPrinted() throws Exception {
        TestApp.login("manager");
        MainOrdersTests.pairPrinter();
        // Turning the switch off before paying means the result screen only shows a toast, and no
        // payment slip reaches the printer.
        TestApp.account().edit().putBoolean("isPrinterOpenCurrent", false).commit();
        pay("3", "104567890123456780");

        assertEquals("付款凭证打印开关未打开，请到设置页设置", TestApp.latestToast());
        assertFalse(MainOrdersTests.runPrinter().contains("付款凭证"));
    }

    /**
     * Simple search that returns the first position where part occurs in data, or -1. It copies a
     * window at each offset, and an empty part matches at 0.
     */
    private static int indexOf(byte[] data, byte[] part) {
        for (int i = 0; i + part.length <= data.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) {
                return i;
            }
        }
        return -1;
    }
}
