/*
 * Exercises the QR code area against the server's seeded data. It covers the list with its status,
 * employee and search filters, the detail screen and saving the big picture, and adding and
 * editing a code through the store and employee pickers. It also covers activating a pre-printed
 * code by scan, binding and unbinding cloud speakers, and the code picker. Screens are started by
 * hand from the Intents the app fires, and picker results are handed back with AreaKit.back. Most
 * assertions read the server's collections, such as "qrcodes" and "cloudSpeakers", to see what the
 * screens sent.
 */
package com.ixderio.haifu.haifu.application.qrcode;

import static com.ixderio.haifu.haifu.application.qrcode.AreaKit.find;
import static com.ixderio.haifu.haifu.application.qrcode.AreaKit.rowText;
import static com.ixderio.haifu.haifu.application.qrcode.AreaKit.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.os.Environment;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.qrcode.addqrcode.AddQRcodeActivity;
import com.ixderio.haifu.haifu.application.qrcode.detailqrcode.QRCodeDetailActivity;
import com.ixderio.haifu.haifu.application.qrcode.qrcodelist.QRCodeListActivity;
import com.ixderio.haifu.haifu.application.qrcode.qrcodelist.SelectEmployeeActivity;
import com.ixderio.haifu.haifu.application.qrcode.qrcodelist.SelectQRCodeListActivity;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.zbar.ActivateQrcodeActivity;
import com.ixderio.haifu.haifu.base.component.zbar.DeviceScanActivity;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;

/** QR codes: list, detail and saved picture, add / edit, activation, cloud speakers, pickers. */
@RunWith(AppTestRunner.class)
public class QrcodeJobsTest {

    /**
     * The server's code list; a newly created code is read from its end.
     */
    private static List<JsonObject> qrcodes() {
        return AppTestRunner.server().state().list("qrcodes");
    }

    /** The QR code list as the home tile opens it, logged in as the merchant. */
    private static QRCodeListActivity list() {
        // Logs in without showing the main screen, then starts the list with no extras, as the
        // home tile does.
        TestApp.loginIntent("merchant");
        return TestApp.start(QRCodeListActivity.class, null).get();
    }

    @Test
    public void listFiltersSearchesAndSwitchesByMenu() {
        QRCodeListActivity a = list();
        // The rows live in the inner ListView of the pull-to-refresh wrapper.
        ListView lv = ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(R.id.lw_qrcodelist))
                .getRefreshableView();
        // The merchant has four seeded codes: row 2 is the fixed-amount breakfast code, and row 3
        // has no fixed amount.
        TestApp.waitFor(() -> rows(lv) == 4);
        assertEquals("早餐套餐", rowText(lv, 2, R.id.qrcode_name));
        assertEquals("金额：12.5", rowText(lv, 2, R.id.tv_qrcode_amount));
        assertEquals("非固定金额", rowText(lv, 3, R.id.tv_qrcode_amount));
        assertEquals("未归属员工", rowText(lv, 2, R.id.realname));

        TestApp.click(a, R.id.tw_qrcode_status);
        // Status item 2 keeps only disabled codes, which leaves one.
        AreaKit.popupItem(2);                       // 禁用
        TestApp.waitFor(() -> rows(lv) == 1 && "旧收款码".equals(rowText(lv, 0, R.id.qrcode_name)));
        assertEquals("启用", rowText(lv, 0, R.id.tw_menu));
        // The row menu flips the code's state; for this code, enable 0 on the server means
        // enabled, just as the later 禁用 step stores 1.
        AreaKit.tapRowMenu(lv, 0);                        // 启用 the disabled code
        TestApp.waitFor(() -> "启用成功".equals(TestApp.latestToast()));
        assertEquals(0, find("qrcodes", 4).get("enable").getAsInt());

        TestApp.click(a, R.id.tw_qrcode_status);
        AreaKit.popupItem(0);      // 全部
        TestApp.click(a, R.id.tw_qrcode_employee);
        // Employee item 2 is 张伟, which leaves his single code.
        AreaKit.popupItem(2);      // 全部, 李娜, 张伟 ...
        TestApp.waitFor(() -> rows(lv) == 1 && "人民路收银台".equals(rowText(lv, 0, R.id.qrcode_name)));
        assertEquals("张伟", TestApp.text(a, R.id.tw_qrcode_employee));

        TestApp.click(a, R.id.tw_qrcode_employee);
        AreaKit.popupItem(0);      // 全部
        // Clicking the search entry shows the input before typing and Enter.
        TestApp.click(a, R.id.lt_search_input_click);
        AreaKit.search(a, R.id.tw_qrcode_search_input_click, "早餐");
        TestApp.waitFor(() -> rows(lv) == 1 && "早餐套餐".equals(rowText(lv, 0, R.id.qrcode_name)));
        // The status filter is back on 全部, so the code stays listed after being disabled, with its
        // menu now showing 启用.
        AreaKit.tapRowMenu(lv, 0);                        // 禁用
        TestApp.waitFor(() -> "禁用成功".equals(TestApp.latestToast()));
        assertEquals(1, find("qrcodes", 2).get("enable").getAsInt());
        TestApp.waitFor(() -> rows(lv) == 1 && "启用".equals(rowText(lv, 0, R.id.tw_menu)));

