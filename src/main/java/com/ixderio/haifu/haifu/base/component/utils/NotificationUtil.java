/*
 * Shows push notifications that open an activity chosen by the caller, and tracks the screen lock
 * through a broadcast receiver. showNotification stores the context and OpenActivity callback and
 * fetches the NotificationManager. It then creates a channel (API 26 and up) and a builder.
 * Finally, showIntentActivityNotify picks an Intent from the callback, based on whether
 * MyApplication reports running activities, and posts the notification. All state is static
 * (builder, manager, callback, context, counter), so each call overwrites the previous one and
 * other methods depend on showNotification having run first. initRegiste must be called separately
 * to listen for screen on, screen off and unlock.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.machine.MachineManage;

/**
 * 通知显示的工具类
 */
public class NotificationUtil {

    /**
     * Shared by initNotifacation, showIntentActivityNotify and setPendingIntent; it is null until
     * initNotifacation has run.
     */
    private static NotificationCompat.Builder builder;
    private static NotificationManager notificationManager;
    /**
     * Incremented twice for every notification posted: once for the PendingIntent request code and
     * once for the notification id. Starting at 100, the first post uses request code 100 and id
     * 101, and the next uses 102 and 103. New notifications therefore never replace earlier ones,
     * and each tap target stays distinct.
     */
    private static int notifyId = 100;//通知的id，可拓展可用

    //创建渠道ID
    public static String getChannelId() {
        // Built from the package name, so every call yields the same id and reaches the same
        // channel.
        return MyApplication.getContext().getPackageName() + ".cjchannelid";
    }
    //创建渠道名称
    public static String getChannelName() {
        return MyApplication.getContext().getPackageName() + ".cjchannelname";
    }
    //mContext上下文
    private static Context mContext;
    private static boolean isWaintingScreen = false;//是否等待用户手动开启屏幕

    /**
     * Set true on SCREEN_OFF and back to false on USER_PRESENT by myReceiver.
     */
    private static boolean islockScreen = false;//是否开启屏幕锁屏状态（默认为未开启）

    //========================================= 关于通知的方法==================================================

    public static void showNotification(Context context, String title, String content, long wheno, OpenActivity openActivity) {
        // The context must be a Service, because showIntentActivityNotify casts it and the unlock
        // receiver later casts this saved copy.
        mContext = context;
        // Stored statically so that both this call and the unlock receiver can ask the same
        // callback for an Intent.
        NotificationUtil.openActivity = openActivity;
        //初始化通知
        initService(context);
        //初始化激活通知栏
        initNotifacation(context, title, content, wheno);
        // Runs after initNotifacation has created the builder. It overrides the title, text and
        // ticker set there and adds auto-cancel.
        showIntentActivityNotify(context, title, content);
    }

