/*
 * Drives the login screen through the TestApp helpers against the stub server, which AppTestRunner
 * restarts with fresh state before each test, then checks what the app kept in its myinfo and
 * account preferences and what the server recorded. A successful login is checked on the screen it
 * opens, on the stored token and profile, and on the role and print settings saved with it. A
 * failed login is checked by its toast, by no screen being started and by no token being stored.
 */
package com.ixderio.haifu.haifu.application.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.State;

/** Password login, my details and print settings stored after login, version report from the main screen. */
@RunWith(AppTestRunner.class)
public class LoginJobsTest {

    @Test
    public void passwordLoginStoresSessionDetailsAndOpensMain() {
        Intent main = TestApp.loginIntent("manager");

        assertEquals("com.ixderio.haifu.haifu.application.main.MainActivity", main.getComponent().getClassName());
        SharedPreferences my = TestApp.myinfo();
        String token = my.getString("token", null);
        // The stored token has to be a row of the server's tokens table, so the app keeps the
        // token the server issued for this login.
        assertTrue(AppTestRunner.server().state().find("tokens", "token", token) != null);
        // 个人信息
        assertEquals(1, my.getInt("type", -1));
        assertEquals("李娜", my.getString("realname", null));
        assertEquals("好运来便利店（人民路店）", my.getString("storeName", null));
        assertEquals("好运来便利店", my.getString("merchantName", null));
        // 角色权限、打印配置
        assertTrue(my.getString("RoleFunctionBean", "").contains("免押借还"));
        assertEquals("欢迎光临，谢谢惠顾", my.getString("PRINT_STRING", null));
        assertTrue(my.getString("TIMER_TASK_BEAN", "").contains("configPayStatus"));
        assertTrue(my.getBoolean("IS_BILL_VISIBLE", false));
        assertTrue(my.getBoolean("IS_MEMBER_THREE", false));
    }

    @Test
    public void mainScreenReportsTheAppVersionOnce() {
        TestApp.login("merchant");

        JsonObject user = AppTestRunner.server().state().find("users", "username", "merchant");
        // The version report is sent asynchronously after the main screen opens, so the test polls
        // the account flag isupdateversion until it reads "success" before it reads appVersion
        // from the server's user row.
        TestApp.waitFor(() -> "success".equals(TestApp.account().getString("isupdateversion", null)));
        assertEquals("3.10.16", State.str(user, "appVersion"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        Activity login = TestApp.openLoginScreen();
        TestApp.typeAndLogin(login, "merchant", "wrong999");

        TestApp.waitFor(() -> "用户名或密码错误".equals(TestApp.latestToast()));
        // With no started activity queued, the app stayed on the login screen.
        assertNull(shadowOf(TestApp.app()).peekNextStartedActivity());
        assertNull(TestApp.myinfo().getString("token", null));
    }

    @Test
    public void rememberedPasswordIsFilledInNextTime() {
        Activity login = TestApp.openLoginScreen();
        TestApp.click(login, R.id.cb_remember);
        TestApp.typeAndLogin(login, "clerk", TestApp.PASSWORD);
        // Takes the intent the login started, so that login is done before the login screen is
        // opened again.
        TestApp.nextStarted();

        Activity again = TestApp.start(LoginActivity.class, null).get();
        assertEquals("clerk", TestApp.text(again, R.id.et_account));
        assertEquals(TestApp.PASSWORD, TestApp.text(again, R.id.et_password));
        assertFalse(TestApp.account().getAll().containsValue(TestApp.PASSWORD));   // 只存加密后的密码
    }
}
