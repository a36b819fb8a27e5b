package com.amap.api.location;

import android.content.Context;

/**
 * Stand-in for AMap's AMapLocationClient. There is no AMap location service here, so a started
 * client never reports a location to its listener.
 */
public class AMapLocationClient {

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
    }

    public void startLocation() {
    }

    public void stopLocation() {
    }

    public void onDestroy() {
    }
}
