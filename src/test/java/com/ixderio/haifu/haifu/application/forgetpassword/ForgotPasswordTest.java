/*
 * Drives the three forgot-password screens against the stub server. It covers the full path from
 * the login screen to a new password and a fresh login, refusals for an unknown account and a weak
 * password, and the message shown when the server is down. Each screen is started by hand from the
 * Intent the previous one launched, so the tests also check what each step passes on.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.State;

/** Forgot password in three steps, then login with the new password. */
@RunWith(AppTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void threeStepsSetANewPassword() {
        Activity login = TestApp.openLoginScreen();
        TestApp.type(login, R.id.et_account, "manager");
        TestApp.click(login, R.id.tv_forget_password);
        Intent one = TestApp.nextStarted();
        // The login screen passes the typed account on, and step one shows it in account_check.
        assertEquals("manager", one.getStringExtra("account"));

        Activity stepOne = TestApp.start(one).get();
        assertEquals("manager", TestApp.text(stepOne, R.id.account_check));
        TestApp.click(stepOne, R.id.confirmaccount);
        Intent two = TestApp.nextStarted();
        assertEquals(ForgotPasswordStepTowActivity.class.getName(), two.getComponent().getClassName());
        // The phone number comes from the stub server's record for this account and is passed on
        // to step two.
        assertEquals("13800000002", two.getStringExtra("phoneNumber"));

        Activity stepTwo = TestApp.start(two).get();
        TestApp.type(stepTwo, R.id.account_check, "13800000002");
        TestApp.click(stepTwo, R.id.getCode);
        // The button reading 60 means the code request was accepted and the countdown began, so
        // the code is now in the server state.
        TestApp.waitFor(() -> TestApp.text(stepTwo, R.id.getCode).equals("60"));
        // The code is read from the stub server's stored SMS codes instead of being received on a
        // phone.
        String code = State.str(AppTestRunner.server().state().find("smsCodes", "phone", "13800000002"), "code");
        TestApp.type(stepTwo, R.id.verification, code);
        TestApp.click(stepTwo, R.id.getOk);
        Intent three = TestApp.nextStarted();
        assertEquals(ForgotPasswordStepThreeActivity.class.getName(), three.getComponent().getClassName());

        Activity stepThree = TestApp.start(three).get();
        TestApp.type(stepThree, R.id.newPassword, "abc123456");
        TestApp.type(stepThree, R.id.newPasswordTow, "abc123456");
        TestApp.click(stepThree, R.id.submit_ok_btn);
        // A successful reset returns to the login screen and shows the success toast.
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertEquals("密码修改成功", TestApp.latestToast());

        // Reuses the original login screen; reaching MainActivity with the new password shows that
        // the server stored it.
        TestApp.typeAndLogin(login, "manager", "abc123456");
        assertEquals("com.ixderio.haifu.haifu.application.main.MainActivity", TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void unknownAccountAndWeakPasswordAreRefused() {
        // Step one starts with an empty account extra, so only the typed name counts.
        Activity stepOne = TestApp.start(ForgotPasswordStepOneActivity.class, new Intent().putExtra("account", "")).get();
        TestApp.type(stepOne, R.id.account_check, "nobody");
        TestApp.click(stepOne, R.id.confirmaccount);
        TestApp.waitFor(() -> "账号不存在".equals(TestApp.latestToast()));

        // Step three gets its extras directly and skips the earlier steps.
        Intent three = new Intent().putExtra("phone", "13800000002").putExtra("code", "1234").putExtra("username", "manager");
        Activity stepThree = TestApp.start(ForgotPasswordStepThreeActivity.class, three).get();
        TestApp.type(stepThree, R.id.newPassword, "12345678");
        TestApp.type(stepThree, R.id.newPasswordTow, "12345678");
        TestApp.click(stepThree, R.id.submit_ok_btn);
        // The two entries match, so the refusal comes from the all-digit password alone.
        assertEquals("请输入合法密码，并且两次输入相同", TestApp.latestToast());
    }

    @Test
    public void unreachableServerIsReported() {
        Activity stepOne = TestApp.start(ForgotPasswordStepOneActivity.class, new Intent().putExtra("account", "manager")).get();
        // The server is stopped only after step one is on screen, so only the confirm request
        // fails.
        AppTestRunner.server().stop();
        TestApp.click(stepOne, R.id.confirmaccount);
        TestApp.waitFor(() -> "网络异常".equals(TestApp.latestToast()));
    }
}
