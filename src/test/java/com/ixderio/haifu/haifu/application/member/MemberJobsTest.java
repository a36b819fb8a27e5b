/*
 * End-to-end Robolectric tests, one per member job, that drive the real member screens and then
 * check both what they show and what the server state held by AppTestRunner now contains. Every
 * test first calls login, which writes the coupon setting into that shared state and then logs in,
 * so the screens opened afterwards read the chosen flag. Screens are started with
 * MemberScreens.open, and the Intents they launch are taken from TestApp.nextStarted and opened in
 * turn. Because loading and saving finish asynchronously, results are polled with TestApp.waitFor
 * rather than asserted at once. The helpers firstRow and rows skip day-header rows in grouped
 * lists, and options reads the pie chart options through reflection.
 */
package com.ixderio.haifu.haifu.application.member;

import static com.ixderio.haifu.haifu.application.member.MemberScreens.clickInDialog;
import static com.ixderio.haifu.haifu.application.member.MemberScreens.find;
import static com.ixderio.haifu.haifu.application.member.MemberScreens.member;
import static com.ixderio.haifu.haifu.application.member.MemberScreens.nextScreen;
import static com.ixderio.haifu.haifu.application.member.MemberScreens.open;
import static com.ixderio.haifu.haifu.application.member.MemberScreens.typeInDialog;
import static com.ixderio.haifu.haifu.application.member.MemberScreens.where;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.consumption.MemberConsumptionRecordActivity;
import com.ixderio.haifu.haifu.application.member.integral.integrallist.IntegralMallListActivity;
import com.ixderio.haifu.haifu.application.member.integral.integrallist.VerificationRecordActivity;
import com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary.IntegralSubsidiaryActivity;
import com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary.StoredValueSubsidiaryActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.MemberActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.MemberInfoActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.MemberThreeActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.RegeistMemberActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.coupon.CouponCenterActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.stored.StoredActivity;
import com.ixderio.haifu.haifu.application.member.record.MemberRecordDetailActivity;
import com.ixderio.haifu.haifu.application.member.record.MemberRecordListActivity;
import com.ixderio.haifu.haifu.base.component.zbar.GiftScanActivity;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;

/** One test per member job, each from the login through the screens as the app opens them. */
@RunWith(AppTestRunner.class)
public class MemberJobsTest {

    /**
     * Phone of member 1 in the server state: the profile test waits for it on member id 1, and the
     * mall test, after logging in with it, expects memberId 1 in the detail Intent.
     */
    private static final String MEMBER_PHONE = "13900000001";

    /** Logs in; the print settings of the stand-in decide the stored IS_MEMBER_THREE flag (canUseCoupon). */
    static void login(String user, boolean coupons) {
        // The setting is written before loginIntent so the login that follows sees it; coupons
        // true writes 1 and false writes 0.
        AppTestRunner.server().state().obj("printConfig").addProperty("canUseCoupon", coupons ? 1 : 0);
        TestApp.loginIntent(user);
    }

