package com.amap.api.services.core;

/**
 * Stand-in for AMap's PoiItem: one place found by a POI search.
 */
public class PoiItem {
    private final LatLonPoint latLonPoint;

    public PoiItem(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
