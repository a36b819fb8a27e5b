package com.ixderio.haifu.haifu.application.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.launch.introducer.GuideActivity;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J2 launch routing, J3 first-run guide. */
@RunWith(AppTestRunner.class)
public class LaunchJobsTest {

    @Test
    public void firstRunShowsGuideWhichLeadsToLogin() {
        Intent next = TestApp.launch(null);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        Activity guide = TestApp.start(next).get();
        TestApp.click(guide, R.id.btn_guide_start);

        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertFalse(TestApp.account().getBoolean("firstOpen", true));
        // 第二次启动不再显示引导页
        assertEquals(LoginActivity.class.getName(), TestApp.launch(null).getComponent().getClassName());
    }
}
