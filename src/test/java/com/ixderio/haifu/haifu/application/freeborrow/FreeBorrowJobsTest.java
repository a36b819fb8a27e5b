/*
 * Walks each free-borrow job from the screen the app opens it from, and checks both what the
 * screens show and what the server's records hold afterwards. The screens update after server
 * replies, so almost every check polls with TestApp.waitFor, and records are read through FbKit as
 * fresh copies. Native graphics mode gives Bitmaps real pixels, which the album-image test needs
 * to write its QR image and have it decoded.
 */
package com.ixderio.haifu.haifu.application.freeborrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.bigkoo.pickerview.lib.WheelView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.freeborrow.merchandisemanage.MerchandiseManageActivity;
import com.ixderio.haifu.haifu.application.freeborrow.order.ScenicOrderManageActivity;
import com.ixderio.haifu.haifu.application.freeborrow.scan.MerchandiseScanActivity;
import com.ixderio.haifu.haifu.application.freeborrow.scan.ScenicScanResultActivity;
import com.ixderio.haifu.haifu.application.freeborrow.storesetting.StoreSettingActivity;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.State;

/** 免押借还: one test per job, from the screen the app opens it from, against the stand-in server. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeBorrowJobsTest {

    @Test
    public void homeMenuReachedFromMainOpensItsFourScreens() {
        Activity main = TestApp.login("clerk").get();
        TestApp.advance(100);
        // The clerk reaches the menu through the main screen's tile, found by its visible text, as
        // a user would.
        FbKit.find(main.getWindow().getDecorView(), "免押借还").performClick();
        Intent home = TestApp.nextStarted();
        assertEquals(FreeBorrowManageActivity.class.getName(), home.getComponent().getClassName());

        Activity menu = TestApp.start(home).get();
        // tiles[i] must open screens[i]; every tile is clicked on the same menu screen.
        int[] tiles = {R.id.item0, R.id.item1, R.id.item2, R.id.item3};
        Class<?>[] screens = {MerchandiseManageActivity.class, StoreSettingActivity.class,
                ScenicOrderManageActivity.class, MerchandiseScanActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            TestApp.click(menu, tiles[i]);
            assertEquals(screens[i].getName(), TestApp.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void storeGoodsAreTakenOffPutOnShelfAndDeleted() {
        Activity goods = FbKit.open("manager", R.id.item0);
        // Rows arrive from the server after the screen opens, so the test waits for the first one
        // before pressing anything.
        TestApp.waitFor(() -> FbKit.row(FbKit.page(goods, 0), "充电宝") != null);

        FbKit.rowButton(goods, "充电宝", R.id.btn_sj).performClick();   // 下架商品
        FbKit.dialogClick(R.id.bn_ok_dialog);
        // Record 4 backs 充电宝; the server is checked first, then the row's button, which must read
        // 上架商品 once the list reloads.
        TestApp.waitFor(() -> State.num(FbKit.goods(4), "status", -1) == 1);
        TestApp.waitFor(() -> "上架商品".equals(FbKit.rowButton(goods, "充电宝", R.id.btn_sj).getText().toString()));

        FbKit.rowButton(goods, "雨伞", R.id.btn_sj).performClick();     // 上架商品，不需确认
        TestApp.waitFor(() -> State.num(FbKit.goods(5), "status", -1) == 0);

        // Deleting asks for confirmation, and the wait needs both the record gone and the row
        // dropped from page 0.
        FbKit.rowButton(goods, "雨伞", R.id.btn_delete).performClick();
        FbKit.dialogClick(R.id.bn_ok_dialog);
        TestApp.waitFor(() -> FbKit.goods(5) == null && FbKit.row(FbKit.page(goods, 0), "雨伞") == null);
    }

    @Test
    public void claimedGoodsShowAmongTheStoreGoods() {
        Activity goods = FbKit.open("manager", R.id.item0);
        ViewPager pager = goods.findViewById(R.id.viewpager);
        // Page 1 lists goods the store can claim.
        pager.setCurrentItem(1);
        TestApp.waitFor(() -> FbKit.row(FbKit.page(goods, 1), "儿童推车") != null);

        FbKit.rowButton(goods, "儿童推车", R.id.btn_get).performClick();
        // Claiming adds a store goods record with sourceId 3, and the claim page then empties,
        // since 儿童推车 was its only row.
        TestApp.waitFor(() -> !AppTestRunner.server().state().where("freeBorrowGoods", "sourceId", 3).isEmpty());
        TestApp.waitFor(() -> FbKit.rows(FbKit.page(goods, 1)).isEmpty());

        pager.setCurrentItem(0);
        TestApp.waitFor(() -> FbKit.row(FbKit.page(goods, 0), "儿童推车") != null);
    }

    @Test
    public void storeSettingsPauseTheStoreSetHoursAndShowRefreshAndSaveTheQrCode() {
        Activity setting = FbKit.open("manager", R.id.item1);
        // 08:00 comes from the store's saved settings, and the QR image is drawn once loaded.
        TestApp.waitFor(() -> "08:00".equals(TestApp.text(setting, R.id.tv_start_time)));
        TestApp.waitFor(() -> ((ImageView) setting.findViewById(R.id.iv_qrcode)).getDrawable() != null);

        // The start-time item opens the hour and minute wheels: hour item 9 and minute item 1 give
        // "09:30", so the minute wheel's second item is 30.
        TestApp.click(setting, R.id.item_start_time);
        ((WheelView) setting.findViewById(R.id.hour)).setCurrentItem(9);
        ((WheelView) setting.findViewById(R.id.min)).setCurrentItem(1);
        TestApp.click(setting, R.id.btn_submit);
        assertEquals("09:30", TestApp.text(setting, R.id.tv_start_time));

        // The old code is kept so the test can see the server issue a new one; the wait also needs
        // the refresh icon's animation cleared, which shows the refresh is done on screen.
        String oldCode = State.str(FbKit.storeConfig(), "qrcode");
        TestApp.click(setting, R.id.tv_refresh_qrcode);
        FbKit.dialogClick(R.id.bn_ok_dialog);
        TestApp.waitFor(() -> !oldCode.equals(State.str(FbKit.storeConfig(), "qrcode"))
                && setting.findViewById(R.id.iv_refresh_qrcode).getAnimation() == null);

        TestApp.click(setting, R.id.btn_download);
        TestApp.waitFor(() -> "保存成功".equals(TestApp.latestToast()));
        // The download writes exactly one non-empty file into QRCode under external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "QRCode").listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);

        // The switch tells taps from drags, so it gets a real touch, and the pause must be
        // confirmed.
        FbKit.tap(setting.findViewById(R.id.switch_status));          // 暂停营业
        FbKit.dialogClick(R.id.bn_ok_dialog);
        TestApp.click(setting, R.id.btn_funcotion);                   // 保存
        // Saving closes the screen, and only then is the record read: start time 09:30 is saved
        // with the pause, while the closing time of 22:00 was never changed.
        TestApp.waitFor(setting::isFinishing);
        assertEquals("保存成功", TestApp.latestToast());
        JsonObject config = FbKit.storeConfig();
        assertEquals(0, State.num(config, "status", -1));
        assertEquals("09:30", State.str(config, "openingTime"));
        assertEquals("22:00", State.str(config, "closingTime"));
    }

    @Test
    public void orderListFiltersBySearchStatusStoreAndTime() {
        Activity orders = FbKit.open("manager", R.id.item2);
        // Five orders are listed with no filter.
        TestApp.waitFor(() -> FbKit.rows(orders.getWindow().getDecorView()).size() == 5);

        FbKit.popupPick(orders, R.id.filter_status, "待归还");
        // Only one order waits for return, and its row names both of its goods.
        TestApp.waitFor(() -> FbKit.rows(orders.getWindow().getDecorView()).size() == 1 && FbKit.row(orders.getWindow().getDecorView(), "充电宝、雨伞") != null);
        FbKit.popupPick(orders, R.id.filter_status, "全部状态");
        TestApp.waitFor(() -> FbKit.rows(orders.getWindow().getDecorView()).size() == 5);

        // The store filter leaves one order, a completed one.
        FbKit.popupPick(orders, R.id.filter_store, "好运来便利店（解放路店）");
        TestApp.waitFor(() -> FbKit.rows(orders.getWindow().getDecorView()).size() == 1 && FbKit.row(orders.getWindow().getDecorView(), "已完成") != null);

        TestApp.click(orders, R.id.iv_Function);
        EditText search = orders.findViewById(R.id.et_search);
        // The search keeps the store filter, so an order of another store finds nothing;
        // cancelling the search returns to the one-row list, not to all five.
        search.setText("FB201900000001");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.waitFor(() -> "暂无更多数据".equals(TestApp.text(orders, R.id.tv_loadfail)));   // 解放路店没有这一单
        TestApp.click(orders, R.id.tv_search_cancel);
        TestApp.waitFor(() -> FbKit.rows(orders.getWindow().getDecorView()).size() == 1);

        TestApp.click(orders, R.id.filter_time);
        // Choosing three days writes a range into tv_time, and its line break shows the filter
        // took effect; the one order left is older, so the list empties.
        FbKit.dialogClick(R.id.bn_threeday);
        TestApp.waitFor(() -> TestApp.text(orders, R.id.tv_time).contains("\n"));
        TestApp.waitFor(() -> "暂无更多数据".equals(TestApp.text(orders, R.id.tv_loadfail)));   // 那一单已是3天前
    }

    @Test
    public void orderDetailCancelsAWaitingOrderAndTakesBackGoodsWithADamageCharge() {
        Activity orders = FbKit.open("manager", R.id.item2);
        TestApp.waitFor(() -> FbKit.rows(orders.getWindow().getDecorView()).size() == 5);

        // Order 1 waits for pick-up; cancelling it must be confirmed and sets orderStatus 5 on the
        // server.
        Activity detail = FbKit.openRow(orders, 1);
        TestApp.waitFor(() -> TestApp.texts(detail).contains("待领取"));
        TestApp.click(detail, R.id.btn_funcotion);                   // 取消订单
        FbKit.dialogClick(R.id.bn_ok_dialog);
        TestApp.waitFor(() -> TestApp.texts(detail).contains("商家已取消"));
        assertEquals(5, State.num(FbKit.order(1), "orderStatus", -1));

        // Order 2 is out on rent, so its detail shows the take-back button.
        Activity rented = FbKit.openRow(orders, 2);
        TestApp.waitFor(() -> rented.findViewById(R.id.btn_sh).getVisibility() == View.VISIBLE);
        TestApp.click(rented, R.id.btn_sh);
        // The take-back dialog shows the rent of ¥6.00 and caps the damage charge at ¥132.00:
        // typing 999 is replaced by 132.00 at once.
        TestApp.waitFor(() -> FbKit.dialogText().contains("¥6.00"));
        assertTrue(FbKit.dialogText().contains("最大赔偿金额为¥132.00"));
        FbKit.dialogType(R.id.et_pcj, "999");                          // 不超过最大赔偿金额
        assertEquals("132.00", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pcj)).getText().toString());
        FbKit.dialogType(R.id.et_pcj, "5");
        FbKit.dialogClick(R.id.bn_ok_dialog);
        // Charging 5 closes the rental as returned and awaiting payment; the record keeps rent 6
        // and damage 5 apart and names the manager as the one who took the goods back.
        TestApp.waitFor(() -> TestApp.texts(rented).contains("租物已归还,待支付"));
        JsonObject order = FbKit.order(2);
        assertEquals(3, State.num(order, "orderStatus", -1));
        assertEquals(5.0, State.dbl(order, "damageAmount", -1), 0.001);
        assertEquals(6.0, State.dbl(order, "totalRentAmount", -1), 0.001);
        assertEquals("李娜", State.str(order, "returnMerchantUserName"));
    }

    @Test
    public void scannedOrderIsHandedOutThenTakenBackWithADamageCharge() {
        MerchandiseScanActivity scan = (MerchandiseScanActivity) FbKit.open("clerk", R.id.item3);
        // The scan callback is called directly with the order number instead of going through the
        // camera.
        scan.onScanQRCodeSuccess("FB201900000001");
        Activity handOut = TestApp.start(TestApp.nextStarted()).get();
        TestApp.waitFor(() -> handOut.findViewById(R.id.btn_jc).getVisibility() == View.VISIBLE);
        assertTrue(TestApp.texts(handOut).contains("订单编号：FB201900000001"));
        TestApp.click(handOut, R.id.btn_jc);
        FbKit.dialogClick(R.id.bn_ok_dialog);
        // Handing out must be confirmed; on success a dialog appears, the record changes to
        // orderStatus 2, and the clerk is named as the one who handed the goods out.
        TestApp.waitFor(() -> FbKit.dialogText().contains("借出成功"));
        assertEquals(2, State.num(FbKit.order(1), "orderStatus", -1));
        assertEquals("张伟", State.str(FbKit.order(1), "rentMerchantUserName"));
        FbKit.dialogClick(R.id.bn_cancle_dialog);                   // 回到首页
        // Leaving through the dialog's cancel button finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(handOut).getResultCode());

        // Scanning the same order again now opens it for take-back, since it is out on rent.
        scan.onScanQRCodeSuccess("FB201900000001");
        Activity giveBack = TestApp.start(TestApp.nextStarted()).get();
        TestApp.waitFor(() -> giveBack.findViewById(R.id.btn_sh).getVisibility() == View.VISIBLE);
        TestApp.click(giveBack, R.id.btn_sh);
        // A damage charge of 3.5 is entered; on success the screen closes and the order becomes
        // orderStatus 3.
        FbKit.dialogType(R.id.et_pcj, "3.5");
        FbKit.dialogClick(R.id.bn_ok_dialog);
        TestApp.waitFor(giveBack::isFinishing);
        assertEquals("归还成功", TestApp.latestToast());
        JsonObject order = FbKit.order(1);
        assertEquals(3, State.num(order, "orderStatus", -1));
        assertEquals(3.5, State.dbl(order, "damageAmount", -1), 0.001);

        // FbKit.menu reuses the clerk's session, and the order list must show the order as
        // awaiting payment.
        Activity orders = FbKit.menu(R.id.item2);
        TestApp.waitFor(() -> FbKit.row(orders.getWindow().getDecorView(), "待支付") != null);
    }

    @Test
    public void albumImageOfAnOrderCodeOpensThatOrder() throws Exception {
        MerchandiseScanActivity scan = (MerchandiseScanActivity) FbKit.open("clerk", R.id.item3);
        TestApp.click(scan, R.id.tw_card_input_number);               // 从相册中选取
        // Tapping the album link starts a picker for result with ACTION_GET_CONTENT; no picker
        // runs, and the result is handed back below.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // The order number is drawn as a 240 by 240 QR code, black on white, pixel by pixel, then
        // saved as a PNG in the cache directory.
        BitMatrix m = new QRCodeWriter().encode("FB201900000005", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File image = new File(TestApp.app().getCacheDir(), "order.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Started intents are cleared, so nextStarted is the one fired after the image is decoded.
        FbKit.clearStarted();
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        Intent result = TestApp.nextStarted();
        assertEquals(ScenicScanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("FB201900000005", result.getStringExtra("orderNum"));
        // No toast means the image decoded without reaching any error path.
        assertNull(TestApp.latestToast());
    }
}
