package com.ixderio.haifu.haifu.testsupport;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

import stubserver.StubServer;

/**
 * Robolectric runner for the app's tests: {@code @RunWith(AppTestRunner.class)}.
 *
 * <ul>
 * <li>Starts the stand-in merchant server (stubs/server) once per JVM, before any app class is loaded, and points the
 *     app at it ({@link StubServer#useAsAppHost()}). The app reads its hosts into static finals, so
 *     they must be set before the sandbox loads InternetUtils / RetrofitClient.</li>
 * <li>Before every test: restarts the server on the same ports (fresh state from seed.json) and clears the app's
 *     static singletons that keep a Context or SharedPreferences of the previous test (MyInfoUtils, AccountUtils,
 *     the preference holders, RetrofitClient, RetrofitUtil, SpeakService...), so each test starts like a fresh install.
 *     An area whose own singleton caches a Context can add its class name to {@link #SINGLETONS}; a class whose
 *     static map caches paths of the previous test (FileProvider's roots) goes in {@link #CACHES}.</li>
 * <li>The sandbox does not load its own copy of the {@code stubserver} package, of gson (the server's state is made of
 *     gson JsonObjects) nor of this class, so a test and the runner share one server: use {@link #server()}, e.g.
 *     {@code AppTestRunner.server().state().find("users", "username", "merchant")}.</li>
 * </ul>
 */
public class AppTestRunner extends RobolectricTestRunner {

    /** Classes whose static non-final reference fields are cleared before each test (missing ones are skipped). */
    public static final String[] SINGLETONS = {
            "com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils",
            "com.ixderio.haifu.haifu.base.component.utils.AccountUtils",
            "com.ixderio.haifu.haifu.base.component.utils.CommonUtils",
            "com.ixderio.haifu.haifu.base.component.utils.SearchCacheUtil",
            "com.ixderio.haifu.haifu.base.component.utils.CityUtils",
            "com.ixderio.haifu.haifu.base.component.utils.UpdateUtils",
            "com.ixderio.haifu.haifu.base.component.utils.RetrofitUtil",
            "com.ixderio.haifu.haifu.preference.MyinfoPreferences",
            "com.ixderio.haifu.haifu.preference.AccountPreferences",
            "com.ixderio.haifu.haifu.network.RetrofitClient",
            "com.ixderio.haifu.haifu.application.speak.SpeakService",
            "com.baidu.tts.client.SpeechSynthesizer",
            // members: screens of an earlier test stay registered on the default EventBus
            "org.greenrobot.eventbus.EventBus",
    };

    /**
     * Classes whose static maps are emptied before each test: they cache what they worked out from the previous
     * test's files (FileProvider keeps its roots, e.g. that test's external storage directory).
     */
    public static final String[] CACHES = {
            "android.support.v4.content.FileProvider",
    };

    private static StubServer server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppTestRunner.class) {
            if (server == null) {
                server = StubServer.start();
                pointAppAtServer();
            }
        }
    }

    /** The stand-in server of the running test (fresh state for each test). */
    public static synchronized StubServer server() {
        return server;
    }

    private static void pointAppAtServer() {
        server.useAsAppHost();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .doNotAcquirePackage("com.google.gson")
                .doNotAcquireClass(AppTestRunner.class)
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        synchronized (AppTestRunner.class) {
            String before = System.getProperty("haifu.baseUrl");   // the app's setting (a test may have stopped the server)
            server.stop();
            server = StubServer.start();
            if (!before.equals(server.baseUrl())) {
                throw new IllegalStateException("stub server moved from " + before + " to " + server.baseUrl());
            }
            pointAppAtServer();
        }
        clearSingletons(sandbox.getRobolectricClassLoader());
        clearCaches(sandbox.getRobolectricClassLoader());
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static void clearCaches(ClassLoader loader) throws IllegalAccessException {
        for (String name : CACHES) {
            Class<?> c;
            try {
                c = Class.forName(name, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && Map.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    Map<?, ?> map = (Map<?, ?>) f.get(null);
                    if (map != null) {
                        synchronized (map) {
                            map.clear();
                        }
                    }
                }
            }
        }
    }

    private static void clearSingletons(ClassLoader loader) throws IllegalAccessException {
        for (String name : SINGLETONS) {
            Class<?> c;
            try {
                c = Class.forName(name, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }
}
