/*
 * Process-wide application object. In onCreate it stores the application context, initializes the
 * network client and the print manager, registers lifecycle callbacks, sets up notifications,
 * creates a Handler and starts the speaking service. It keeps three activity lists: activitys
 * never holds duplicates, while mActivities and orderDetail finish their older entries whenever a
 * new one is added. The lifecycle callbacks remove each destroyed activity from all three lists
 * and keep a count of started minus stopped activities. getResources forces the font scale back to
 * the default whenever it differs from 1.
 */
package com.ixderio.haifu.haifu.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;

import com.ixderio.haifu.haifu.application.speak.SpeakService;
import com.ixderio.haifu.haifu.base.component.utils.NotificationUtil;
import com.ixderio.haifu.haifu.network.RetrofitClient;
import com.ixderio.haifu.haifu.printer.PrintManage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so getContext returns null if it is called before the application has
     * been created.
     */
    private static Context mContext;
    public static Handler handler;
    public ArrayList<Activity> mActivities;
    public static boolean RUNNING = false;

    /**
     * Filled by addActivity, which adds an activity only if it is not already in the list.
     */
    private List<Activity> activitys = null;

    /**
     * Started minus stopped activities. For example, A starts (1), B starts (2), A stops (1); 0
     * means no activity is currently started.
     */
    private int appCount = 0;
    private static MyApplication instance;
    public ArrayList<Activity> orderDetail;

    /**
     * Assigns instance so that getInstance returns this framework-created object. The lists are
     * built here, not in onCreate, so they already exist before any add or remove call.
     */
    public MyApplication() {
        instance = this;
        activitys = new LinkedList<Activity>();
        orderDetail = new ArrayList<>();
        mActivities = new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        RetrofitClient.init();
        new PrintManage().init();
        // Registered in onCreate, before any activity of the process starts, so appCount counts
        // from the first activity.
        registerActivityCallbacks();

        NotificationUtil.initRegiste(this);
        // A Handler built with no arguments binds to the looper of the thread running onCreate,
        // the main thread, so work posted to it runs on the UI thread.
        handler = new Handler();

        startService(new Intent(getApplicationContext(), SpeakService.class));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here because attachBaseContext comes before onCreate, so classes
        // in secondary dex files can be loaded once onCreate runs.
        MultiDex.install(base);
    }

    // 字体缩放不为1时，恢复为默认配置
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The return value is discarded; the call is made only for its side effect of resetting
        // the configuration to its defaults.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Example: with a system font scale of 1.3, 1.3 != 1, so the configuration is set to
        // defaults and the scale becomes 1. Later calls see 1 and skip the update.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//置为默认值
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Activities are asked to finish before the print manager is closed.
        finishActivitys();
        new PrintManage().close();

    }

    /**
     * Finishes every tracked activity; each one is removed from the lists when it is destroyed.
     */
    public void finishActivitys() {
        // A list that is null or empty is skipped. finish only requests destruction, so the loop
        // does not change the list while it iterates over it.
        if (activitys != null && activitys.size() > 0) {
            for (Activity activity : activitys) {
                activity.finish();
            }
        }
        if (mActivities != null && mActivities.size() > 0) {
            for (Activity activity : mActivities) {
                activity.finish();
            }
        }
        if (orderDetail != null && orderDetail.size() > 0) {
            for (Activity activity : orderDetail) {
                activity.finish();
            }
        }
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Returns the object the framework created, which assigns instance in the constructor. Only if
     * none exists yet is a new object built with the constructor.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    // 添加Activity到容器中
    public void addActivity(Activity activity) {
        // An empty list cannot already contain the activity, so that branch adds it without the
        // contains check.
        if (activitys != null && activitys.size() > 0) {
            if (!activitys.contains(activity))
                activitys.add(activity);
        } else {
            activitys.add(activity);
        }
    }

    /**
     * Finishes every activity already in the list and then appends the new one. The finished ones
     * are removed when they are destroyed.
     */
    public void addMActivity(Activity activity) {
        // Example: list [A], add B → A.finish() is called and the list becomes [A, B], then [B]
        // once A is destroyed.
        if (mActivities != null && mActivities.size() > 0) {
            for (Activity a : mActivities) {
                a.finish();
            }
            mActivities.add(activity);
        } else {
            mActivities.add(activity);
        }
    }

    /**
     * Works like addMActivity but on orderDetail. Each new order-detail activity finishes the ones
     * already in the list, so after the destroy callbacks run only the newest one remains.
     */
    public void addOrderDetailActivity(Activity activity) {
        if (orderDetail != null && orderDetail.size() > 0) {
            for (Activity a : orderDetail) {
                a.finish();
            }
            orderDetail.add(activity);
        } else {
            orderDetail.add(activity);
        }
    }

    /**
     * 程序退出
     */
    public void exit() {
        finishActivitys();
        // Ends the whole process with status 0 right after the finish requests are made.
        System.exit(0);
    }

    /**
     * 使用ActivityLifecycleCallbacks获取前后台切换的状态
     */
    private void registerActivityCallbacks() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // List.remove returns false and leaves the list unchanged when the activity is not
                // there, so an activity can safely be removed from all three lists.
                activitys.remove(activity);
                mActivities.remove(activity);
                orderDetail.remove(activity);
            }
        });
    }

    /**
     * Returns 0 when no activity is started; a positive value means at least one is started.
     */
    public int getAppCount() {
        return appCount;
    }
}
