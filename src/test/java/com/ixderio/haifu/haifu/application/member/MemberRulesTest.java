/*
 * Covers the branches and error paths of the member screens. Each test logs in through
 * MemberJobsTest.login, opens one screen directly through MemberScreens.open with its extras, then
 * drives views and dialogs. Results are checked both on the screen and in the server's state
 * through find, where and member. Loading is asynchronous, so counts and texts are polled with
 * waitFor rather than read once. Lists are reached through list(), which unwraps the
 * pull-to-refresh view so that rows() can count the rows of the inner ListView.
 */
package com.ixderio.haifu.haifu.application.member;

import static com.ixderio.haifu.haifu.application.member.MemberJobsTest.login;
import static com.ixderio.haifu.haifu.application.member.MemberJobsTest.rows;
import static com.ixderio.haifu.haifu.application.member.MemberScreens.clickInDialog;
import static com.ixderio.haifu.haifu.application.member.MemberScreens.find;
import static com.ixderio.haifu.haifu.application.member.MemberScreens.member;
import static com.ixderio.haifu.haifu.application.member.MemberScreens.open;
import static com.ixderio.haifu.haifu.application.member.MemberScreens.typeInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.integral.integrallist.IntegralMallDetailActivity;
import com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary.IntegralSubsidiaryActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.MemberThreeActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.RegeistMemberActivity;
import com.ixderio.haifu.haifu.application.member.record.MemberRecordDetailActivity;
import com.ixderio.haifu.haifu.application.member.record.MemberRecordListActivity;
import com.ixderio.haifu.haifu.base.component.wheelview.view.WheelView;
import com.ixderio.haifu.haifu.base.component.zbar.GiftScanActivity;
import com.ixderio.haifu.haifu.testsupport.TestApp;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary.StoredValueSubsidiaryActivity;

/** The rules, branches and error paths the member jobs rest on. */
@RunWith(AppTestRunner.class)
public class MemberRulesTest {

    /**
     * Returns the ListView inside the PullToRefreshListView with that id. The adapter rows are
     * held there, not in the wrapper.
     */
    private static ListView list(Activity screen, int id) {
        return screen.<PullToRefreshListView>findViewById(id).getRefreshableView();
    }

    @Test
    public void storedHistoryAppliesThePickedStoreAndClearsIt() {
        login("merchant", true);
        StoredValueSubsidiaryActivity history = open(StoredValueSubsidiaryActivity.class, "id", 1);
        ListView list = list(history, R.id.lw_integral_list);
        TestApp.waitFor(() -> rows(list) == 3);
        // The store filter is shown for the merchant login, so picking a store below is possible.
        assertEquals(View.VISIBLE, history.findViewById(R.id.lt_store).getVisibility());

        TestApp.click(history, R.id.tw_integral_type);
        // The picker's intent is used as the request for both results below, so receiveResult
        // delivers each one as if the picker had returned it.
        Intent picker = TestApp.nextStarted();
        shadowOf(history).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("storeName", "好运来便利店（解放路店）").putExtra("storeId", 2));
        // Store 2 has none of these three records, so the list ends up showing its no-more-data
        // text instead of rows.
        TestApp.waitFor(() -> "暂无更多数据".equals(TestApp.text(history, R.id.tv_loadfail)));