    public static NotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * 设置该通知的基本信息
     */
    private static void initNotifacation(Context context, String title, String content, long wheno) {

        // Channels exist only from API 26. getNotificationManager works here only because
        // initService already ran in showNotification.
        if (Build.VERSION.SDK_INT >= 26) {
            //sdk大于等于26才添加渠道
             NotificationChannel notificationChannel = new NotificationChannel(getChannelId(), getChannelName(), NotificationManager.IMPORTANCE_DEFAULT);
                     notificationChannel.canBypassDnd();//可否绕过，请勿打扰模式
                     notificationChannel.enableLights(true);//闪光
                     notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏可见程度
                     notificationChannel.setLightColor(Color.RED);//指定闪光是的灯光颜色
                     notificationChannel.canShowBadge();//桌面lanchar是否显示角标
                     notificationChannel.enableVibration(true);//是否允许震动
                     notificationChannel.getAudioAttributes();//获取系统通知响铃声音的配置
                     notificationChannel.getGroup();//获取通知渠道组
                     notificationChannel.setBypassDnd(true);//设置可绕过请勿打扰模式
                     notificationChannel.setVibrationPattern(new long[]{100, 100, 200});//设置震动模式
                     notificationChannel.shouldShowLights();//是否会闪光
             // The settings are applied before the channel is created, because the system fixes
             // most channel behaviour once it exists.
             getNotificationManager().createNotificationChannel(notificationChannel);

        }
        //构造器对象实例化
        builder = new NotificationCompat.Builder(context, getChannelId());

        // Both branches set the same fields. When isSunmisc is true, icon_push_small becomes the
        // small icon and icon is decoded as a large bitmap.
        if(!MachineManage.getMachine().isSunmisc()){
            builder.setContentTitle(title)//标题
                    .setContentText(content)//内容
                    .setContentIntent(getDefalutIntent(context, Notification.FLAG_AUTO_CANCEL))//使用intent意图
                    .setTicker("测试通知来啦")  //通知首次出现在通知栏，带上升动画效果的
                    .setWhen(wheno)         // 通知产生的时间，会在通知信息里显示
                    .setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级(普通)
                    .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户主动去执行(如播放音乐)
                    .setDefaults(Notification.DEFAULT_ALL)//使用默认的声音振动闪光灯
                    .setSmallIcon(R.mipmap.icon);//设置通知小Icon
        }else{
            builder.setContentTitle(title)//标题
                    .setContentText(content)//内容
                    .setContentIntent(getDefalutIntent(context, Notification.FLAG_AUTO_CANCEL))//使用intent意图
                    .setTicker("测试通知来啦")  //通知首次出现在通知栏，带上升动画效果的
                    .setWhen(wheno)         // 通知产生的时间，会在通知信息里显示
                    .setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级(普通)
                    .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户主动去执行(如播放音乐)
                    .setDefaults(Notification.DEFAULT_ALL)//使用默认的声音振动闪光灯
                    .setSmallIcon(R.mipmap.icon_push_small)//设置通知小Icon
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.icon));//设置通知大图标

        }
    }


    public static void showIntentActivityNotify(Context context, String title, String content) {

        builder.setAutoCancel(true)//点击后让通知将消失
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(title+content);

        Intent intent = null;
        // Foreground means MyApplication counts more than zero activities; that picks setIntent,
        // and otherwise setIntentForStart is used.
        if (isAppForgroung((Service) context)) {//前台的情况
            intent = openActivity.setIntent();
        } else if (!isAppForgroung((Service) context)) {//后台的情况
            intent = openActivity.setIntentForStart();
        } else {
            isWaintingScreen = true;
        }
        // If the callback returns null, nothing is posted, because setPendingIntent notifies only
        // for a non-null Intent.
        setPendingIntent(intent, context);
    }

    //设置通知界面
    private static void setPendingIntent(Intent openActivity, Context context) {
        if (openActivity != null) {
            // setFlags replaces any flags the callback put on the Intent, leaving only SINGLE_TOP.
            openActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//设置该项的目的是为了再次收到推送的时候不用再次进入到登录界面
            // FLAG_UPDATE_CURRENT refreshes the extras if a matching PendingIntent already exists.
            // The changing request code keeps each notification's intent separate.
            PendingIntent intent = PendingIntent.getActivity(context, notifyId++, openActivity, PendingIntent.FLAG_UPDATE_CURRENT);//Tag标签
            builder.setContentIntent(intent);//设置点击后发送的内容，任务栈--一个Activity
            /**
             * 发送新的通知到通知管理者中
             */
            notificationManager.notify(notifyId++, builder.build());
        }
    }

    private static OpenActivity openActivity;//随意该出的父类接口

    //========================================= 关于通知管理者Service =================================================
    /**
     * 通知管理者的初始化，先调用
     */
    private static void initService(Context context) {
        // Must run before anything that uses notificationManager: channel creation, notify, and
        // the clear methods.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    //===========================  其他一些操作 =============================================
    /**
     * 清除指定的通知
     */
    public void clearNotify(int notifyId) {
        // These instance methods read the static manager, so they work only after showNotification
        // has run in this process.
        notificationManager.cancel(notifyId);
    }

    /**
     * 清除所有通知
     */
    public void clearAllNotify() {
        notificationManager.cancelAll();
    }


    /**
     * 设置默认的intent意图
     */
    private static PendingIntent getDefalutIntent(Context context, int flags) {

        // Request code 1 is fixed, so every call refers to the same PendingIntent slot for an
        // empty Intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, new Intent(), flags);
        return pendingIntent;
    }


    //========================================= 判断APP是否处于前台 =========================================

    /**
     * 处于前台的话为true，否则为false
     */
    private static boolean isAppForgroung(Service context) {
        // The Service's Application must be MyApplication. A count of zero or below gives false.
        MyApplication activity = (MyApplication) context.getApplication();
        int count = activity.getAppCount();
        if (count > 0) {
            return true;
        }
        //没有处于活动状态的Activity
        return false;
    }

    //============================================ 接口回调的父接口 ========================================
    public interface OpenActivity {
         /**
          * setIntent serves the foreground case and setIntentForStart the background case.
          * Returning null from either suppresses the notification.
          */
         Intent setIntent();
         Intent setIntentForStart();

    }

    //============================================ 关于里面是监听手机屏幕四种状态的执行过程 ====================================================================
    /**
     * 屏幕状态：
     * 全亮（正常显示）
     * 半亮（屏幕关闭，但是应用还在前台的）
     * 变黑（应用程序退到后台的呀）
     * 变亮（解锁状态）

     情况1：在应用里出现通知，屏幕亮、在当前应用。应该是直接弹出来呀！！
     情况2：在应用里出现通知，屏幕亮、在其他应用。只显示通知、但不能直接在应用里显示，显示通知加声音提示
     情况3：在应用里，屏幕暗：应该是手机被锁屏。也是只显示通知加声音
     情况4：程序被关闭。也是只显示通知
     */

    //监听电源键（屏幕亮起、熄灭）和解锁的广播
    private static BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen on only logs; it changes no state.
            if(Intent.ACTION_SCREEN_ON.equals(intent.getAction())){
                System.out.println("当按下电源键，屏幕亮起的时候");
            }
            if(Intent.ACTION_SCREEN_OFF.equals(intent.getAction())){//屏幕关闭时接受广播设置islockScreen为true
                islockScreen = true;
                System.out.println("当按下电源键，屏幕变黑的时候");
            }

            if(Intent.ACTION_USER_PRESENT.equals(intent.getAction())){//当解锁屏幕的时候在接受广播，解锁之后，为后续进入界面做准备
                islockScreen = false;
                System.out.println("当解除锁屏的时候");
                //根据情况进入响应的Activity里
                try{
                    // islockScreen has just been cleared, so only isWaintingScreen and the
                    // foreground test decide the branch. mContext and openActivity come from an
                    // earlier showNotification, and any exception here, such as a null callback,
                    // is caught and printed.
                    if(isAppForgroung((Service) mContext) && !islockScreen && isWaintingScreen ){//当前在应用程序里的前台
                        setPendingIntent(openActivity.setIntent(), context);
                    }else  if(!isAppForgroung((Service) mContext) && !islockScreen && isWaintingScreen){//当在应用程序里的后台   后台启动
                        setPendingIntent(openActivity.setIntentForStart(), context);
                    }
                }catch (Exception e){
                    System.out.println(e.toString());
                }
                // Cleared after every unlock, so a waiting notification is replayed at most once.
                isWaintingScreen = false;
            }
        }
    };

    /**
     * 初始化广播接受器的注册
     */
    public static void initRegiste(Context context) {
        // Screen on and off broadcasts reach only receivers registered at runtime, not in the
        // manifest, so registration happens here with the same receiver for all three actions.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(myReceiver, filter);

        IntentFilter filter2 = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(myReceiver, filter2);
        //当解锁屏幕的时候在接受广播，解锁之后，为后续进入界面做准备
        IntentFilter filter3 = new IntentFilter(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(myReceiver, filter3);
    }

}
