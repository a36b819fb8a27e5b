package com.huawei.hms.support.api.client;

/**
 * Stand-in for Huawei HMS's PendingResult: a result that is handed to a callback once it is there.
 */
public interface PendingResult<R> {
    void setResultCallback(ResultCallback<R> callback);
}
