package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's PushManager, with no network: initialize starts the app's
 * push service, the client id is made once per install (random, kept in preferences) and handed
 * to the registered intent service, and a feedback receipt is only checked, not sent.
 */
public class PushManager {
    private static final String PREFS = "getui_stand_in";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final PushManager INSTANCE = new PushManager();

    private boolean initialized;
    private Class<? extends GTIntentService> intentServiceClass;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the app's PushService subclass, which the SDK keeps running to receive pushes. */
    public void initialize(Context context, Class<?> userServiceClass) {
        initialized = true;
        startService(context, new Intent(context, userServiceClass));
        sendClientId(context);
    }

    /** Remembers the app's GTIntentService subclass, which receives the push callbacks. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentServiceClass) {
        intentServiceClass = userIntentServiceClass;
        sendClientId(context);
    }

    /** Once initialised and registered, the intent service hears the client id (onReceiveClientId). */
    private void sendClientId(Context context) {
        if (initialized && intentServiceClass != null) {
            startService(context, new Intent(context, intentServiceClass)
                    .putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientid(context)));
        }
    }

    private static void startService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            // the app is in the background (Android 8+) or the service is not exported
        }
    }

    /** This install's client id: 32 hex digits, made on first use and kept. */
    public String getClientid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        // An id is made locally on the first call here; in the Getui SDK the id comes from its
        // server, and this call can return null until the client has registered.
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        return clientId;
    }

    /**
     * Third-party receipt for a pass-through message; action ids 90000-90999 are the app's.
     * Returns whether the receipt was accepted (there is no server to send it to).
     */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return taskid != null && messageid != null && actionid >= 90000 && actionid <= 90999;
    }
}
