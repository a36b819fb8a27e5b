/*
 * Runs bank-card collection as a logged-in clerk, in two ways. First, a card result goes straight
 * into MainActivity's result callback, and the test expects no new screen and no stored bill.
 * Second, LacaraBankCard runs end to end against the stub server. It creates an order, opens the
 * card-payment screen, builds the update request from a result Bundle, stores it as a local bill,
 * and replays it the way a resend does. It then checks that the server order changed and that a
 * neighbouring order did not.
 */
package com.ixderio.haifu.haifu.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.application.main.MainOrdersTests;
import com.ixderio.haifu.haifu.bankcard.database.DbBillHelper;
import com.ixderio.haifu.haifu.base.component.okhttp.global.HttpManager;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.modle.BillDbBean;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;
import java.util.List;

import stubserver.State;

/**
 * 银行卡收款（拉卡拉终端）：本机是手机机型（不支持刷卡）；拉卡拉的刷卡、结果上传与离线补传在替身上逐步走一遍。
 */
@RunWith(AppTestRunner.class)
public class BankCardJobsTest {

    @Test
    public void phoneProfileIgnoresACardResult() {
        Activity main = TestApp.login("clerk").get();
        // Request code 1 and a rescode extra reach the activity's result callback directly, with
        // no card screen ever opened before it.
        shadowOf(main).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("rescode", "00"));

        MainOrdersTests.assertNoScreen();
        assertTrue(new DbBillHelper(TestApp.app()).getBills().isEmpty());
    }

    @Test
    public void lakalaPaymentResultIsKeptOfflineAndUploadedLater() throws Exception {
        Activity main = TestApp.login("clerk").get();
        String token = TestApp.myinfo().getString("token", null);
        LacaraBankCard card = new LacaraBankCard();
        HashMap<String, String> create = new HashMap<>();
        create.put("totalFee", "15.00");
        // Sends totalFee with the token that login stored in myinfo, and reads the new order
        // number from the response's data field.
        String orderNumber = new JSONObject(HttpManager.getInstance().dataGet(InternetUtils.getBaseUrl() + card.getCreateUrl(), create, token)).getString("data");
        JsonObject twin = new JsonObject();                  // 同一秒内的另一笔订单，号码只差 1
        twin.addProperty("orderNumber", new java.math.BigInteger(orderNumber).add(java.math.BigInteger.ONE).toString());
        twin.addProperty("status", 0);
        // The neighbour goes at the head of the server's orders list, ahead of the real order. The
        // last assertion expects its status to stay 0, so the update must reach the order with the
        // exact number.
        AppTestRunner.server().state().list("orders").add(0, twin);

        card.pay(main, "15.00", orderNumber);
        // nextStarted returns the Intent that pay started; order_no and amt must carry the order
        // number and the amount string unchanged.
        Intent pos = MainOrdersTests.nextScreen();
        assertEquals("com.lkl.cloudpos.payment.activity.MainMenuActivity", pos.getComponent().getClassName());
        assertEquals(orderNumber, pos.getStringExtra("order_no"));
        assertEquals("15.00", pos.getStringExtra("amt"));

        Bundle answer = new Bundle();
        answer.putString("reason", "交易成功");
        answer.putString("time_stamp", String.valueOf(System.currentTimeMillis()));
        answer.putString("card_org", "CUP");
        answer.putString("refernumber", "000123456789");
        answer.putString("txndetail", "{\"merid\":\"898330170110001\",\"termid\":\"10000001\",\"batchno\":\"000001\",\"authcode\":\"A12345\"}");
        // isPaySuccess judges the Bundle together with RESULT_OK, and its answer is fed into
        // getUpdateRequest. The authcode inside txndetail later shows up on the server order.
        HashMap<String, String> result = card.getUpdateRequest(answer, card.isPaySuccess(answer, Activity.RESULT_OK));
        assertEquals("00", result.get("rescode"));
        assertEquals(orderNumber, result.get("orderNumber"));
        card.saveToDatabase(result);                         // 上传失败时保存，等待补传

        DbBillHelper bills = new DbBillHelper(TestApp.app());
        List<BillDbBean> saved = bills.getBills();
        assertEquals(1, saved.size());
        BillDbBean bill = saved.get(0);
        HashMap<String, String> params = new HashMap<>();   // 补传（BillSynService 发送的字段）
        params.put("orderNumber", bill.getOrderNumber());
        params.put("rescode", bill.getRescode());
        params.put("endTime", bill.getEndTime());
        params.put("termid", bill.getTermid());
        params.put("authcode", bill.getAuthcode());
        params.put("totalFee", bill.getTotalFee());
        // The resend uses the same update URL and field set; success must be true before the local
        // bill is removed.
        JSONObject sent = new JSONObject(HttpManager.getInstance().dataGet(InternetUtils.getBaseUrl() + card.getUpdateUrl(), params, token));
        assertTrue(sent.getBoolean("success"));
        bills.removeBill(bill);

        assertTrue(bills.getBills().isEmpty());
        JsonObject order = MainOrdersTests.order(orderNumber);
        // Reads the server's state, with -1 as the fallback for a missing field. The paid order's
        // status, type and authcode changed, while the neighbour still has status 0.
        assertEquals(1, State.num(order, "status", -1));
        assertEquals(2, State.num(order, "type", -1));
        assertEquals("A12345", State.str(order, "authcode"));
        assertEquals(0, State.num(twin, "status", -1));
    }
}