        AreaKit.tapRow(lv, 0);
        // Tapping a row opens the detail screen with the code's id as a string extra.
        assertEquals("2", AreaKit.next(QRCodeDetailActivity.class).getStringExtra("qrcodeId"));
    }

    /**
     * The host's (Robolectric's) ImageDecoder cannot read a file source, which the media store's
     * insertImage uses; this hands it the file's bytes instead, as a phone's decoder reads them.
     */
    @Implements(ImageDecoder.class)
    public static class FileSourceDecoder extends ShadowImageDecoder {
        /**
         * Only createSource(File) is replaced; other sources keep the shadow's behaviour, and the
         * file is read wholly into memory.
         */
        @Implementation
        protected static ImageDecoder.Source createSource(File file) {
            try {
                return ImageDecoder.createSource(ByteBuffer.wrap(Files.readAllBytes(file.toPath())));
            } catch (IOException e) {
                // Wrapped in an unchecked exception because the overridden signature declares no
                // checked exception.
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * The decoder shadow applies to this test only, since saving the picture goes through
     * insertImage.
     */
    @Test
    @Config(shadows = FileSourceDecoder.class)
    public void detailShowsCodeAndSavesBigPicture() {
        TestApp.loginIntent("merchant");
        Intent i = new Intent(TestApp.app(), QRCodeDetailActivity.class).putExtra("qrcodeId", "1");
        QRCodeDetailActivity d = TestApp.start(QRCodeDetailActivity.class, i).get();
        TestApp.waitFor(() -> TestApp.texts(d).contains("人民路收银台"));
        String shown = TestApp.texts(d);
        // The message argument prints the whole screen text when an expected word is missing.
        assertTrue(shown, shown.contains("张伟") && shown.contains("非固定") && shown.contains("已绑定"));

        TestApp.click(d, R.id.iw_qrcode_image);
        Activity down = AreaKit.open();
        // The download screen receives code 1's url as "downUrl".
        assertEquals("HFPAY-QR-1001", down.getIntent().getStringExtra("downUrl"));
        assertEquals("人民路收银台", TestApp.text(down, R.id.tw_qrcode_name));
        TestApp.click(down, R.id.lt_download_qrcode);
        // The save dialog's tw_camera item is the choice that saves the picture.
        AreaKit.tapInDialog(R.id.tw_camera);
        TestApp.waitFor(() -> "保存成功".equals(TestApp.latestToast()));
        // There must be exactly one file under QRCode on external storage, named after the code.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "QRCode").listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].getName().startsWith("人民路收银台"));
    }

    @Test
    public void addCodeWithStoreAndEmployeeThenEditIt() {
        QRCodeListActivity l = list();
        TestApp.click(l, R.id.iw_addview);
        Activity add = AreaKit.open();

        // Saving with no store chosen is refused first, before the name is checked.
        TestApp.click(add, R.id.btn_edit);                // store first
        assertEquals("请选择门店", TestApp.latestToast());
        TestApp.click(add, R.id.tw_qrcode_store);
        Activity store = AreaKit.open();
        assertTrue(store instanceof SelectStoreActivity);
        ListView stores = store.findViewById(R.id.list_storeitem);
        // There are three rows, a city row and two stores; row 2 is 解放路店, whose id 2 the employee
        // picker later receives.
        TestApp.waitFor(() -> rows(stores) == 3);         // 杭州市, 人民路店, 解放路店
        AreaKit.tapRow(stores, 2);
        // The chosen store comes back as the store screen's result.
        AreaKit.back(add, store);
        assertEquals("好运来便利店（解放路店）", TestApp.text(add, R.id.tw_qrcode_store));

        TestApp.click(add, R.id.btn_edit);                // a name is needed
        TestApp.waitFor(() -> "请填写二维码名称".equals(TestApp.latestToast()));
        TestApp.click(add, R.id.tw_qrcode_name);
        AreaKit.input("午餐码");
        TestApp.click(add, R.id.tw_qrcode_amount);
        // A third decimal is refused with a toast, and the next input call types into the latest
        // dialog again.
        AreaKit.input("12.345");                          // two decimals at most
        assertEquals("请输入正确金额", TestApp.latestToast());
        AreaKit.input("20.5");
        TestApp.click(add, R.id.order_employee);
        Activity employees = AreaKit.open();
        assertTrue(employees instanceof SelectEmployeeActivity);
        // The employee picker is limited to the chosen store.
        assertEquals(2, employees.getIntent().getIntExtra("storeId", -1));
        ListView people = employees.findViewById(R.id.list_storeitem);
        TestApp.waitFor(() -> rows(people) == 2);         // 陈静, 刘洋
        // Row 1 is 刘洋, later stored as storeUserId 5.
        AreaKit.tapRow(people, 1);
        AreaKit.back(add, employees);
        assertEquals("刘洋", TestApp.text(add, R.id.order_employee));
        TestApp.click(add, R.id.btn_edit);
        TestApp.waitFor(add::isFinishing);
        // The new code is the last one in the server's list.
        JsonObject code = qrcodes().get(qrcodes().size() - 1);
        assertEquals("午餐码", code.get("qrcodeName").getAsString());
        assertEquals(20.5, code.get("amount").getAsDouble(), 0.001);
        assertEquals(2, code.get("storeId").getAsInt());
        assertEquals(5, code.get("storeUserId").getAsInt());

        // 修改：详情页的“修改”带着当前值打开同一界面
        Intent i = new Intent(TestApp.app(), QRCodeDetailActivity.class).putExtra("qrcodeId", code.get("id").getAsString());
        // Editing starts from the detail screen, so the edit screen gets its current values from
        // that screen.
        QRCodeDetailActivity d = TestApp.start(QRCodeDetailActivity.class, i).get();
        TestApp.waitFor(() -> TestApp.texts(d).contains("午餐码"));
        TestApp.click(d, R.id.btn_funcotion);
        Activity edit = AreaKit.open();
        assertEquals("20.5", TestApp.text(edit, R.id.tw_qrcode_amount));
        TestApp.click(edit, R.id.btn_funcotion);
        // Saving unchanged values only shows this toast.
        assertEquals("未修改", TestApp.latestToast());
        TestApp.click(edit, R.id.tw_qrcode_detail);
        AreaKit.input("工作日午餐");
        // Uses a touch tap on the switch rather than performClick.
        AreaKit.tap(edit.findViewById(R.id.sn_store_enable));   // 停用
        TestApp.click(edit, R.id.btn_funcotion);
        TestApp.waitFor(edit::isFinishing);
        // These reads use the object fetched before the edit, so they rely on the server updating
        // that object in place.
        assertEquals("工作日午餐", code.get("detail").getAsString());
        // 1 means disabled, matching the 停用 tap; the employee stays 5.
        assertEquals(1, code.get("enable").getAsInt());
        assertEquals(5, code.get("storeUserId").getAsInt());
    }

    @Test
    public void editOpenedBeforeDetailLoadedShowsNonFixedAmount() {
        // what the detail screen passes while its QR code is still the empty placeholder
        com.ixderio.haifu.haifu.base.modle.qrcode.QRCode none = new com.ixderio.haifu.haifu.base.modle.qrcode.QRCode();
        TestApp.loginIntent("merchant");
        Intent i = new Intent(TestApp.app(), AddQRcodeActivity.class).putExtra("qrcodeId", "2")
                .putExtra("amount", none.getAmount()).putExtra("enable", none.getEnable());
        Activity edit = TestApp.start(AddQRcodeActivity.class, i).get();
        // With those defaults the edit screen shows 非固定金额 and the name 未填写.
        assertEquals("非固定金额", TestApp.text(edit, R.id.tw_qrcode_amount));
        assertEquals("未填写", TestApp.text(edit, R.id.tw_qrcode_name));
    }

    @Test
    public void activatesPreprintedCodeWithTheFormValues() {
        // The manager's new code goes to his store, id 1.
        TestApp.loginIntent("manager");
        Activity add = TestApp.start(AddQRcodeActivity.class, null).get();
        TestApp.click(add, R.id.tw_qrcode_name);
        AreaKit.input("门口立牌");
        TestApp.click(add, R.id.btn_back);
        // Pressing back with a name typed shows a dialog, and its OK opens the activation scanner.
        AreaKit.tapInDialog(R.id.bn_ok_dialog);
        // Camera permission is granted before the scanner starts.
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA);
        ActivateQrcodeActivity scan = (ActivateQrcodeActivity) AreaKit.open();

        // The scan result goes straight to the callback; this url belongs to seeded code 1, as the
        // detail test shows.
        scan.onScanQRCodeSuccess("HFPAY-QR-1001");        // already in use
        TestApp.waitFor(() -> "该二维码已被激活".equals(TestApp.latestToast()));
        // A refused scan closes the scanner, so the form has to open it again.
        assertTrue(scan.isFinishing());

        TestApp.click(add, R.id.btn_back);
        AreaKit.tapInDialog(R.id.bn_ok_dialog);
        ActivateQrcodeActivity scan2 = (ActivateQrcodeActivity) AreaKit.open();
        scan2.onScanQRCodeSuccess("HFPAY-QR-9002");
        TestApp.waitFor(scan2::isFinishing);
        // The scanner's result goes back to the form, which then saves the code and finishes.
        AreaKit.back(add, scan2);
        assertTrue(add.isFinishing());
        JsonObject code = qrcodes().get(qrcodes().size() - 1);
        assertEquals("门口立牌", code.get("qrcodeName").getAsString());
        assertEquals("HFPAY-QR-9002", code.get("qrcodeUrl").getAsString());
        // The code is saved to the manager's store, whose id is 1.
        assertEquals(1, code.get("storeId").getAsInt());  // the manager's store
    }

    @Test
    public void bindsListsAndUnbindsCloudSpeakers() {
        TestApp.loginIntent("merchant");
        Intent i = new Intent(TestApp.app(), QRCodeDetailActivity.class).putExtra("qrcodeId", "2");
        QRCodeDetailActivity d = TestApp.start(QRCodeDetailActivity.class, i).get();
        // Code 2 starts with no speaker.
        TestApp.waitFor(() -> TestApp.texts(d).contains("未绑定"));
        TestApp.click(d, R.id.item_cloud_speak);
        Activity devices = AreaKit.open();
        TestApp.waitFor(() -> "该二维码还没有绑定过设备，赶紧绑定一个吧".equals(TestApp.text(devices, R.id.tv_loadfail)));

        TestApp.click(devices, R.id.ok_button);
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity scan = AreaKit.open();
        assertTrue(scan instanceof DeviceScanActivity);
        TestApp.click(scan, R.id.tw_card_input_number);
        // YYX0001 is already bound to another code, and binding it here adds a second record.
        AreaKit.input("YYX0001");                          // a device may serve several codes
        TestApp.waitFor(scan::isFinishing);
        assertEquals("绑定成功", TestApp.latestToast());
        AreaKit.back(devices, scan);
        android.support.v7.widget.RecyclerView rv = devices.findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // Two records for the device: one for its earlier code and one for this code.
        assertEquals(2, AppTestRunner.server().state().where("cloudSpeakers", "deviceNum", "YYX0001").size());

        // the same device again on this code is refused, and the scanner stays open
        TestApp.click(devices, R.id.ok_button);
        Activity again = AreaKit.open();
        TestApp.click(again, R.id.tw_card_input_number);
        AreaKit.input("YYX0001");
        TestApp.waitFor(() -> "该设备已绑定此二维码".equals(TestApp.latestToast()));
        // The duplicate leaves the scanner open for another try.
        assertTrue(!again.isFinishing());

        android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> a = rv.getAdapter();
        // Row 0 is created and bound through the adapter itself to reach its disable button.
        android.support.v7.widget.RecyclerView.ViewHolder row = a.createViewHolder(rv, 0);
        a.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.view_disable).performClick();
        TestApp.idle();
        // Confirming removes code 2's speakers on the server, and the empty-state text comes back.
        AreaKit.tapInDialog(R.id.tv_positive);
        TestApp.waitFor(() -> AppTestRunner.server().state().where("cloudSpeakers", "qrcodeId", 2).isEmpty());
        TestApp.waitFor(() -> "该二维码还没有绑定过设备，赶紧绑定一个吧".equals(TestApp.text(devices, R.id.tv_loadfail)));
    }

    @Test
    public void picksOneOfAStoresCodes() {
        TestApp.loginIntent("merchant");
        // The store id is passed as the string "2".
        Intent i = new Intent(TestApp.app(), SelectQRCodeListActivity.class).putExtra("storeId", "2");
        Activity pick = TestApp.start(SelectQRCodeListActivity.class, i).get();
        ListView lv = pick.findViewById(R.id.list_storeitem);
        TestApp.waitFor(() -> rows(lv) == 2);
        AreaKit.tapRow(lv, 0);
        // Expects result code 1002, with the picked code's id and name in the result Intent.
        assertEquals(1002, shadowOf(pick).getResultCode());
        Intent r = shadowOf(pick).getResultIntent();
        // Row 0 is code 3, 解放路收银台.
        assertEquals(3, r.getIntExtra("qrcodeId", -1));
        assertEquals("解放路收银台", r.getStringExtra("qrcodeName"));
    }

    @Test
    public void managerSeesOnlyTheCodesOfHisStore() {
        TestApp.loginIntent("manager");
        QRCodeListActivity a = TestApp.start(QRCodeListActivity.class, null).get();
        ListView lv = ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(R.id.lw_qrcodelist))
                .getRefreshableView();
        // Two of the four seeded codes belong to the manager's store, whose name is shown at the
        // top.
        TestApp.waitFor(() -> rows(lv) == 2);
        assertEquals("好运来便利店", TestApp.text(a, R.id.tv_storename));
    }
}
