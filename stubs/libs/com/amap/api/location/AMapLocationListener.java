package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocationListener: hears the location client's reports.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
