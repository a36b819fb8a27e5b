package com.amap.api.maps2d;

/**
 * Stand-in for AMap's UiSettings: which controls the map shows. The stand-in map draws no
 * controls, so the settings are only accepted.
 */
public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