        // storeId -1 (全部门店) removes the store filter. The label goes back to 门店 and all three rows
        // load again.
        shadowOf(history).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("storeName", "全部门店").putExtra("storeId", -1));
        TestApp.waitFor(() -> "门店".equals(TestApp.text(history, R.id.tw_integral_type)) && rows(list) == 3);
    }

    @Test
    public void cancellingTheTimeFilterListsEveryRecordAgain() {
        login("merchant", true);
        IntegralSubsidiaryActivity history = open(IntegralSubsidiaryActivity.class, "id", 1);
        ListView list = list(history, R.id.lw_integral_list);
        // Member 1 has six records with no filter. The three-day button narrows them to three.
        TestApp.waitFor(() -> rows(list) == 6);
        TestApp.click(history, R.id.spinnertime);
        clickInDialog(R.id.bn_threeday);
        TestApp.waitFor(() -> rows(list) == 3);

        TestApp.click(history, R.id.spinnertime);
        // Cancelling the date dialog drops the time filter instead of keeping the last one. The
        // full six rows come back and the label resets to 时间.
        clickInDialog(R.id.select_date_cancel);
        TestApp.waitFor(() -> rows(list) == 6);
        assertEquals("时间", TestApp.text(history, R.id.spinnertime));
    }

    @Test
    public void refundsAreRefusedForAWrongPasswordOrTooMuchMoney() {
        login("merchant", true);
        MemberRecordDetailActivity detail = open(MemberRecordDetailActivity.class, "orderNumber", "8800000000009004");
        // 退款 is the layout's own text: wait for the order itself
        TestApp.waitFor(() -> TestApp.texts(detail).contains("8800000000009004") && "退款".equals(TestApp.text(detail, R.id.btn_back)));

        TestApp.click(detail, R.id.btn_back);
        // The refund dialog shows the refundable amount, 20.00元, which is the limit the second
        // attempt exceeds.
        assertTrue(TestApp.texts(MemberScreens.dialog().getWindow().getDecorView()).contains("20.00元"));
        typeInDialog(R.id.et_pwd, "wrong999");
        typeInDialog(R.id.et_money, "5");
        clickInDialog(R.id.bn_backmoneyok);
        // With a wrong password the server refuses even a valid amount of 5.
        TestApp.waitFor(() -> "密码错误".equals(TestApp.latestToast()));

        TestApp.click(detail, R.id.btn_back);
        typeInDialog(R.id.et_pwd, TestApp.PASSWORD);
        // 25 is above the 20.00 shown as refundable, so the amount check refuses it.
        typeInDialog(R.id.et_money, "25");
        clickInDialog(R.id.bn_backmoneyok);
        TestApp.waitFor(() -> "退款金额超出可退金额".equals(TestApp.latestToast()));
        // Neither refused attempt touched money: member 2's balance stays 40.0, and order 9004
        // still has exactly one refund row.
        assertEquals(40.0, member(2).get("availableBalance").getAsDouble(), 0.001);
        assertEquals(1, MemberScreens.where("mbrRefunds", "mbrOrderId", 9004).size());
    }

    @Test
    public void aClerkGetsNoRefundOrCancelButton() {
        login("clerk", true);
        MemberRecordDetailActivity detail = open(MemberRecordDetailActivity.class, "orderNumber", "8800000000009001");
        TestApp.waitFor(() -> TestApp.texts(detail).contains("8800000000009001"));
        // For the clerk role the button is GONE, not just disabled, so neither refund nor cancel
        // can be started.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_back).getVisibility());
    }

    @Test
    public void registrationNeedsTheAgreementAndTheRightCode() {
        login("merchant", true);
        RegeistMemberActivity reg = open(RegeistMemberActivity.class);
        TestApp.click(reg, R.id.cm_mem_name);
        typeInDialog(R.id.et_dialog_content, "吴昊");
        clickInDialog(R.id.bn_dialog_ok);
        TestApp.click(reg, R.id.cm_mem_phone);
        typeInDialog(R.id.et_dialog_content, "13900000077");
        clickInDialog(R.id.bn_dialog_ok);
        TestApp.click(reg, R.id.cb_agree);
        TestApp.click(reg, R.id.btn_funcotion);
        assertEquals("请勾选会员服务协议", TestApp.latestToast());

        TestApp.click(reg, R.id.cb_agree);
        TestApp.click(reg, R.id.bn_get_code);
        TestApp.waitFor(() -> find("smsCodes", "phone", "13900000077") != null);
        String code = find("smsCodes", "phone", "13900000077").get("code").getAsString();
        // Types a code certain to differ from the one the server stored: 1111 if that code is
        // 0000, otherwise 0000.
        TestApp.type(reg, R.id.et_phone_code, code.equals("0000") ? "1111" : "0000");
        TestApp.click(reg, R.id.btn_funcotion);
        TestApp.waitFor(() -> "验证码错误".equals(TestApp.latestToast()));
        // The wrong code creates no member for that phone.
        assertNull(find("members", "mobile", "13900000077"));
    }

    @Test
    public void giftsBeyondTheLimitOrSoldOutAreNotExchanged() {
        login("merchant", true);
        IntegralMallDetailActivity limited = open(IntegralMallDetailActivity.class, "goodsId", 1, "phone", "13900000001", "memberId", 1);
        TestApp.waitFor(() -> "每人限兑2次".equals(TestApp.text(limited, R.id.tw_integral_limit_value)));
        // the button acts once the member's score is in too (立即兑换 is the layout's own text)
        TestApp.waitFor(() -> {
            TestApp.click(limited, R.id.tw_exchange);
            return MemberScreens.dialogWith(R.id.bn_ok_dialog);
        });
        assertEquals("立即兑换", TestApp.text(limited, R.id.tw_exchange));
        clickInDialog(R.id.bn_ok_dialog);
        TestApp.waitFor(() -> "已达到该礼品的兑换次数上限".equals(TestApp.latestToast()));
        // The refused exchange leaves member 1's score at 118.
        assertEquals(118, member(1).get("availableScore").getAsInt());

        IntegralMallDetailActivity soldOut = open(IntegralMallDetailActivity.class, "goodsId", 3, "phone", "13900000003", "memberId", 3);
        TestApp.waitFor(() -> "积分不足".equals(TestApp.text(soldOut, R.id.tw_exchange)));
        IntegralMallDetailActivity none = open(IntegralMallDetailActivity.class, "goodsId", 3);
        TestApp.waitFor(() -> "已兑完".equals(TestApp.text(none, R.id.tw_exchange)));
    }

    @Test
    public void pickupCodesOfAnotherKindOrAlreadyVerifiedAreRefused() throws Exception {
        login("manager", true);
        GiftScanActivity scan = open(GiftScanActivity.class);
        scan.onScanQRCodeSuccess("7100000000001");
        // This code is refused at once, with no waitFor, so the check happens before any request.
        // The next two codes are refused from the server's answers.
        assertEquals("无效的取货码", TestApp.latestToast());
        scan.onScanQRCodeSuccess("8200000000001");
        TestApp.waitFor(() -> "该取货码已核销".equals(TestApp.latestToast()));
        scan.onScanQRCodeSuccess("8299999999999");
        TestApp.waitFor(() -> "取货码无效".equals(TestApp.latestToast()));

        scan.onScanQRCodeSuccess("8200000000002");
        // Leaves the screen before the verify answer arrives. The server marks the record status
        // 1, then the sleep and idle let the late answer be handled. No confirmation dialog may
        // appear for the finished screen.
        scan.finish();                                                // 核销结果回来之前离开
        TestApp.waitFor(() -> find("giftRecords", "claimCode", "8200000000002").get("status").getAsInt() == 1);
        Thread.sleep(300);
        TestApp.idle();
        assertFalse(MemberScreens.dialogWith(R.id.bn_ok_dialog));
    }

    @Test
    public void recordSearchAfterPagingStartsAtTheFirstPage() throws Exception {
        login("merchant", true);
        MemberRecordListActivity records = open(MemberRecordListActivity.class);
        ListView list = list(records, R.id.lw_orderlist);
        TestApp.waitFor(() -> rows(list) == 4);
        java.lang.reflect.Field model = MemberRecordListActivity.class.getDeclaredField("mModel");
        model.setAccessible(true);
        ((com.ixderio.haifu.haifu.application.member.record.viewmodel.MemberRecordListViewModel) model.get(records)).mPageNumber = 2;

        TestApp.click(records, R.id.iw_searchview);
        TestApp.type(records, R.id.et_search_input_click, "13900000002");
        MemberScreens.pressEnter(records, R.id.et_search_input_click);
        TestApp.waitFor(() -> rows(list) == 1);
    }

    @Test
    public void recordTimeDialogOpensAtTodaysMinutes() {
        login("merchant", true);
        MemberRecordListActivity records = open(MemberRecordListActivity.class);
        TestApp.click(records, R.id.spinnertime);
        View dialog = MemberScreens.dialog().getWindow().getDecorView();
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        int end = dialog.<WheelView>findViewById(R.id.select_date_minute_wheel_end).getCurrentItem();
        int start = dialog.<WheelView>findViewById(R.id.select_date_minute_wheel).getCurrentItem();
        // The minute wheels open at the current minute. One minute earlier is also accepted, in
        // case the clock ticks between the dialog opening and the Calendar read. For example, a
        // dialog opened at minute 59 and read at minute 0 gives (0 + 59) % 60 = 59.
        assertTrue(end == minute || end == (minute + 59) % 60);
        assertEquals(end, start);
    }

    @Test
    public void memberListHidesTheNoDataPanelWhenMembersComeBack() {
        login("merchant", true);
        MemberThreeActivity list = open(MemberThreeActivity.class);
        // The merchant starts with four members. A search with no match shows the lt_loadfail
        // panel.
        TestApp.waitFor(() -> "共4位会员".equals(TestApp.text(list, R.id.tw_total_item)));
        TestApp.type(list, R.id.tw_qrcode_msg, "没有这个人");
        MemberScreens.pressEnter(list, R.id.tw_qrcode_msg);
        TestApp.waitFor(() -> list.findViewById(R.id.lt_loadfail).getVisibility() == View.VISIBLE);

        TestApp.click(list, R.id.tw_cancel);
        TestApp.waitFor(() -> "共4位会员".equals(TestApp.text(list, R.id.tw_total_item)));
        // Once cancel brings the four members back, the no-data panel must be hidden again, not
        // left over the list.
        assertEquals(View.GONE, list.findViewById(R.id.lt_loadfail).getVisibility());
    }
}
