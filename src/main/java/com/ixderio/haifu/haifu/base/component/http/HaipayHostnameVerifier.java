package com.ixderio.haifu.haifu.base.component.http;

import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.HttpUrl;

/**
 * 域名校验：服务器地址（InternetUtils.getBaseUrl()）的域名直接通过，其他域名按系统默认规则校验
 */
public class HaipayHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        HttpUrl baseUrl = HttpUrl.parse(InternetUtils.getBaseUrl());
        if (baseUrl != null && baseUrl.host().equalsIgnoreCase(hostname)) {
            return true;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
