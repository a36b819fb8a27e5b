/*
 * Wraps a HuaweiApiClient built with the push API for one Activity. startPush connects it,
 * onConnected then requests a push token, and closePush disconnects. The token result callback
 * does nothing with the result, and the suspension and failure callbacks are empty.
 */
package com.ixderio.haifu.haifu.application.push.huawei;

import android.app.Activity;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;

public class HwPush implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener{

    private Activity mActivity;

    private HuaweiApiClient mHwClient;

    public HwPush(Activity activity) {
        mActivity = activity;
        mHwClient = new HuaweiApiClient.Builder(mActivity)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    public void startPush() {
        // Connecting is asynchronous; the request for a token is made only later, when onConnected
        // is called back.
        mHwClient.connect(mActivity);
    }

    @Override
    public void onConnected() {
        PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(mHwClient);
        tokenResult.setResultCallback(new ResultCallback<TokenResult>() {
            @Override
            public void onResult(TokenResult tokenResult) {

            }
        });
    }

    public void closePush() {
        if (mHwClient != null) {
            try {
                // Disconnect errors are swallowed, so closePush never throws to its caller.
                mHwClient.disconnect();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
