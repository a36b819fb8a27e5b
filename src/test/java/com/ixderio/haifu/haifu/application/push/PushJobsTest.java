/*
 * Covers three ways a payment reaches the device: the app's websocket to the test server, the
 * Huawei push receiver and the Getui intent service. Each test logs in and lets the channel
 * register the device with the server. It then delivers a payment and waits for the TextToSpeech
 * shadow to record the announcement. The websocket test also checks that the device id is bound to
 * the user and that the push is acknowledged. The Getui test checks that a repeated message is
 * spoken once, that an old one is notified but not spoken, and that the notification opens the
 * order.
 */
package com.ixderio.haifu.haifu.application.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.google.gson.JsonObject;
import com.huawei.hms.support.api.push.PushReceiver;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixderio.haifu.haifu.application.push.huawei.HuaweiPushReceiver;
import com.ixderio.haifu.haifu.base.component.getui.PushIntentService;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import stubserver.StubServer;

/** The push channels and the voice announcement of a payment. */
@RunWith(AppTestRunner.class)
public class PushJobsTest {

    /**
     * Shortcut to the stub server held by the runner.
     */
    static StubServer server() {
        return AppTestRunner.server();
    }

    static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? new java.util.ArrayList<>() : shadowOf(tts).getSpokenTextList();
    }

    /** A payment by code, as another cashier's device would make it (the stand-in then pushes it). */
    static void payOnTheServer(String token, String fee, int payType) throws Exception {
        // Posts a code payment as another device would; the token from the current login ties the
        // payment to this account.
        Request pay = new Request.Builder().url(server().baseUrl() + "/pay/wx-pay").addHeader("token", token)
                .post(new FormBody.Builder().add("totalFee", fee).add("authCode", "134567890123456789")
                        .add("payType", String.valueOf(payType)).add("channel", "2").build()).build();
        // Fails at once if the server refused the payment, instead of timing out later on the wait
        // for the push.
        assertTrue(new OkHttpClient().newCall(pay).execute().body().string().contains("\"success\":true"));
    }

    @Test
    public void websocketPushOfAPaymentIsAcknowledgedAndAnnounced() throws Exception {
        ActivityController<Activity> main = TestApp.login("merchant");
        // Waits until the app has opened its push socket after login.
        TestApp.waitFor(() -> server().pushClients() == 1);
        JsonObject device = server().state().list("pushDevices").get(0);
        JsonObject binding = server().state().find("pushBindings", "userId", 1);
        // The device's socket id, the server's binding for userId 1 and the id saved in the
        // account prefs must all agree.
        assertEquals(device.get("xid").getAsString(), binding.get("xid").getAsString());
        assertEquals(device.get("xid").getAsString(), TestApp.account().getString("PUSH_CODE", null));

        payOnTheServer(TestApp.myinfo().getString("token", null), "12.5", 1);
        // The ack is awaited before the speech; 12.5 is expected to be spoken with two decimals as
        // 12.50.
        TestApp.waitFor(() -> server().state().list("pushAcks").size() == 1);
        TestApp.waitFor(() -> spoken().contains("支付宝到账12.50元"));
        // Runs the main screen through pause, stop and destroy, ending its life cycle before the
        // test returns.
        main.pause().stop().destroy();
    }

    // Huawei channel
    @Test
    public void huaweiTokenIsBoundAndItsMessageAnnounced() {
        // Logs in as the clerk, whose binding is expected under userId 3.
        TestApp.loginIntent("clerk");
        // A registration intent carrying the token, handed straight to the receiver's onReceive.
        Intent token = new Intent("com.huawei.android.push.intent.REGISTRATION").putExtra(PushReceiver.EXTRA_TOKEN, "hw-token-1");
        new HuaweiPushReceiver().onReceive(TestApp.app(), token);
        // Binding completes asynchronously, so the test waits until the server holds this token
        // for userId 3.
        TestApp.waitFor(() -> {
            JsonObject b = server().state().find("pushBindings", "userId", 3);
            return b != null && "hw-token-1".equals(b.get("deviceToken").getAsString());
        });
        assertEquals("hw-token-1", TestApp.account().getString("KEY_HUAWEI_CODE", null));
        // Waited for rather than asserted, since this flag may be set after the token itself is
        // stored.
        TestApp.waitFor(() -> TestApp.account().getBoolean("KEY_HAVE_HUAWEI_PUSH", false));

        // tradeTime is now, so the message falls inside the age window; payEntry "0" is expected
        // to be read with 微信.
        String talk = "{\"orderNumber\":\"HW-1\",\"soundSwitch\":\"1\",\"payEntry\":\"0\",\"orderAmount\":\"8.80\",\"tradeTime\":\""
                + new java.text.SimpleDateFormat("yyyy年MM月dd日HH:mm:ss").format(new java.util.Date()) + "\"}";
        Intent message = new Intent("com.huawei.android.push.intent.RECEIVE")
                .putExtra(PushReceiver.EXTRA_MESSAGE, talk.getBytes(StandardCharsets.UTF_8));
        new HuaweiPushReceiver().onReceive(TestApp.app(), message);
        TestApp.waitFor(() -> spoken().contains("微信到账8.80元"));
    }

    @Test
    public void getuiPaymentIsAnnouncedOnceAndNotifiedWithTheOrder() {
        TestApp.loginIntent("merchant");
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
        // The payload is left open at payTime so that two messages can be completed from it.
        String payload = "{\"msgType\":0,\"orderNumber\":\"2000000000000001\",\"payType\":0,\"soundSwitch\":1,"
                + "\"tradeType\":1,\"orderAmount\":25.0,\"payTime\":\"";
        // This copy has an order number ending in 02 and a payTime three days back. The replace
        // hits only the order number, the only value here that ends in 01 followed by a quote.
        String old = payload.replace("01\"", "02\"") + format.format(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L) + "\"}";
        payload += format.format(new java.util.Date()) + "\"}";
        // i = 0 delivers the old message, and i = 1 and 2 deliver the same current message twice,
        // each to a new service instance.
        for (int i = 0; i < 3; i++) {
            Intent intent = new Intent(TestApp.app(), PushIntentService.class).putExtra(GTIntentService.EXTRA_MESSAGE,
                    new GTTransmitMessage("app", "task" + i, "msg" + i, (i == 0 ? old : payload).getBytes(StandardCharsets.UTF_8), "cn.power_pay.www", "cid"));
            // create and handleIntent run the service's work on the test thread.
            Robolectric.buildIntentService(PushIntentService.class, intent).create().handleIntent();
        }
        // An orderAmount of 25.0 is expected to be spoken as 25, without decimals.
        TestApp.waitFor(() -> spoken().contains("微信到账25元"));
        // Neither the old message nor the repeat is spoken, so there is exactly one announcement.
        assertEquals(1, spoken().size());

        NotificationManager nm = (NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = new java.util.ArrayList<>(shadowOf(nm).getAllNotifications());
        // Sorting by when puts the three-day-old notification first and the newest last.
        all.sort(java.util.Comparator.comparingLong(x -> x.when));
        assertTrue(all.get(0).when < System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);   // stamped with its payTime
        Notification n = all.get(all.size() - 1);
        assertEquals("微信收款到账", n.extras.getString(Notification.EXTRA_TITLE));
        // The notification's PendingIntent must carry the order number, so tapping it opens that
        // order.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("2000000000000001", open.getStringExtra("orderNumber"));
    }
}
