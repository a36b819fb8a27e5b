package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Huawei HMS's PushReceiver, the broadcast receiver the app subclasses. No HMS
 * broadcasts come here; a broadcast carrying EXTRA_TOKEN (String) is handed to onToken, one
 * carrying EXTRA_MESSAGE (byte[]) to onPushMsg (the Bundle form first; when it returns false, the
 * token form).
 */
public class PushReceiver extends BroadcastReceiver {
    public static final String EXTRA_TOKEN = "com.huawei.hms.token";
    public static final String EXTRA_MESSAGE = "com.huawei.hms.message";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String token = extras.getString(EXTRA_TOKEN);
        byte[] message = extras.getByteArray(EXTRA_MESSAGE);
        if (message != null) {
            if (!onPushMsg(context, message, extras)) {
                onPushMsg(context, message, token);
            }
        } else if (token != null) {
            onToken(context, token, extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onPushMsg(Context context, byte[] msg, String token) {
    }
}
