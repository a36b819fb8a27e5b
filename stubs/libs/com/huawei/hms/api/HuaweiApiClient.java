package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Huawei HMS's HuaweiApiClient. There is no HMS Core here, so connect() reports
 * a failure to the failure listeners (on the main thread, as HMS answers) and the client
 * never connects, so the connection callbacks are never called.
 */
public class HuaweiApiClient {

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /** Collects the API and listeners, then builds the client. */
    public static class Builder {
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
        }

        /**
         * The API is named by a String and ignored here; in HMS it is an Api object that the
         * client goes on to connect.
         */
        public Builder addApi(String api) {
            return this;
        }

        /**
         * The callback is dropped here; HMS keeps it and calls onConnected once the client
         * connects.
         */
        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public HuaweiApiClient build() {
            return new HuaweiApiClient(failedListeners);
        }
    }

    private final List<OnConnectionFailedListener> failedListeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HuaweiApiClient(List<OnConnectionFailedListener> failedListeners) {
        this.failedListeners = failedListeners;
    }

    public void connect(Activity activity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ConnectionResult result = new ConnectionResult();
                for (OnConnectionFailedListener listener : failedListeners) {
                    listener.onConnectionFailed(result);
                }
            }
        });
    }

    /** Drops a connection attempt that has not answered yet. */
    public void disconnect() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
