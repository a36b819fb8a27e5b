/*
 * Hands every check to the platform's default HTTPS hostname verifier, so it accepts exactly what
 * that default accepts, for any host.
 */
package com.ixderio.haifu.haifu.base.component.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 域名校验：服务器地址与其他域名均按系统默认规则校验
 */
public class HaipayHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
