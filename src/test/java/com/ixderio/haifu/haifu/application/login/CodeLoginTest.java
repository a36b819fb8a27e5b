/*
 * Drives the SMS-code login screen end to end against the test server. Switching the login mode
 * hides the password field, and asking for a code starts a countdown on the code button. The code
 * the server issued for the phone is then read back from the server's state and typed in. A
 * correct code leads to the main screen with the agreement page on top of it, and the server marks
 * the code as used. A wrong code only brings up the server's message as a toast.
 */
package com.ixderio.haifu.haifu.application.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.State;

/** SMS-code login: code request with the countdown, login, then the platform agreement. */
@RunWith(AppTestRunner.class)
public class CodeLoginTest {

    @Test
    public void codeLoginCountsDownLogsInAndShowsAgreement() {
        Activity login = TestApp.openLoginScreen();
        // The mode toggle switches the screen to code login, and the GONE password field confirms
        // the switch before anything is typed.
        TestApp.click(login, R.id.tv_login_mode);
        assertEquals(View.GONE, login.findViewById(R.id.et_password).getVisibility());
        TestApp.type(login, R.id.et_account, "13800000002");
        TestApp.click(login, R.id.btn_get_code);

        // The button label ends in "s" only once the countdown has begun, so this wait proves the
        // code request came back; the button stays disabled while it counts.
        TestApp.waitFor(() -> TestApp.text(login, R.id.btn_get_code).endsWith("s"));
        assertFalse(login.findViewById(R.id.btn_get_code).isEnabled());
        State st = AppTestRunner.server().state();
        // The code is taken from the server's smsCodes record for this phone, so the test works
        // with whatever code the server issued.
        JsonObject code = st.find("smsCodes", "phone", "13800000002");
        TestApp.type(login, R.id.et_code, State.str(code, "code"));
        TestApp.click(login, R.id.btn_login);

        // 首页之上显示平台协议（最后打开的在前）
        Intent agreement = TestApp.nextStarted();
        assertEquals(PlatformAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement page is given the server's own base URL plus the page path, through the
        // WEB_PATH extra.
        assertEquals(AppTestRunner.server().baseUrl() + "/agreement.html", agreement.getStringExtra("WEB_PATH"));
        Intent main = TestApp.nextStarted();
        assertEquals("com.ixderio.haifu.haifu.application.main.MainActivity", main.getComponent().getClassName());
        assertEquals(1, TestApp.myinfo().getInt("type", -1));
        // Logging in must have consumed the issued code, so its used field now reads true.
        assertEquals("true", State.str(code, "used"));
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        Activity login = TestApp.openLoginScreen();
        TestApp.click(login, R.id.tv_login_mode);
        TestApp.type(login, R.id.et_account, "13800000001");
        // No code was requested here; the server is the one that rejects this code, so waitFor
        // polls until its message shows as a toast.
        TestApp.type(login, R.id.et_code, "0000x");
        TestApp.click(login, R.id.btn_login);

        TestApp.waitFor(() -> "验证码错误".equals(TestApp.latestToast()));
    }
}