    /**
     * With coupons allowed, the rt_member4 entry is shown and the member entry opens the member
     * list rather than the phone lookup.
     */
    @Test
    public void memberCentreMenuFollowsTheStoredFlag() {
        login("merchant", true);
        MemberManagerActivity menu = open(MemberManagerActivity.class);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rt_member4).getVisibility());
        TestApp.click(menu, R.id.rt_member);
        assertEquals(MemberThreeActivity.class.getName(), nextScreen());
    }

    /**
     * Without coupons, rt_member3 is hidden and the same entry leads to MemberActivity, the lookup
     * by phone.
     */
    @Test
    public void memberCentreMenuWithoutCouponsLooksMembersUpByPhone() {
        login("clerk", false);
        MemberManagerActivity menu = open(MemberManagerActivity.class);
        assertEquals(View.GONE, menu.findViewById(R.id.rt_member3).getVisibility());
        TestApp.click(menu, R.id.rt_member);
        assertEquals(MemberActivity.class.getName(), nextScreen());
    }

    // phone lookup
    @Test
    public void phoneLookupOpensTheMemberOrShowsTheServersMessage() {
        login("manager", false);
        MemberActivity lookup = open(MemberActivity.class);
        TestApp.type(lookup, R.id.et_phone, "13911112222");
        TestApp.click(lookup, R.id.ok_button);
        // A number with no member stays on the lookup screen, and the only sign of that is the
        // toast, which appears once the lookup answers.
        TestApp.waitFor(() -> "该手机号不是会员".equals(TestApp.latestToast()));

        TestApp.type(lookup, R.id.et_phone, MEMBER_PHONE);
        TestApp.click(lookup, R.id.ok_button);
        // A known number starts MemberInfoActivity with the phone as an extra; opening that exact
        // Intent lets the info screen load the member as it would in the app.
        Intent info = TestApp.nextStarted();
        assertEquals(MEMBER_PHONE, info.getStringExtra("phone"));
        MemberInfoActivity screen = open(info);
        TestApp.waitFor(() -> TestApp.texts(screen).contains("赵敏"));
        assertTrue(TestApp.texts(screen).contains("300.00"));
    }

    // member list and search
    @Test
    public void memberListSearchesByNameAndOpensTheMember() {
        login("merchant", true);
        MemberThreeActivity list = open(MemberThreeActivity.class);
        // The unfiltered count of 4 is awaited first, so the later count of 1 can only come from
        // the search.
        TestApp.waitFor(() -> "共4位会员".equals(TestApp.text(list, R.id.tw_total_item)));

        TestApp.type(list, R.id.tw_qrcode_msg, "钱");
        // The search runs on the Enter key of the text field; there is no search button to click.
        MemberScreens.pressEnter(list, R.id.tw_qrcode_msg);
        TestApp.waitFor(() -> "共1位会员".equals(TestApp.text(list, R.id.tw_total_item)));
        // row lays the RecyclerView out first, because without a layout pass no view holder exists
        // for position 0.
        View row = MemberScreens.row(list.findViewById(R.id.recyclerView), 0);
        assertTrue(TestApp.texts(row).contains("13900000002"));
        row.performClick();
        Intent info = TestApp.nextStarted();
        // The only match is the member whose phone ends in 02, and its row opens the info screen
        // with id 2.
        assertEquals(2, info.getIntExtra("id", 0));
    }

    @Test
    public void profileEditsAreSaved() {
        login("merchant", true);
        MemberInfoActivity info = open(MemberInfoActivity.class, "id", 1);
        TestApp.waitFor(() -> MEMBER_PHONE.equals(TestApp.text(info, R.id.tw_phone)));

        TestApp.click(info, R.id.cm_mem_sex);
        // The sex field opens a list dialog; item 0 must be saved as sex 0 on member 1, so the
        // wait polls the server record and not the screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestApp.waitFor(() -> member(1).get("sex").getAsInt() == 0);
    }

    @Test
    public void registeringAMemberNeedsTheSmsCodeAndGivesTheOpeningPoints() {
        login("manager", true);
        RegeistMemberActivity reg = open(RegeistMemberActivity.class);
        TestApp.click(reg, R.id.cm_mem_name);
        typeInDialog(R.id.et_dialog_content, "周杰");
        clickInDialog(R.id.bn_dialog_ok);
        TestApp.click(reg, R.id.cm_mem_phone);
        typeInDialog(R.id.et_dialog_content, "13900000088");
        clickInDialog(R.id.bn_dialog_ok);
        TestApp.click(reg, R.id.bn_get_code);
        // The test never fixes the code: it waits until the server has stored a code for this
        // phone and then types that stored value.
        TestApp.waitFor(() -> find("smsCodes", "phone", "13900000088") != null);
        TestApp.type(reg, R.id.et_phone_code, find("smsCodes", "phone", "13900000088").get("code").getAsString());
        TestApp.click(reg, R.id.btn_funcotion);

        TestApp.waitFor(() -> "保存成功".equals(TestApp.latestToast()));
        JsonObject added = find("members", "mobile", "13900000088");
        assertEquals("周杰", added.get("name").getAsString());
        // The new member starts with 10 available points and registerStoreId 1, the store of the
        // manager who logged in.
        assertEquals(10, added.get("availableScore").getAsInt());
        assertEquals(1, added.get("registerStoreId").getAsInt());

        // The agreement link opens a screen whose WebView loads a page bundled in the app's
        // assets.
        TestApp.click(reg, R.id.tw_agree);
        Activity agree = open(TestApp.nextStarted());
        WebView web = agree.findViewById(R.id.ww_message);
        assertEquals("file:///android_asset/jsWeb/agree.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void topUpByARuleGoesThroughTheScanScreenAndPrintsTheReceipt() {
        login("manager", true);
        StoredActivity stored = open(StoredActivity.class, "id", 1, "availableBalance", "300.00", "mobile", MEMBER_PHONE);
        RecyclerView rules = stored.findViewById(R.id.recyclerView);
        // The four top-up rules load asynchronously, so the adapter may still be null when the
        // wait starts.
        TestApp.waitFor(() -> rules.getAdapter() != null && rules.getAdapter().getItemCount() == 4);
        // Choosing rule 0 and tapping the scan button must hand the rule's amount 200.00 and
        // ruleId 1 to the scan screen.
        MemberScreens.row(rules, 0).findViewById(R.id.ft_layout).performClick();
        TestApp.click(stored, R.id.scan_Money_Code);
        Intent scan = TestApp.nextStarted();
        assertEquals("200.00", scan.getStringExtra("money"));
        assertEquals(1, scan.getIntExtra("ruleId", 0));

        Activity scanner = open(scan);
        // The card number is entered through the manual-input dialog instead of the camera.
        TestApp.click(scanner, R.id.tw_card_input_number);
        typeInDialog(R.id.et_dialog_content, "134567890123456789");
        clickInDialog(R.id.bn_dialog_ok);
        Intent result = TestApp.nextStarted();
        // Drains the print intents sent so far, so the later printed() call sees only those sent
        // for this top-up.
        MemberScreens.printed();
        Activity receipt = open(result);
        TestApp.waitFor(() -> TestApp.texts(receipt).contains("200"));
        assertTrue(MemberScreens.printed().contains("充值"));
        // Balance goes from 300.00 to 520.00, which is 220 credited for the 200.00 the rule
        // charges.
        assertEquals(520.0, member(1).get("availableBalance").getAsDouble(), 0.001);
    }

    @Test
    public void storedValueHistoryShowsTheRecordsAndTheirDetail() {
        login("merchant", true);
        StoredValueSubsidiaryActivity history = open(StoredValueSubsidiaryActivity.class, "id", 1);
        // The layout holds a PullToRefreshListView, and the adapter and item clicks belong to the
        // ListView inside it.
        ListView list = history.<com.handmark.pulltorefresh.library.PullToRefreshListView>findViewById(R.id.lw_integral_list).getRefreshableView();
        // The count includes day headers, so more than 3 entries only means loading has started;
        // firstRow then finds a real record.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        int row = firstRow(list);
        // performItemClick with a null view still reaches the list's item click listener with that
        // position.
        list.performItemClick(null, row, row);
        Intent detail = TestApp.nextStarted();
        Activity screen = open(detail);
        TestApp.waitFor(() -> TestApp.texts(screen).contains("13900000001"));
        assertTrue(TestApp.texts(screen).contains("600000000001"));
    }

    @Test
    public void pointsHistoryFiltersByTypeAndShowsTheDetail() {
        login("merchant", true);
        IntegralSubsidiaryActivity history = open(IntegralSubsidiaryActivity.class, "id", 1);
        ListView list = history.<com.handmark.pulltorefresh.library.PullToRefreshListView>findViewById(R.id.lw_integral_list).getRefreshableView();
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 6);
        // Item 2 of the type popup leaves 2 record rows; rows ignores the headers that grouping
        // adds.
        TestApp.click(history, R.id.tw_integral_status);
        MemberScreens.pickInPopup(2);
        TestApp.waitFor(() -> rows(list) == 2);
        int row = firstRow(list);
        list.performItemClick(null, row, row);
        Activity screen = open(TestApp.nextStarted());
        TestApp.waitFor(() -> TestApp.texts(screen).contains("兑换"));
        assertTrue(TestApp.texts(screen).contains("好运来便利店（人民路店）"));
    }

    @Test
    public void couponsListTheMembersUsableCoupons() {
        login("merchant", true);
        CouponCenterActivity coupons = open(CouponCenterActivity.class, "id", 1);
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // Member 1 has two usable coupons, and the first row must show the coupon title checked
        // below.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(TestApp.texts(MemberScreens.row(list, 0)).contains("满100减10元券"));
    }

    @Test
    public void pointsMallRedeemsAGiftForTheLoggedInMember() {
        login("clerk", true);
        IntegralMallListActivity mall = open(IntegralMallListActivity.class);
        RecyclerView gifts = mall.findViewById(R.id.rw_integral_list);
        TestApp.waitFor(() -> gifts.getAdapter().getItemCount() == 3);
        TestApp.type(mall, R.id.et_integral_phone, MEMBER_PHONE);
        TestApp.click(mall, R.id.bn_integral_login);
        TestApp.waitFor(() -> TestApp.texts(mall).contains("赵敏"));

        // Row 1 is the second gift, so the detail Intent carries goodsId 2 together with the
        // looked-up member's id 1.
        MemberScreens.row(gifts, 1).findViewById(R.id.lt_layout).performClick();
        Intent detail = TestApp.nextStarted();
        assertEquals(2, detail.getIntExtra("goodsId", 0));
        assertEquals(1, detail.getIntExtra("memberId", 0));
        Activity screen = open(detail);
        // 立即兑换 is the layout's own text: the button acts only once the gift and the member's score are in,
        // so tap it as a user does until the confirmation opens
        TestApp.waitFor(() -> {
            TestApp.click(screen, R.id.tw_exchange);
            return MemberScreens.dialogWith(R.id.bn_ok_dialog);
        });
        assertEquals("立即兑换", TestApp.text(screen, R.id.tw_exchange));
        clickInDialog(R.id.bn_ok_dialog);
        TestApp.waitFor(() -> "兑换成功".equals(TestApp.latestToast()));
        // After the exchange the member's score is 18 and there is exactly one gift record for
        // gift 2.
        assertEquals(18, member(1).get("availableScore").getAsInt());
        assertEquals(1, where("giftRecords", "scoreGiftId", 2).size());
    }

    @Test
    public void typedPickupCodeIsVerifiedAndListedInTheHistory() {
        login("manager", true);
        GiftScanActivity scan = open(GiftScanActivity.class);
        TestApp.click(scan, R.id.tw_card_input_number);
        typeInDialog(R.id.et_dialog_content, "8200000000002");
        clickInDialog(R.id.bn_dialog_ok);
        // Typing the code verifies it on the server: the matching gift record goes to status 1
        // before the confirmation dialog appears.
        TestApp.waitFor(() -> find("giftRecords", "claimCode", "8200000000002").get("status").getAsInt() == 1);
        TestApp.waitFor(() -> MemberScreens.dialogWith(R.id.bn_ok_dialog));

        // On the scan screen tw_exchange opens the verification history rather than exchanging
        // anything.
        TestApp.click(scan, R.id.tw_exchange);
        VerificationRecordActivity records = open(TestApp.nextStarted());
        RecyclerView list = records.findViewById(R.id.rw_gift_list);
        // The history lists two records, and the one just verified comes first.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = MemberScreens.row(list, 0);
        assertTrue(TestApp.texts(first).contains("8200000000002"));
        first.performClick();
        Activity detail = open(TestApp.nextStarted());
        TestApp.waitFor(() -> TestApp.texts(detail).contains("李娜"));
        assertTrue(TestApp.texts(detail).contains("赵敏"));
    }

    @Test
    public void memberAnalysisFeedsTheChartsWithTheDaysNewMembers() throws Exception {
        login("merchant", true);
        MemberConsumptionRecordActivity analysis = open(MemberConsumptionRecordActivity.class);
        WebView pie = analysis.findViewById(R.id.ww_two);
        TestApp.waitFor(() -> shadowOf(pie).getLastLoadedUrl() != null);
        // The pie WebView loads the bundled chart page with key=4 in its query.
        assertEquals("file:///android_asset/jsWeb/echart5.html?key=4", shadowOf(pie).getLastLoadedUrl());
        // The total is one text view holding the count and its label on separate lines, hence the
        // newline in the expected text.
        TestApp.waitFor(() -> TestApp.texts(analysis).contains("4\n会员总数"));

        // Switching to the last month reloads the pie; its data is read back from the JavaScript
        // interface registered under the name Android.
        TestApp.click(analysis, R.id.rn_lastmonth);
        Object js = shadowOf(pie).getJavascriptInterface("Android");
        // the day's pie may already hold 兑换会员 (a gift taken 3 hours ago); only the 30 days hold 消费会员
        TestApp.waitFor(() -> options(js).contains("消费会员"));
        assertTrue(options(js).contains("兑换会员"));
    }

    @Test
    public void consumptionRecordsSearchAndPrintTheFlow() {
        login("merchant", true);
        MemberRecordListActivity records = open(MemberRecordListActivity.class);
        ListView list = records.<com.handmark.pulltorefresh.library.PullToRefreshListView>findViewById(R.id.lw_orderlist).getRefreshableView();
        TestApp.waitFor(() -> list.getAdapter() != null && rows(list) == 4);

        TestApp.click(records, R.id.iw_searchview);
        MemberScreens.pressEnter(records, R.id.et_search_input_click);            // nothing typed yet
        // The empty-input toast is asserted without waiting, so this check happens before any
        // request is sent.
        assertEquals("请输入搜索内容", TestApp.latestToast());
        TestApp.type(records, R.id.et_search_input_click, "8800000000009002");
        MemberScreens.pressEnter(records, R.id.et_search_input_click);
        TestApp.waitFor(() -> rows(list) == 1);

        // Item 1 of the add popup opens the flow-summary dialog, identified by its tw_amount view.
        TestApp.click(records, R.id.iw_addview);
        MemberScreens.pickInPopup(1);
        TestApp.waitFor(() -> MemberScreens.dialogWith(R.id.tw_amount));
        // Start of today in the device's time zone, in epoch milliseconds; orders with paidTime at
        // or after it are counted, so an order paid at 09:00 today counts and one paid yesterday
        // at 23:59 does not.
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        long paidToday = MemberScreens.where("mbrOrders", "mbrOrder", true).stream()
                .filter(o -> o.has("paidTime") && stubserver.State.parseTime(o.get("paidTime").getAsString()) >= today).count();
        assertTrue(TestApp.texts(MemberScreens.dialog().getWindow().getDecorView()).contains("流水笔数: " + paidToday + "笔"));
        // Clears earlier print intents so the wait below matches only the receipt printed after
        // the OK button.
        MemberScreens.printed();
        clickInDialog(R.id.bn_ok);
        TestApp.waitFor(() -> MemberScreens.printed().contains("好运来便利店"));
    }

    @Test
    public void orderDetailRefundsCancelsAndTakesARemark() {
        login("merchant", true);
        MemberRecordDetailActivity detail = open(MemberRecordDetailActivity.class, "orderNumber", "8800000000009001");
        // 退款 is the layout's own text: wait for the order itself
        TestApp.waitFor(() -> TestApp.texts(detail).contains("8800000000009001") && "退款".equals(TestApp.text(detail, R.id.btn_back)));
        // Refunding 5 with the login password raises member 1's balance from 300.00 to 305.00 and
        // sets order 9001 to status 5.
        TestApp.click(detail, R.id.btn_back);
        typeInDialog(R.id.et_pwd, TestApp.PASSWORD);
        typeInDialog(R.id.et_money, "5");
        clickInDialog(R.id.bn_backmoneyok);
        TestApp.waitFor(() -> "退款成功".equals(TestApp.latestToast()));
        assertEquals(305.0, member(1).get("availableBalance").getAsDouble(), 0.001);
        assertEquals(5, find("mbrOrders", "id", 9001).get("status").getAsInt());

        // The edit button opens a remark dialog, and the saved remark is checked on the server's
        // order.
        TestApp.click(detail, R.id.btn_edit);
        typeInDialog(R.id.et_content, "顾客要求部分退款");
        clickInDialog(R.id.bn_ok);
        TestApp.waitFor(() -> "顾客要求部分退款".equals(find("mbrOrders", "id", 9001).get("remark").getAsString()));

        // An unpaid order shows cancel on the same button; confirming it sets order 9003 to status
        // 2.
        MemberRecordDetailActivity unpaid = open(MemberRecordDetailActivity.class, "orderNumber", "8800000000009003");
        TestApp.waitFor(() -> "取消订单".equals(TestApp.text(unpaid, R.id.btn_back)));
        TestApp.click(unpaid, R.id.btn_back);
        clickInDialog(R.id.bn_ok_dialog);
        TestApp.waitFor(() -> find("mbrOrders", "id", 9003).get("status").getAsInt() == 2);
    }

    // ------------------------------------------------------------------ helpers

    /** Position of the first record row (not a day header) in a grouped ListView. */
    static int firstRow(ListView list) {
        // Returns the first position whose view type is 1; headers use other types.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 1) {
                return i;
            }
        }
        // A list with no record row fails the test here instead of returning a position that is
        // not a record.
        throw new AssertionError("no record row");
    }

    /** Number of record rows (not day headers) in a grouped ListView. */
    static int rows(ListView list) {
        int n = 0;
        // A null adapter ends the loop at once and gives 0, so the method can be polled before the
        // list is bound.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            n += list.getAdapter().getItemViewType(i) == 1 ? 1 : 0;
        }
        return n;
    }

    private static String options(Object js) {
        try {
            // getDeclaredMethod finds only a method declared on the interface object's own class,
            // and setAccessible lets a non-public one be called; the argument 4 is the same key as
            // in the chart URL.
            Method m = js.getClass().getDeclaredMethod("getPieChartOptions", int.class);
            m.setAccessible(true);
            return (String) m.invoke(js, 4);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure becomes an AssertionError, which fails the test and needs no
            // throws clause on the caller.
            throw new AssertionError(e);
        }
    }
}
