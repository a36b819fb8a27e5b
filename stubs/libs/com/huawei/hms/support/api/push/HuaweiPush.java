package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;

/**
 * Stand-in for Huawei HMS's HuaweiPush entry point: the push API name for the client builder and
 * the token request. With no HMS Core here the request is answered with an empty TokenResult and
 * no token is ever delivered to the PushReceiver.
 */
public class HuaweiPush {
    public static final String PUSH_API = "HuaweiPush.API";

    public static final class HuaweiPushApi {
        private HuaweiPushApi() {
        }

        public static PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            return new PendingResult<TokenResult>() {
                @Override
                public void setResultCallback(ResultCallback<TokenResult> callback) {
                    // The callback runs at once on the caller's thread, before setResultCallback
                    // returns; HMS answers the token request later, asynchronously.
                    callback.onResult(new TokenResult());
                }
            };
        }
    }
}
