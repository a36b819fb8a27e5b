/*
 * Replays the app's start and screens through Robolectric, all from the test thread. Flows are
 * built from three steps: start builds an activity from an Intent, type and click act on a view,
 * and nextStarted takes the next Intent the app recorded. Every wait idles the main looper in a
 * loop and checks a condition against a wall-clock bound, so work posted from background HTTP
 * threads gets run. The login helpers chain these steps in the order the app's screens demand,
 * failing with the last toast as a hint when a step leads elsewhere.
 */
package com.ixderio.haifu.haifu.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app the way a user does, for tests run with {@link AppTestRunner}. All methods run on the test (main)
 * thread.
 *
 * <pre>
 * ActivityController&lt;Activity&gt; main = TestApp.login("merchant");   // launch → guide → login → MainActivity
 * Intent i = new Intent(RuntimeEnvironment.getApplication(), XActivity.class).putExtra("id", "1");
 * XActivity x = TestApp.start(XActivity.class, i).get();               // as its caller builds it
 * TestApp.click(x, R.id.btn_ok);
 * TestApp.waitFor(() -&gt; "已保存".equals(TestApp.latestToast()));      // app's async HTTP, bounded
 * Intent next = TestApp.nextStarted();                                  // the screen it opened
 * </pre>
 *
 * Seeded accounts: merchant (type 0), manager (1), clerk (2), password {@link #PASSWORD}.
 */
public final class TestApp {

    public static final String PASSWORD = "abc12345";
    /** Bound of every wait, in seconds. */
    public static final int WAIT_SECONDS = 10;

    /** The runtime permissions LaunchActivity asks for (all must be granted or it stays on the splash). */
    public static final String[] LAUNCH_PERMISSIONS = {Manifest.permission.INTERNET, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Kept as strings and compared with the class names of started Intents' components; the
     * classes are never referenced directly.
     */
    private static final String LAUNCH = "com.ixderio.haifu.haifu.application.launch.LaunchActivity";
    private static final String GUIDE = "com.ixderio.haifu.haifu.application.launch.introducer.GuideActivity";
    private static final String LOGIN = "com.ixderio.haifu.haifu.application.login.LoginActivity";
    private static final String MAIN = "com.ixderio.haifu.haifu.application.main.MainActivity";

    private TestApp() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // ------------------------------------------------------------------ the app's own start

    /**
     * Logs in through the app's real start: LaunchActivity (permissions granted, past its 1 s delay) → GuideActivity
     * on a first run → LoginActivity (types username and {@link #PASSWORD}, clicks 登录) → waits for the background work
     * (token, my details, print settings, role functions) → MainActivity. Returns MainActivity's controller, set up.
     * The preferences are left as the app leaves them (myinfo: token, type, realname, RoleFunctionBean, ...).
     */
    public static ActivityController<Activity> login(String username) {
        // MainActivity is built from the Intent LoginActivity produced, so it receives exactly the
        // extras the app passed.
        return start(loginIntent(username));
    }

    /** As {@link #login(String)}, but stops at the Intent that LoginActivity starts MainActivity with. */
    public static Intent loginIntent(String username) {
        Activity login = openLoginScreen();
        typeAndLogin(login, username, PASSWORD);
        // Waits, bounded, for the screen LoginActivity opens after its background calls; any
        // target other than MainActivity fails, with the last toast in the message.
        Intent main = nextStarted();
        if (!main.getComponent().getClassName().equals(MAIN)) {
            throw new AssertionError("login of " + username + " opened " + main.getComponent().getClassName()
                    + " (last toast: " + latestToast() + ")");
        }
        return main;
    }

    /** LaunchActivity → (GuideActivity →) LoginActivity, as on a phone with no session; returns the login screen. */
    public static Activity openLoginScreen() {
        // The launch leads either to GuideActivity, which is passed by clicking its start button,
        // or straight to LoginActivity; anything else fails.
        Intent next = launch(null);
        if (next.getComponent().getClassName().equals(GUIDE)) {
            Activity guide = start(next).get();
            click(guide, R.id.btn_guide_start);
            next = nextStarted();
        }
        if (!next.getComponent().getClassName().equals(LOGIN)) {
            throw new AssertionError("the start opened " + next.getComponent().getClassName() + ", not the login screen");
        }
        return start(next).get();
    }

    /**
     * Starts LaunchActivity as the launcher does (plus the given extras, may be null) with its permissions granted,
     * lets its 1 s delay pass and waits until it opens the next screen; returns that Intent.
     */
    public static Intent launch(Intent extras) {
        // Granted before the activity is created, so the permissions are already in place from its
        // first lifecycle step.
        shadowOf(app()).grantPermissions(LAUNCH_PERMISSIONS);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(app(), LAUNCH);
        if (extras != null) {
            intent.putExtras(extras);
        }
        start(intent);
        // Advances the looper clock by 1000 ms so the delayed move to the next screen fires;
        // nextStarted then waits for the Intent it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return nextStarted();
    }

    /** Types username and password into the login screen and clicks 登录 (returns at once). */
    public static void typeAndLogin(Activity login, String username, String password) {
        type(login, R.id.et_account, username);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
    }

    // ------------------------------------------------------------------ screens

    /** Creates, starts, resumes and shows the activity the Intent names (as the system would), with that Intent. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> start(Intent intent) {
        try {
            // The class is loaded by name from the Intent's component, so an Intent with no
            // component fails here with a NullPointerException.
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return (ActivityController<Activity>) Robolectric.buildActivity(c, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** As {@link #start(Intent)}, typed. */
    public static <T extends Activity> ActivityController<T> start(Class<T> activity, Intent intent) {
        // A null Intent is replaced by one for the class, and an Intent without a component gets
        // one, so callers can pass bare extras. An Intent that already names a component keeps it.
        if (intent == null) {
            intent = new Intent(app(), activity);
        } else if (intent.getComponent() == null) {
            intent.setClass(app(), activity);
        }
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /**
     * The activity the app started (from any screen or service), waiting for background work up to
     * {@link #WAIT_SECONDS}; fails when none is started. Taken off Robolectric's record, newest first (when a screen
     * starts two at once, the first call gives the one started last).
     */
    public static Intent nextStarted() {
        // Peeking first leaves the record in place while waiting; the get afterwards removes it,
        // so each call returns a different Intent.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    // ------------------------------------------------------------------ input

    public static void type(Activity activity, int viewId, String text) {
        EditText e = activity.findViewById(viewId);
        if (e == null) {
            throw new AssertionError("no EditText " + name(viewId) + " on " + activity.getClass().getSimpleName());
        }
        // setText runs the field's TextWatchers at once, with no looper step needed.
        e.setText(text);
    }

    /** Clicks the view (performClick) and runs what the click posted to the main thread. */
    public static void click(Activity activity, int viewId) {
        View v = activity.findViewById(viewId);
        if (v == null) {
            throw new AssertionError("no view " + name(viewId) + " on " + activity.getClass().getSimpleName());
        }
        v.performClick();
        // Without idle, handlers the click posted would stay queued, and the screen would not yet
        // have reacted when click returns.
        idle();
    }

    /** The text of a TextView (or EditText, Button) on the screen. */
    public static String text(Activity activity, int viewId) {
        TextView t = activity.findViewById(viewId);
        // Returns null for a missing view, where type and click fail instead. A view that is not a
        // TextView throws ClassCastException on the assignment.
        return t == null ? null : t.getText().toString();
    }

    // ------------------------------------------------------------------ waiting

    /** Runs the main looper's due tasks. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock advance (delayed messages, countdowns), running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds or {@link #WAIT_SECONDS} pass (then fails). */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, WAIT_SECONDS);
    }

    /**
     * Bounded poll for the app's async HTTP: runs the main looper's due tasks (what OkHttp threads posted) until the
     * condition holds or the given seconds pass (then fails with the last toast for a hint).
     */
    public static void waitFor(BooleanSupplier condition, int seconds) {
        // Uses wall-clock time rather than the looper's paused clock, because the HTTP threads run
        // in real time; 10 seconds gives a deadline 10 000 ms ahead.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            // Idles before each check so results posted since the last pass are applied. The
            // condition is checked once more after the deadline, since failure comes only after a
            // false check.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + seconds + " s (last toast: " + latestToast() + ")");
            }
            try {
                // A 10 ms pause gives background threads time between passes; an interrupt is
                // restored on the thread before the failure is thrown.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    // ------------------------------------------------------------------ what the app shows and keeps

    /** Text of the last toast shown, or null. */
    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The app's preferences file "myinfo" (token, type, realname, RoleFunctionBean, ...). */
    public static SharedPreferences myinfo() {
        // Mode 0 is MODE_PRIVATE. This is the same file the app writes, so a test reads what login
        // stored.
        return app().getSharedPreferences("myinfo", 0);
    }

    /** The app's preferences file "account" (remembered user, firstOpen, printer settings, ...). */
    public static SharedPreferences account() {
        return app().getSharedPreferences("account", 0);
    }

    /** The texts of the visible TextViews (buttons, edit texts) under the view, one per line, in layout order. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        texts(root, sb);
        return sb.toString();
    }

    /** {@link #texts(View)} of the activity's window. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first, parent before children, so lines follow layout order. A hidden
     * view returns before descending, which hides its whole subtree.
     */
    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText();
            if (s == null || s.length() == 0) {
                // An empty TextView falls back to its hint in brackets, e.g. a blank field hinted
                // Amount gives [Amount]; with neither text nor hint, nothing is written.
                s = t.getHint() == null ? null : "[" + t.getHint() + "]";
            }
            if (s != null && s.length() > 0) {
                sb.append(s).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb);
            }
        }
    }

    private static String name(int id) {
        // Used only in failure messages; an id with no resource entry falls back to hex, e.g.
        // 0x7f0a0012 gives #7f0a0012.
        try {
            return app().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(id);
        }
    }
}
