/*
 * Checks where the launch screen sends the user: to the guide on first run, to login when the
 * session's token is no longer known to the server, and to the main screen when the session is
 * valid. TestApp.launch returns the intent the launch screen fired. Stored state lives in the
 * account and myinfo preferences, which each test prepares before launching.
 */
package com.ixderio.haifu.haifu.application.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.launch.introducer.GuideActivity;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.State;

/** Launch routing, first-run guide, session expiry at launch. */
@RunWith(AppTestRunner.class)
public class LaunchJobsTest {

    private static final String MAIN = "com.ixderio.haifu.haifu.application.main.MainActivity";

    @Test
    public void firstRunShowsGuideWhichLeadsToLogin() {
        Intent next = TestApp.launch(null);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        Activity guide = TestApp.start(next).get();
        TestApp.click(guide, R.id.btn_guide_start);

        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // Finishing the guide stores firstOpen as false in the account preferences, and the second
        // launch reads that value.
        assertFalse(TestApp.account().getBoolean("firstOpen", true));
        // 第二次启动不再显示引导页
        assertEquals(LoginActivity.class.getName(), TestApp.launch(null).getComponent().getClassName());
    }

    @Test
    public void validSessionLoadsRoleFunctionsAndOpensMainWithOrderNumber() {
        TestApp.loginIntent("clerk");
        // Removing the stored role functions makes launch fetch them again, which shows it reloads
        // them for a valid session.
        TestApp.myinfo().edit().remove("RoleFunctionBean").commit();

        // The orderNumber extra given to launch must be passed on to the main screen.
        Intent main = TestApp.launch(new Intent().putExtra("orderNumber", "2000000000000001"));

        assertEquals(MAIN, main.getComponent().getClassName());
        assertEquals("2000000000000001", main.getStringExtra("orderNumber"));
        String functions = TestApp.myinfo().getString("RoleFunctionBean", "");
        // The clerk's functions hold 40204 but not 20204, so the list fetched is the clerk's and
        // not another role's.
        assertTrue(functions.contains("40204"));
        assertFalse(functions.contains("20204"));
    }

    @Test
    public void expiredSessionLogsOutAndOpensLogin() {
        TestApp.loginIntent("merchant");
        State st = AppTestRunner.server().state();
        synchronized (st) {
            // The token record is removed under the server state's lock, so the stored token is no
            // longer valid at launch.
            st.remove("tokens", st.find("tokens", "token", TestApp.myinfo().getString("token", null)));
        }

        Intent next = TestApp.launch(null);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请重新登录", TestApp.latestToast());
        // Expiry clears the token but keeps the account's user name.
        assertNull(TestApp.myinfo().getString("token", null));
        assertEquals("merchant", TestApp.account().getString("user", null));
    }

    @Test
    public void refusedPermissionIsExplainedOnTheSplash() {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(TestApp.app(), LaunchActivity.class.getName());
        LaunchActivity launch = (LaunchActivity) TestApp.start(intent).get();
        String[] asked = shadowOf(launch).getLastRequestedPermission().requestedPermissions;
        // The results array starts at 0, which is PERMISSION_GRANTED, so only index 1 is refused;
        // at least two permissions must have been asked for.
        int[] results = new int[asked.length];
        results[1] = PackageManager.PERMISSION_DENIED;                      // 拍照 refused
        launch.onRequestPermissionsResult(shadowOf(launch).getLastRequestedPermission().requestCode, asked, results);
        assertEquals("软件需要网络、拍照和定位权限，请设置后重试", TestApp.latestToast());
    }
}
