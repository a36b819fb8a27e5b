/*
 * Drives the app through its own start-up screens under Robolectric. start() launches the launcher
 * activity and then repeatedly takes the next Intent the app started from TestApp.nextStarted and
 * opens it with show. show prints each screen's texts. settle keeps pumping the main looper while
 * background requests finish, and screenshot renders the last screen's decor view to a PNG.
 */
package com.ixderio.haifu.haifu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start command (not a test; surefire's default includes skip this name):
 * {@code mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}
 * [{@code -Dstart.user=manager -Dstart.password=abc12345}].
 * Starts the stand-in server and the app's launcher activity under Robolectric, follows the app's own flow
 * (launch → guide on a first run → login → main), prints what each screen shows and writes a PNG of the last one to
 * target/screenshots/.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        // Both values can be overridden with system properties; without them the merchant account
        // and the shared test password are used.
        String user = System.getProperty("start.user", "merchant");
        String password = System.getProperty("start.password", TestApp.PASSWORD);
        System.out.println("stand-in server: " + AppTestRunner.server().baseUrl() + ", account " + user);

        // The launch permissions are granted up front so the launch screen finds them already
        // held.
        shadowOf(TestApp.app()).grantPermissions(TestApp.LAUNCH_PERMISSIONS);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(TestApp.app(), "com.ixderio.haifu.haifu.application.launch.LaunchActivity");
        Activity screen = show(launch);
        // Advancing the main-looper clock by one second runs any delayed work the launch screen
        // posted, including starting the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = TestApp.nextStarted();
        // The guide appears only on a first run; otherwise the next screen is already the login
        // screen and this branch is skipped.
        if (next.getComponent().getClassName().endsWith("GuideActivity")) {
            screen = show(next);
            TestApp.click(screen, R.id.btn_guide_start);
            next = TestApp.nextStarted();
        }
        screen = show(next);
        TestApp.typeAndLogin(screen, user, password);
        // Each character of the password becomes an asterisk, so "abc12345" prints as "********".
        System.out.println("-- typed " + user + " / " + password.replaceAll(".", "*") + ", clicked 登录");
        next = TestApp.nextStarted();
        // If the screen that login opens cannot be loaded as a class, the run ends with a
        // screenshot of the login screen instead of failing.
        try {
            Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("-- login opened " + next.getComponent().getClassName() + ", which is not built yet");
            screenshot(screen);
            return;
        }
        screen = show(next);
        settle();
        System.out.println("=== " + screen.getClass().getSimpleName() + " (after loading) ===");
        System.out.print(TestApp.texts(screen));
        screenshot(screen);
    }

    /** Starts the screen the Intent names and prints its texts. */
    private static Activity show(Intent intent) {
        Activity a = TestApp.start(intent).get();
        System.out.println("=== " + a.getClass().getSimpleName() + " ===");
        System.out.print(TestApp.texts(a));
        return a;
    }

    /** Lets the screen's own loading (HTTP on OkHttp threads, posted back) finish for up to three seconds. */
    private static void settle() {
        // 30 rounds of idle plus a 100 ms sleep give about three seconds; the sleep lets the
        // network threads post their results before the next idle runs them.
        for (int i = 0; i < 30; i++) {
            TestApp.idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static void screenshot(Activity a) throws IOException {
        View root = a.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; with the w360dp-h640dp xhdpi qualifier
        // the screen is 720x1280 pixels.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // The file is named after the activity class, so a later run overwrites the earlier
        // picture of the same screen.
        File png = new File(dir, a.getClass().getSimpleName() + ".png");
        try (FileOutputStream os = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("-- screenshot: " + png.getPath() + " (" + b.getWidth() + "x" + b.getHeight() + ")");
    }
}
