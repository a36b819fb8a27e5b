/*
 * Covers the forced reset of account and password, and the agreement web page. A user whose
 * editUsernameCount is zero is sent by login to ResetActivity, together with the typed account.
 * There, the old password, a new account and the new password twice go to the server. Once the
 * reset succeeds, only the new credentials log in. The reset screen rejects bad input before any
 * request is made. The agreement page shows the given title and loads the given URL with
 * JavaScript on.
 */
package com.ixderio.haifu.haifu.application.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.State;

/** Forced reset of account and password, platform agreement page. */
@RunWith(AppTestRunner.class)
public class ResetAndAgreementTest {

    @Test
    public void accountNeverRenamedMustResetThenLogsInWithNewAccount() {
        State st = AppTestRunner.server().state();
        JsonObject user = st.find("users", "username", "clerk");
        // Server request threads share this state object, so the record is changed under its lock;
        // a zero editUsernameCount is what makes login demand a reset.
        synchronized (st) {
            user.addProperty("editUsernameCount", 0);
        }
        Activity login = TestApp.openLoginScreen();
        TestApp.typeAndLogin(login, "clerk", TestApp.PASSWORD);
        Intent next = TestApp.nextStarted();
        // Instead of the main screen, login opens the reset screen and passes along the account
        // that was typed.
        assertEquals(ResetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("clerk", next.getStringExtra("account"));

        Activity reset = TestApp.start(next).get();
        TestApp.type(reset, R.id.et_old_pwd, TestApp.PASSWORD);
        TestApp.type(reset, R.id.et_new_account, "zhangwei01");
        TestApp.type(reset, R.id.et_new_pwd, "newpass88");
        TestApp.type(reset, R.id.et_new_pwd_again, "newpass88");
        TestApp.click(reset, R.id.btn_reset);
        TestApp.waitFor(() -> "重置成功".equals(TestApp.latestToast()));
        // On success the reset screen finishes itself, and the server's user record now holds the
        // new account and password.
        assertEquals(true, reset.isFinishing());
        assertEquals("zhangwei01", State.str(user, "username"));
        assertEquals("newpass88", State.str(user, "password"));

        // The first login screen is still alive, so it is reused for the second login with the new
        // credentials.
        TestApp.typeAndLogin(login, "zhangwei01", "newpass88");
        assertEquals("com.ixderio.haifu.haifu.application.main.MainActivity", TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void resetChecksItsInputBeforeAsking() {
        // The reset screen is started directly, with the account extra that login would normally
        // pass.
        Intent i = new Intent().putExtra("account", "merchant");
        Activity reset = TestApp.start(ResetActivity.class, i).get();
        TestApp.type(reset, R.id.et_old_pwd, TestApp.PASSWORD);
        TestApp.type(reset, R.id.et_new_account, "merchant01");
        TestApp.type(reset, R.id.et_new_pwd, "newpass88");
        TestApp.type(reset, R.id.et_new_pwd_again, "newpass99");
        TestApp.click(reset, R.id.btn_reset);
        // A mismatch is caught on the device: the toast is there at once, with no waitFor.
        assertEquals("新密码与确认密码不一致", TestApp.latestToast());

        TestApp.type(reset, R.id.et_new_pwd, "abc");
        TestApp.click(reset, R.id.btn_reset);
        // The two fields still differ here ("abc" against "newpass99"), yet the length message
        // appears, which shows the length check runs before the match check.
        assertEquals("请输入正确长度", TestApp.latestToast());
        // User 1 still has its old name, so neither of the rejected attempts renamed it on the
        // server.
        assertEquals("merchant", State.str(AppTestRunner.server().state().find("users", "id", 1), "username"));
    }

    @Test
    public void agreementPageShowsTitleAndLoadsTheGivenAddress() {
        String url = AppTestRunner.server().baseUrl() + "/agreement.html";
        // The static helper only starts the intent; the test launches the queued intent itself to
        // get a live page.
        PlatformAgreementActivity.jumpToAgreementWebActivity(TestApp.app(), "平台服务协议", url);
        Activity page = TestApp.start(TestApp.nextStarted()).get();

        assertEquals("平台服务协议", TestApp.text(page, R.id.toolbar_title));
        WebView web = page.findViewById(R.id.web_agreement);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(true, web.getSettings().getJavaScriptEnabled());
        // Loading the page must not open any further screen.
        assertNull(shadowOf(TestApp.app()).peekNextStartedActivity());
    }
}
