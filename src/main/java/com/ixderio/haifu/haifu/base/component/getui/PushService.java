/*
 * Extends the push SDK's service so it runs in the foreground. Every onStartCommand builds a
 * non-clearable notification titled with the app name that opens EmptyActivity. It chooses icons
 * by machine type and, on Android O and later, attaches the notification to a high-importance
 * channel. It then calls startForeground under an id kept in preferences, so every start reuses
 * the same id. onDestroy removes the notification, and binding returns null.
 */
package com.ixderio.haifu.haifu.base.component.getui;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.empty.EmptyActivity;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.NotificationUtil;
import com.ixderio.haifu.haifu.machine.MachineManage;

import java.util.Random;

public class PushService extends com.igexin.sdk.PushService {
    public static final String TAG = PushService.class.getName();

    public PushService() {
        super();
    }

    /**
     * Called when the service is first created.
     */
    public void onCreate() {
        Log.d(TAG, TAG + " call -> onCreate -------");

        super.onCreate();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, TAG + " call -> onStartCommand -------");
        Intent notificationIntent = new Intent(getApplicationContext(), EmptyActivity.class);

        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0x08000000);
        Notification.Builder builder;
        // Machines where isSunmisc is false use icon as the small icon. Otherwise icon_push_small
        // is the small icon and icon is decoded as the large bitmap.
        if (!MachineManage.getMachine().isSunmisc()) {
            builder = new Notification.Builder(getApplicationContext())
                    .setContentTitle(getApplication().getString(R.string.app_name))
                    .setContentText("将第一时间助您完成收款")
                    .setSmallIcon(R.mipmap.icon)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(false);
        } else {
            builder = new Notification.Builder(getApplicationContext())
                    .setContentTitle(getApplication().getString(R.string.app_name))
                    .setContentText("将第一时间助您完成收款")
                    .setSmallIcon(R.mipmap.icon_push_small)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.icon))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(false);
        }
        // Channels are required from Android O on; creating a channel whose id already exists
        // updates it rather than adding a duplicate, so repeating this on every start is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = NotificationUtil.getChannelId();
            String CHANNEL_NAME = NotificationUtil.getChannelName();
            createNotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            builder.setChannelId(CHANNEL_ID);
        }
        Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps the user's clear-all action from removing the foreground
        // notification.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // startForeground rejects id 0, and getRandomNotificationId never generates 0.
        startForeground(getRandomNotificationId(), notification);
        return super.onStartCommand(intent, flags, startId);

    }
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager service = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (service != null)
            service.createNotificationChannel(channel);
    }
    /**
     * Treats a stored 0 as unset and generates 932400000 plus a value from 0 to 99999. For
     * example, nextInt returning 1234 gives 932401234, and every later call returns that saved id.
     */
    private int getRandomNotificationId() {
        SharedPreferences mySharedPreferences = AccountUtils.getInstance(getApplicationContext()).getMySharedPreferences();
        int id = mySharedPreferences.getInt("notification_id", 0);
        if (id == 0) {
            id = 932400000 + new Random().nextInt(100000);
            // apply writes asynchronously, but the generated id is returned directly, so this call
            // does not depend on the write finishing.
            AccountUtils.getInstance(getApplicationContext()).getMySharedPreferences().edit().putInt("notification_id",id).apply();
            return id;
        }else {
            return id;
        }
    }

    /**
     * Return the communication channel to the service.  May return null if
     * clients can not bind to the service.
     *
     * @param intent The Intent that was used to bind to this service.
     * @return always null; binding is not supported.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind -------");
        return null;
    }

    /**
     * The service is no longer used and is being destroyed.
     */
    public void onDestroy() {
        Log.d(TAG, "onDestroy -------");
        // Passing true also removes the foreground notification before the SDK service shuts down.
        stopForeground(true);
        super.onDestroy();
    }
}
