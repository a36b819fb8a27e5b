/*
 * Drives a code payment end to end. The clerk types 8.8 on the amount keypad, the payment screen
 * asks the server for a QR code, and a refresh asks for a second code of the same amount. An HTTP
 * call to the second code's URL then completes the payment. The waits poll the server's
 * "payQrcodes" list to see what the screen requested. The final asserts tie the success screen and
 * the server's order back to that second code.
 */
package com.ixderio.haifu.haifu.application.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.MainOrdersTests;
import com.ixderio.haifu.haifu.application.order.ReceiveSuccess;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import stubserver.State;

/** 二维码收款：键盘金额 → 收款二维码（websocket），顾客付款后收款页收到结果。 */
@RunWith(AppTestRunner.class)
public class PayCodeJobsTest {

    @Test
    public void paymentOfTheShownQrCodeArrivesOverTheSocket() throws Exception {
        Activity main = TestApp.login("clerk").get();
        // Focusing the amount field opens the keypad pop-up; idling lets it show before the latest
        // pop-up window is read.
        main.findViewById(R.id.countMoney).requestFocus();
        TestApp.idle();
        View keys = shadowOf(TestApp.app()).getLatestPopupWindow().getContentView();
        // The keys 8, dot and 8 build the amount 8.8, which is later checked as "¥ 8.8" and as the
        // order's amount.
        keys.findViewById(R.id.btn_8).performClick();
        keys.findViewById(R.id.btn_dot).performClick();
        keys.findViewById(R.id.btn_8).performClick();
        keys.findViewById(R.id.get_Scan_Code).performClick();
        Intent payCode = MainOrdersTests.nextScreen();
        assertEquals(PayCode.class.getName(), payCode.getComponent().getClassName());

        Activity page = TestApp.start(payCode).get();
        // The waits below read this same list object, so they rely on it growing as the screen
        // requests codes.
        List<JsonObject> codes = AppTestRunner.server().state().list("payQrcodes");
        // Both are needed: a code record must exist on the server, and the image must have been
        // set on the screen.
        TestApp.waitFor(() -> !codes.isEmpty() && ((ImageView) page.findViewById(R.id.qr_code)).getDrawable() != null);
        assertEquals("¥ 8.8", TestApp.text(page, R.id.tw_money));   // shown with the code, once the socket gave its id

        TestApp.click(page, R.id.btn_refresh);                          // 刷新二维码: a new code for the same amount
        TestApp.waitFor(() -> codes.size() == 2);
        // The defaults 0 and -1 differ, so a totalFee missing on either record fails the assert
        // instead of passing as equal.
        assertEquals(State.dbl(codes.get(0), "totalFee", 0), State.dbl(codes.get(1), "totalFee", -1), 0.001);
        String url = State.str(codes.get(1), "payQrcodeUrl");

        // Appending payType=1 to the second code's URL plays the customer paying; getInputStream
        // sends the request, and the try closes the stream.
        HttpURLConnection pay = (HttpURLConnection) new URL(url + "&payType=1").openConnection();
        try (InputStream in = pay.getInputStream()) {
            assertEquals(200, pay.getResponseCode());
        }
        // Only the refreshed code was paid, so the order is looked up by the second record's
        // orderNumber.
        Intent result = MainOrdersTests.nextScreen();
        assertEquals(ReceiveSuccess.class.getName(), result.getComponent().getClassName());
        assertTrue(page.isFinishing());
        JsonObject order = MainOrdersTests.order(State.str(codes.get(1), "orderNumber"));
        assertEquals(8.8, State.dbl(order, "orderAmount", 0), 0.001);
        assertEquals(1, State.num(order, "type", -1));
        // storeUserId 3 is the same user id the Huawei push test expects for the clerk login.
        assertEquals(3, State.num(order, "storeUserId", -1));
        // The success screen gets the server's response as a string extra, and that response must
        // carry the order number.
        assertTrue(result.getStringExtra("response").contains(State.str(order, "orderNumber")));
    }
}
