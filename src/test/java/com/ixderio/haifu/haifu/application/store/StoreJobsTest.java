/*
 * Exercises the store screens end to end through AreaKit helpers. Covered are the list with its
 * status, city and search filters and row menu, the detail with call and edit, the province-city
 * and map address picker, logo upload, the QR code picker and the store picker. Each test logs in
 * as the merchant and drives views by id. It checks both toasts and the records stored in the
 * server state, fetched with find. Screens opened from another screen are taken with AreaKit.open
 * and left with AreaKit.back. clickButton presses a dialog button by its label, and clearStatics
 * nulls a class's static references to act like a new process.
 */
package com.ixderio.haifu.haifu.application.store;

import static com.ixderio.haifu.haifu.application.qrcode.AreaKit.find;
import static com.ixderio.haifu.haifu.application.qrcode.AreaKit.rowText;
import static com.ixderio.haifu.haifu.application.qrcode.AreaKit.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.qrcode.AreaKit;
import com.ixderio.haifu.haifu.application.store.addandupdate.SelectAddressActivity;
import com.ixderio.haifu.haifu.application.store.addandupdate.StoreDetailActivity;
import com.ixderio.haifu.haifu.application.store.storelist.StoreListActivity;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

/** Stores: list, detail and add / edit with logo and address, the shared store picker. */
@RunWith(AppTestRunner.class)
public class StoreJobsTest {

