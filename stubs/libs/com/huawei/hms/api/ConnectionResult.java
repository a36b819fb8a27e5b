package com.huawei.hms.api;

/**
 * Stand-in for Huawei HMS's ConnectionResult: why a HuaweiApiClient could not connect (here
 * always: HMS Core is not on this device). The app reads nothing from it.
 */
public class ConnectionResult {
}
