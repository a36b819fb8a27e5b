/*
 * Logs in with remember checked and deletes the session token on the stub server. It then makes
 * one API call and expects that call to succeed, because the app logs in again silently with a new
 * token.
 */
package com.ixderio.haifu.haifu.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.State;

/** Silent re-login on err_code 000006 with the remembered (AES-stored) password. */
@RunWith(AppTestRunner.class)
public class SilentReloginTest {

    @Test
    public void expiredTokenIsRenewedWithRememberedPasswordAndCallRepeated() {
        Activity login = TestApp.openLoginScreen();
        TestApp.click(login, R.id.cb_remember);
        TestApp.typeAndLogin(login, "merchant", TestApp.PASSWORD);
        TestApp.nextStarted();
        String oldToken = TestApp.myinfo().getString("token", null);
        State st = AppTestRunner.server().state();
        // Locked on the state object so the removal does not overlap requests the server is
        // handling on its own threads.
        synchronized (st) {
            st.remove("tokens", st.find("tokens", "token", oldToken));
        }

        // blockingFirst holds the test thread for the whole exchange, including the renewal and
        // the repeated call.
        Response response = RetrofitClient.get().invoice("2000000000000001").blockingFirst();

        assertTrue(response.getErr_msg(), response.isSuccess());
        String newToken = TestApp.myinfo().getString("token", null);
        assertNotEquals(oldToken, newToken);
        // The renewed token must be both saved in myinfo and known to the server, with deviceType
        // "1".
        assertNotNull(st.find("tokens", "token", newToken));
        assertEquals("1", State.str(st.find("tokens", "token", newToken), "deviceType"));
    }
}