    /**
     * lw_qrcodelist is a PullToRefreshListView; the rows live in the inner ListView returned by
     * getRefreshableView.
     */
    private static ListView listOf(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.lw_qrcodelist)).getRefreshableView();
    }

    @Test
    public void listFiltersSearchesAndDisablesByMenu() {
        TestApp.loginIntent("merchant");
        StoreListActivity a = TestApp.start(StoreListActivity.class, null).get();
        ListView lv = listOf(a);
        // Two stores at first. The field ids do not describe their content (tv_qrcode_amount holds
        // the store number, store_name a phone number), so go by the asserted text.
        TestApp.waitFor(() -> rows(lv) == 2);
        assertEquals("门店编号：1002", rowText(lv, 0, R.id.tv_qrcode_amount));
        assertEquals("057188880001", rowText(lv, 1, R.id.store_name));

        TestApp.click(a, R.id.ll_qrcode_status);
        // Position 2 of the status popup shows only disabled stores. None exist yet, so the list
        // shows its no-data text.
        AreaKit.popupItem(2);                       // 禁用
        TestApp.waitFor(() -> "暂无数据".equals(TestApp.text(a, R.id.tw_loadfail)));
        TestApp.click(a, R.id.ll_qrcode_status);
        AreaKit.popupItem(0);      // 全部
        // The view ids say employee, but here they hold the city filter. Position 1 comes after
        // 全部.
        TestApp.click(a, R.id.ll_qrcode_employee);        // 城市
        AreaKit.popupItem(1);      // 全部, 杭州市
        assertEquals("杭州市", TestApp.text(a, R.id.tw_qrcode_employee));
        TestApp.click(a, R.id.lt_search_input_click);
        AreaKit.search(a, R.id.tw_qrcode_search_input_click, "人民路");
        // Search narrows the list to one store, and the realname field shows its state as 启用.
        TestApp.waitFor(() -> rows(lv) == 1 && "启用".equals(rowText(lv, 0, R.id.realname)));

        // The row menu toggles the store, and the record gets enable 1, which the list shows as
        // 禁用. In the data, 1 means disabled and 0 enabled, which agrees with the new store
        // asserting 0 further down.
        AreaKit.tapRowMenu(lv, 0);
        TestApp.waitFor(() -> "禁用成功".equals(TestApp.latestToast()));
        assertEquals(1, find("stores", 1).get("enable").getAsInt());
        TestApp.waitFor(() -> rows(lv) == 1 && "禁用".equals(rowText(lv, 0, R.id.realname)));
        AreaKit.tapRow(lv, 0);
        // Tapping a row opens the detail screen with the store id passed as a String extra.
        assertEquals("1", AreaKit.next(StoreDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void listOpensAfterTheProcessWasRestartedOnIt() {
        TestApp.loginIntent("merchant");
        // Runs after login but before the screen starts, so every non-primitive static of
        // MyInfoUtils is null when the list first loads.
        clearStatics(MyInfoUtils.class);                  // a new process: no MyInfoUtils yet
        StoreListActivity a = TestApp.start(StoreListActivity.class, null).get();
        TestApp.waitFor(() -> rows(listOf(a)) == 2);
    }

    @Test
    public void detailShowsStoreAndEditsNameAndAddressOnTheMap() {
        TestApp.loginIntent("merchant");
        Intent i = new Intent(TestApp.app(), StoreDetailActivity.class).putExtra("id", "1");
        Activity d = TestApp.start(StoreDetailActivity.class, i).get();
        // The address line joins province, city and street with single spaces.
        TestApp.waitFor(() -> "浙江省 杭州市 人民路12号".equals(TestApp.text(d, R.id.tw_store_address)));
        String shown = TestApp.texts(d);
        assertTrue(shown, shown.contains("好运来便利店（人民路店）") && shown.contains("1001") && shown.contains("日用百货")
                && shown.contains("创建于 "));

        TestApp.click(d, R.id.iw_store_phone);
        ((Button) AreaKit.latestPopup().getContentView().findViewById(R.id.bn_ok)).performClick();
        Intent call = TestApp.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:057188880001", call.getDataString());

        TestApp.click(d, R.id.btn_funcotion);             // 修改
        Activity edit = AreaKit.open();
        assertEquals("浙江省 杭州市 人民路12号", TestApp.text(edit, R.id.tw_store_address));
        // Saving with no changes only shows 未修改, and the screen stays open.
        TestApp.click(edit, R.id.btn_funcotion);
        assertEquals("未修改", TestApp.latestToast());
        TestApp.click(edit, R.id.tw_store_name);
        AreaKit.input("人民路旗舰店");
        TestApp.click(edit, R.id.tw_store_address);
        Activity map = AreaKit.open();
        assertTrue(map instanceof SelectAddressActivity);
        assertEquals(View.VISIBLE, map.findViewById(R.id.iv_center).getVisibility());
        // The province-city picker starts on 江苏省 苏州市, so confirming without scrolling picks them.
        // The label then joins the two with no space.
        TestApp.click(map, R.id.tw_store_address);       // 省市：确定 the picker's start, 江苏省 苏州市
        clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("江苏省苏州市", TestApp.text(map, R.id.tw_store_address));
        TestApp.type(map, R.id.tw_store_detail_address, "观前街1号");
        // Confirming on the map finishes it, and AreaKit.back returns control to the edit screen.
        TestApp.click(map, R.id.btn_funcotion);
        assertTrue(map.isFinishing());
        AreaKit.back(edit, map);
        TestApp.click(edit, R.id.btn_funcotion);
        // Saving is asynchronous and finishes the screen on success, so waiting on isFinishing
        // puts the record checks after the write.
        TestApp.waitFor(edit::isFinishing);

        JsonObject store = find("stores", 1);
        assertEquals("人民路旗舰店", store.get("storeName").getAsString());
        assertEquals("苏州市", store.get("cityName").getAsString());
        assertEquals("观前街1号", store.get("address").getAsString());
        // Latitude is stored as a string. Without pressing 前往 it comes out near 30.274, while
        // addsStoreWithUploadedLogo presses it and gets 31.3139. The store number must stay 1001.
        assertEquals(30.274, Double.parseDouble(store.get("latitude").getAsString()), 0.001);
        assertEquals("1001", store.get("storeNo").getAsString());
    }

    @Test
    public void editPicksTheStoresQrCode() {
        TestApp.loginIntent("merchant");
        Intent i = new Intent(TestApp.app(), StoreDetailActivity.class).putExtra("id", "1");
        Activity d = TestApp.start(StoreDetailActivity.class, i).get();
        TestApp.waitFor(() -> "浙江省 杭州市 人民路12号".equals(TestApp.text(d, R.id.tw_store_address)));
        TestApp.click(d, R.id.btn_funcotion);             // 修改
        Activity edit = AreaKit.open();
        TestApp.click(edit, R.id.tw_store_qrcode_name);
        Activity pick = AreaKit.open();
        ListView codes = pick.findViewById(R.id.list_storeitem);
        TestApp.waitFor(() -> codes.getAdapter() != null && codes.getAdapter().getCount() > 1);
        // Position 1 takes the second code. The picker answers with qrcodeId in its result intent,
        // which is read before going back.
        codes.performItemClick(null, 1, 1);
        int picked = shadowOf(pick).getResultIntent().getIntExtra("qrcodeId", -1);
        AreaKit.back(edit, pick);
        TestApp.click(edit, R.id.btn_funcotion);          // 保存
        TestApp.waitFor(edit::isFinishing);
        // The id saved on the store must equal the one the picker returned.
        assertEquals(picked, find("stores", 1).get("qrcodeId").getAsInt());
    }

    @Test
    public void addsStoreWithUploadedLogo() throws Exception {
        TestApp.loginIntent("merchant");
        StoreListActivity l = TestApp.start(StoreListActivity.class, null).get();
        TestApp.click(l, R.id.iw_addview);
        Activity add = AreaKit.open();
        // An untouched add form answers 未修改, just like the edit form.
        TestApp.click(add, R.id.btn_funcotion);
        assertEquals("未修改", TestApp.latestToast());
        TestApp.click(add, R.id.tw_store_no);
        AreaKit.input("1002");                            // taken by 解放路店
        TestApp.click(add, R.id.tw_store_name);
        AreaKit.input("西湖店");
        TestApp.click(add, R.id.btn_funcotion);
        // A number and a name alone are not enough; saving reports the data as incomplete.
        assertEquals("资料不完整，保存失败", TestApp.latestToast());

        TestApp.click(add, R.id.lt_store_logo);
        // The album choice starts ACTION_GET_CONTENT. The test answers it with a real 8×8 PNG
        // written to external storage, so the screen has a file to read and upload.
        AreaKit.tapInDialog(R.id.tw_photo_album);
        Intent album = TestApp.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File logo = new File(Environment.getExternalStorageDirectory(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        List<JsonObject> uploads = AppTestRunner.server().state().list("uploads");
        // Exactly one upload must appear; its link later has to equal the store's storeLogo.
        TestApp.waitFor(() -> uploads.size() == 1);

        // 地址：省市（选择器起在江苏省苏州市）、详细地址，前往在地图上标出门店，确定带回地址
        TestApp.click(add, R.id.tw_store_address);
        Activity map = AreaKit.open();
        // The map's confirm checks in order: a missing province, city or detail gives 请填写完整数据; a
        // missing map mark then asks for 前往. Confirm goes through only after btn_qw has shown the
        // center marker.
        TestApp.click(map, R.id.btn_funcotion);
        assertEquals("请填写完整数据", TestApp.latestToast());
        TestApp.click(map, R.id.tw_store_address);
        clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestApp.type(map, R.id.tw_store_detail_address, "观前街");
        TestApp.click(map, R.id.btn_funcotion);
        assertEquals("请点击前往，在地图上标出门店地址，方便顾客准确导航到店", TestApp.latestToast());
        TestApp.click(map, R.id.btn_qw);
        assertEquals(View.VISIBLE, map.findViewById(R.id.iv_center).getVisibility());
        TestApp.click(map, R.id.btn_funcotion);
        AreaKit.back(add, map);
        assertTrue(TestApp.text(add, R.id.tw_store_address).endsWith("观前街"));
        TestApp.click(add, R.id.btn_funcotion);
        // 1002 is already taken, and the clash appears only after the save request, so the test
        // waits for the toast.
        TestApp.waitFor(() -> "门店编号已存在".equals(TestApp.latestToast()));
        TestApp.click(add, R.id.tw_store_no);
        AreaKit.input("1003");
        TestApp.click(add, R.id.btn_funcotion);
        TestApp.waitFor(add::isFinishing);

        // The new store is record 3, after the two seeded ones. enable 0 means it starts enabled.
        JsonObject store = find("stores", 3);
        assertEquals("西湖店", store.get("storeName").getAsString());
        assertEquals("苏州市", store.get("cityName").getAsString());
        assertEquals("观前街", store.get("address").getAsString());
        assertEquals(31.3139, Double.parseDouble(store.get("latitude").getAsString()), 0.001);
        assertEquals(uploads.get(0).get("link").getAsString(), store.get("storeLogo").getAsString());
        assertEquals(0, store.get("enable").getAsInt());
    }

    @Test
    public void storePickerGroupsByCityFiltersAndAnswersAll() {
        TestApp.loginIntent("merchant");
        Activity pick = TestApp.start(SelectStoreActivity.class, null).get();
        ListView lv = pick.findViewById(R.id.list_storeitem);
        // Three rows: a city header followed by the stores under it.
        TestApp.waitFor(() -> rows(lv) == 3);
        assertEquals("杭州市", rowText(lv, 0, R.id.tv_select_storecity));
        AreaKit.tapRow(lv, 0);                            // a city header picks nothing
        assertTrue(!pick.isFinishing());
        TestApp.type(pick, R.id.et_storename, "解放");
        // Filtering keeps the city header at row 0, so the matching store is row 1.
        TestApp.waitFor(() -> rows(lv) == 2 && "好运来便利店（解放路店）".equals(rowText(lv, 1, R.id.tv_select_storename)));
        TestApp.click(pick, R.id.tv_store_all);
        // 全部 answers result code 1001 with storeId −1 and the all-stores name.
        assertEquals(1001, shadowOf(pick).getResultCode());
        assertEquals(-1, shadowOf(pick).getResultIntent().getIntExtra("storeId", 0));
        assertEquals("全部门店", shadowOf(pick).getResultIntent().getStringExtra("storeName"));
    }

    /**
     * Searches the view tree depth first and clicks every Button whose text matches, not only the
     * first. It idles after each click so the dialog's effects land before the caller checks them.
     */
    private static void clickButton(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            root.performClick();
            TestApp.idle();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickButton(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /**
     * Only non-primitive statics are nulled, since set(null, null) on a primitive field throws
     * IllegalArgumentException. An IllegalAccessException, such as from a static final field, is
     * rethrown as RuntimeException.
     */
    private static void clearStatics(Class<?> c) throws RuntimeException {
        try {
            for (Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
