package com.huawei.hms.api;

/**
 * Stand-in for Huawei HMS's ConnectionResult: why a HuaweiApiClient could not connect.
 */
public class ConnectionResult {
    /** HMS Core is not on this device (the only outcome here). */
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
