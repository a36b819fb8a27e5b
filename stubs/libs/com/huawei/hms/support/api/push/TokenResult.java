package com.huawei.hms.support.api.push;

/**
 * Stand-in for Huawei HMS's TokenResult: the answer to a token request. The token itself reaches
 * the app through PushReceiver.onToken.
 */
public class TokenResult {
}
