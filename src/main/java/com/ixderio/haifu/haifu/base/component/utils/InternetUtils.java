/*
 * Holds the server, update and push endpoint strings, plus two small lookups: a connectivity check
 * and a role-to-path mapping for the order list. Every URL constant first reads a JVM system
 * property and uses the built-in default only when that property is unset, so the values are fixed
 * once the class is initialized. RetrofitUtil takes its base URL from getBaseUrl. The logout
 * helpers call isNetworkConnected before they send a request.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetUtils {

    /**
     * 服务器默认地址
     */
    private static final String BASE_URL = System.getProperty("haifu.baseUrl", "http://client.example");//外网默认地址，可由系统属性改写
    /**
     * android官方推出的连接网络的管理类ConnectivityManager
     *
     * @param ctx 该方法需要一个context参数，一般都将你当前的Activity作为参数传过去
     * @return
     */
    public static boolean isNetworkConnected(Context ctx) {

        // The cast relies on CONNECTIVITY_SERVICE giving back a ConnectivityManager.
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();

        // getActiveNetworkInfo yields null when there is no default network, so the null check
        // returns false before isAvailable can be called on a missing object.
        return ni != null && ni.isAvailable(); // 注意，这个判断一定要的哦，要不然会出错
    }
    /**
     * 第三方OSS存放最新包版本号数据
     */
    public static final String VERSION_URL = System.getProperty("haifu.versionUrl", "http://install.example/install/android/version.json");
    /**
     * 第三方OSS存放最新包地址
     */
    public static final String NEW_PACKAGE_URL = System.getProperty("haifu.newPackageUrl", "http://install.example/install/android/app-release.apk");

    /**                                                                     [ 接口 ]                                                                                                   **/

    /**
     * web服务器地址 返回的地址时没有结尾符"/"
     */
    public static String getBaseUrl () {
        return BASE_URL;//外网默认地址
    }

    private static final String ROLE_ORDER     = "1"; //下单人角色 (应该是客户端角色)
    private static final String ROLE_MANAGER   = "2"; //代理/管理员
    private static final String ROLE_CASHIER   = "3"; //收银员
    /**
     * 获取订单列表
     */
    public static String getOrderList(int role) {
        /**
         * role:角色 1 - 客户，2 - 代理、管理员，3 - 收银员
         */
        if (role == 3) {
            //收银员权限
            return "/order-cashier/app/search";
        } else if (role == 2) {
            //管理员权限
            return "/manager-order/app/search";
        } else {
            // Any role other than 2 or 3 lands here, including 1 and out-of-range values. For
            // example, getOrderList(1), getOrderList(0) and getOrderList(7) all return this
            // customer path.
            return "/order/app/search";
        }
    }
    
    
    /**
     * 推送服务器URL
     */
    public static final String PUSH_URL = System.getProperty("haifu.pushUrl", "http://203.0.113.85:8080");
    /**
     * 推送服务WebSocket的URL
     */
    public static final String PUSH_WS_URL = System.getProperty("haifu.pushWsUrl", "ws://203.0.113.85:10080/ws");
}
