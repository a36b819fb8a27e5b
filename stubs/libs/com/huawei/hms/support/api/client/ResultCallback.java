package com.huawei.hms.support.api.client;

/**
 * Stand-in for Huawei HMS's ResultCallback: receives a PendingResult's result.
 */
public interface ResultCallback<R> {
    void onResult(R result);
}
