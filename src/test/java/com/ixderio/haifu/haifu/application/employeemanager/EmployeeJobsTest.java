/*
 * Covers employee management as different accounts. The list tests drive filters, search and the
 * row menu, and check the server's user records and the effect on logging in. The detail tests
 * open screens in turn through AreaKit.open, edit fields through its dialogs, and read results
 * from the server state. JsonObjects returned by find and list are live server records, so a value
 * read after an action reflects it.
 */
package com.ixderio.haifu.haifu.application.employeemanager;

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
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.employeemanager.employeedetail.EmployeeDetailActivity;
import com.ixderio.haifu.haifu.application.employeemanager.employeemanagerlist.EmployeeManagerActivity;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.qrcode.AreaKit;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Employees: list with filters and enable / disable, detail, add, edit and password reset. */
@RunWith(AppTestRunner.class)
public class EmployeeJobsTest {

    /**
     * The pull-to-refresh wrapper holds the real ListView, which the row helpers count and read.
     */
    private static ListView listOf(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.lw_employeelist)).getRefreshableView();
    }

    @Test
    public void listFiltersSearchesAndDisablesSoTheEmployeeCannotLogIn() {
        TestApp.loginIntent("merchant");
        Activity a = TestApp.start(EmployeeManagerActivity.class, null).get();
        ListView lv = listOf(a);
        // The merchant sees all five employees.
        TestApp.waitFor(() -> rows(lv) == 5);
        assertEquals("店员", rowText(lv, 0, R.id.tw_employee_type));

        TestApp.click(a, R.id.tw_choose_job);
        AreaKit.popupItem(1);                             // 店长
        TestApp.waitFor(() -> rows(lv) == 2 && "陈静".equals(rowText(lv, 0, R.id.tw_employee_realname)));
        TestApp.click(a, R.id.tw_choose_job);
        // The job filter is reset to the first item before the status filter is used, so the two
        // filters are not combined.
        AreaKit.popupItem(0);
        TestApp.click(a, R.id.tw_status);
        AreaKit.popupItem(2);                             // 禁用
        TestApp.waitFor(() -> rows(lv) == 1 && "周婷".equals(rowText(lv, 0, R.id.tw_employee_realname)));
        TestApp.click(a, R.id.tw_status);
        AreaKit.popupItem(0);
        TestApp.click(a, R.id.ll_search);
        // Searching by phone number narrows the list to 张伟.
        AreaKit.search(a, R.id.et_input, "13800000003");
        TestApp.waitFor(() -> rows(lv) == 1 && "张伟".equals(rowText(lv, 0, R.id.tw_employee_realname)));

        AreaKit.tapRowMenu(lv, 0);
        TestApp.waitFor(() -> "禁用成功".equals(TestApp.latestToast()));
        // Disabling sets enable to 1 for user 3, which is the clerk account, so that login is then
        // refused.
        assertEquals(1, find("users", 3).get("enable").getAsInt());
        Activity login = TestApp.start(LoginActivity.class, null).get();
        TestApp.typeAndLogin(login, "clerk", TestApp.PASSWORD);
        TestApp.waitFor(() -> "账号已被禁用".equals(TestApp.latestToast()));
    }

    @Test
    public void managerManagesOnlyTheClerksOfHisStore() {
        TestApp.loginIntent("manager");
        Activity a = TestApp.start(EmployeeManagerActivity.class, null).get();
        ListView lv = listOf(a);
        TestApp.waitFor(() -> rows(lv) == 2);             // 周婷, 张伟
        // The manager sees only the two clerks of his store; enabling 周婷 sets user 6 back to
        // enable 0.
        AreaKit.tapRowMenu(lv, 0);                        // 周婷 is disabled: 启用
        TestApp.waitFor(() -> "启用成功".equals(TestApp.latestToast()));
        assertEquals(0, find("users", 6).get("enable").getAsInt());
    }

    @Test
    public void detailEditsAndResetsPassword() {
        TestApp.loginIntent("merchant");
        Activity a = TestApp.start(EmployeeManagerActivity.class, null).get();
        ListView lv = listOf(a);
        TestApp.waitFor(() -> rows(lv) == 5);
        // Row 3 is 张伟, whose id 3 is passed to the detail screen.
        AreaKit.tapRow(lv, 3);                            // 张伟
        Activity d = AreaKit.open();
        assertEquals(3, d.getIntent().getIntExtra("id", -1));
        TestApp.waitFor(() -> TestApp.texts(d).contains("张伟"));
        String shown = TestApp.texts(d);
        assertTrue(shown, shown.contains("clerk") && shown.contains("13800000003") && shown.contains("店员")
                && shown.contains("好运来便利店（人民路店）") && shown.contains("男"));

        TestApp.click(d, R.id.btn_funcotion);             // 修改
        Activity edit = AreaKit.open();
        TestApp.click(edit, R.id.ll_sex);
        AreaKit.choose("女");
        TestApp.click(edit, R.id.ll_username);
        // The server rejects a username that already exists; the edit screen stays open and the
        // next input replaces the value.
        AreaKit.input("manager2");                        // taken
        TestApp.click(edit, R.id.btn_funcotion);
        TestApp.waitFor(() -> "账号已存在".equals(TestApp.latestToast()));
        TestApp.click(edit, R.id.ll_username);
        AreaKit.input("zhangwei01");
        TestApp.click(edit, R.id.btn_funcotion);
        TestApp.waitFor(edit::isFinishing);
        JsonObject user = find("users", 3);
        // Choosing 女 stores sex 1, and the job type stays 2.
        assertEquals(1, user.get("sex").getAsInt());
        assertEquals("zhangwei01", user.get("username").getAsString());
        assertEquals(2, user.get("type").getAsInt());

        TestApp.click(d, R.id.btn_change_pwd);
        Activity pwd = AreaKit.open();
        TestApp.type(pwd, R.id.et_new_pwd, "newpass88");
        TestApp.type(pwd, R.id.et_new_pwd_again, "newpass89");
        TestApp.click(pwd, R.id.btn_change);
        // Both entries are valid but differ, so the mismatch message is shown.
        assertEquals("两次输入不一致", TestApp.latestToast());
        TestApp.type(pwd, R.id.et_new_pwd, "12345678");
        TestApp.click(pwd, R.id.btn_change);
        // Here the entries still differ, yet the format message is shown, so the new password's
        // format is checked before the two entries are compared.
        assertEquals("请输入6-16位字母+数字组合", TestApp.latestToast());
        TestApp.type(pwd, R.id.et_new_pwd, "newpass89");
        TestApp.click(pwd, R.id.btn_change);
        TestApp.waitFor(pwd::isFinishing);
        assertEquals("修改成功", TestApp.latestToast());
        // user was fetched before the change and still shows the new password, because find
        // returns the live server record.
        assertEquals("newpass89", user.get("password").getAsString());
    }

    @Test
    public void addsEmployeeWhoCanThenLogIn() throws Exception {
        TestApp.loginIntent("merchant");
        Activity a = TestApp.start(EmployeeManagerActivity.class, null).get();
        TestApp.click(a, R.id.tw_add);
        Activity add = AreaKit.open();
        TestApp.click(add, R.id.btn_funcotion);
        // The name is the first required field checked on save.
        assertEquals("员工姓名不能为空", TestApp.latestToast());
        TestApp.click(add, R.id.ll_realname);
        AreaKit.input("赵敏");
        TestApp.click(add, R.id.ll_phone_number);
        AreaKit.input("1390000");
        // The phone number is validated as soon as it is entered; after the rejection the next
        // input goes in without reopening the field.
        assertEquals("请输入正确手机号", TestApp.latestToast());
        AreaKit.input("13900000009");
        TestApp.click(add, R.id.ll_sex);
        AreaKit.choose("女");
        TestApp.click(add, R.id.ll_job);
        AreaKit.choose("店长");
        TestApp.click(add, R.id.btn_funcotion);
        // The store is checked only on save, after name, phone, sex and job are set.
        assertEquals("所属门店不能为空", TestApp.latestToast());
        TestApp.click(add, R.id.ll_storename);
        Activity store = AreaKit.open();
        ListView stores = store.findViewById(R.id.list_storeitem);
        TestApp.waitFor(() -> rows(stores) == 3);
        // Row 2, 解放路店, is the store saved as storeId 2.
        AreaKit.tapRow(stores, 2);                        // 解放路店
        AreaKit.back(add, store);
        TestApp.click(add, R.id.ll_username);
        AreaKit.input("zhaomin");                         // letters only
        assertEquals("请输入6-16位字母+数字组合", TestApp.latestToast());
        AreaKit.input("zhaomin01");
        TestApp.click(add, R.id.ll_password);
        AreaKit.input(TestApp.PASSWORD);
        TestApp.click(add, R.id.ll_employee_info_icon);   // 头像：从相册选
        AreaKit.tapInDialog(R.id.tw_photo_album);
        // The album Intent is captured instead of opened, and an 8x8 PNG written to external
        // storage is returned as the chosen picture.
        Intent album = TestApp.nextStarted();
        File photo = new File(Environment.getExternalStorageDirectory(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        List<JsonObject> uploads = AppTestRunner.server().state().list("uploads");
        // the icon view is visible from the start: the uploaded photo shows in it once the app has the upload's link
        TestApp.waitFor(() -> uploads.size() == 1 && ((ImageView) add.findViewById(R.id.iv_icon)).getDrawable() != null);
        TestApp.click(add, R.id.btn_funcotion);
        TestApp.waitFor(add::isFinishing);
        assertEquals("保存成功", TestApp.latestToast());

        List<JsonObject> users = AppTestRunner.server().state().list("users");
        JsonObject e = users.get(users.size() - 1);
        assertEquals("赵敏", e.get("realname").getAsString());
        // Choosing 店长 stores type 1, against type 2 for the clerk above.
        assertEquals(1, e.get("type").getAsInt());
        assertEquals(2, e.get("storeId").getAsInt());
        // The saved portrait is exactly the link the server gave the upload.
        assertEquals(uploads.get(0).get("link").getAsString(), e.get("portrait").getAsString());
        Activity login = TestApp.start(LoginActivity.class, null).get();
        TestApp.typeAndLogin(login, "zhaomin01", TestApp.PASSWORD);
        // a new account logs in, then must first set its own account and password
        Intent reset = TestApp.nextStarted();
        // The new account's login opens the reset screen, which receives the account name.
        assertTrue(reset.getComponent().getClassName().endsWith(".ResetActivity"));
        assertEquals("zhaomin01", reset.getStringExtra("account"));
        assertEquals("赵敏", TestApp.myinfo().getString("realname", null));
    }

    @Test
    public void detailOfAnotherStoresClerkIsRefused() {
        TestApp.loginIntent("manager");
        // Employee 5 belongs to another store, so the manager's request is refused.
        Intent i = new Intent(TestApp.app(), EmployeeDetailActivity.class).putExtra("id", 5).putExtra("position", 1);
        Activity d = TestApp.start(EmployeeDetailActivity.class, i).get();
        TestApp.waitFor(() -> "无权限操作".equals(TestApp.latestToast()));
        assertTrue(!TestApp.texts(d).contains("刘洋"));
        // The refused detail shows no name and hides the action button.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.btn_funcotion).getVisibility());
    }
}
