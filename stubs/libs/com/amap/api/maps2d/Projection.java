package com.amap.api.maps2d;

import android.graphics.Point;

import com.amap.api.maps2d.model.LatLng;

/**
 * Stand-in for AMap's Projection: turns a point of the map view into a coordinate, with the Web
 * Mercator projection (256 px tiles) around the camera centre.
 */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng centre = map.getCameraPosition().target;
        double worldSize = 256 * Math.pow(2, map.getCameraPosition().zoom);
        double centreX = (centre.longitude + 180) / 360 * worldSize;
        double sinLat = Math.sin(Math.toRadians(centre.latitude));
        double centreY = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;
        double x = centreX + point.x - map.viewWidth() / 2.0;
        double y = centreY + point.y - map.viewHeight() / 2.0;
        double longitude = x / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }
}
