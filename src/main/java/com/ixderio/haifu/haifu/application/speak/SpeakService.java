/*
 * Keeps one SpeakManage for the whole process in a static field and forwards both kinds of payment
 * messages to its playVoice overloads. onCreate only creates that instance early; the static speak
 * methods create it if the service never ran. The synchronized getter keeps two first callers from
 * creating two instances.
 */
package com.ixderio.haifu.haifu.application.speak;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixderio.haifu.haifu.base.modle.getui.DataResponse;
import com.ixderio.haifu.haifu.base.modle.speak.TalkBean;

/**
 * 语音播报服务：应用启动时开启，持有语音合成（SpeakManage），收到推送时播报到账信息
 */
public class SpeakService extends Service {

    private static SpeakManage speakManage;

    @Override
    public void onCreate() {
        super.onCreate();
        getSpeakManage(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // 语音合成只初始化一次，服务未启动时由第一次播报创建
    private static synchronized SpeakManage getSpeakManage(Context context) {
        if (speakManage == null) {
            // The application context is kept, not the given one, so the long-lived instance does
            // not hold the service or a calling activity.
            speakManage = new SpeakManage(context.getApplicationContext());
        }
        return speakManage;
    }

    /**
     * 播报个推透传的到账消息
     */
    public static void speak(Context context, DataResponse dataResponse) {
        getSpeakManage(context).playVoice(dataResponse);
    }

    /**
     * 播报 WebSocket / 华为推送的到账消息
     */
    public static void speak(Context context, TalkBean talkBean) {
        getSpeakManage(context).playVoice(talkBean);
    }
}
