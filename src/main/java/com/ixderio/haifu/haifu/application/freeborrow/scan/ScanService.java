/*
 * Sends scan-driven scenic order actions the same way ScenicOrderService does: each method builds
 * a string parameter map, appends its path to the base URL, and passes both to DataLoader with the
 * login token read once at construction.
 */
package com.ixderio.haifu.haifu.application.freeborrow.scan;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class ScanService {

    private String url_base = InternetUtils.getBaseUrl();
    private final String token;

    public ScanService(Context context) {
        SharedPreferences preferences = MyInfoUtils.getInstance(context).getMySharedPreferences();
        // Null when no token is saved.
        token = preferences.getString("token", null);
    }


    public <T> Response scanDetail(String orderNum, Class<T> tClass) {
        Map<String,String> param = new HashMap<>();
        // Sends the raw scanned text as orderNum, while the other calls here take a numeric
        // orderId.
        param.put("orderNum",orderNum);
        String url = url_base + "/scenic_order/scan/detail";
        return DataLoader.getInstance().getDataBean2(url,tClass,param,token);
    }

    public <T> Response rent(int orderId, Class<T> tClass) {
        Map<String,String> param = new HashMap<>();
        param.put("orderId",orderId + "");
        String url = url_base + "/scenic_order/goods_rent/confirm";
        return DataLoader.getInstance().getDataBean2(url,tClass,param,token);
    }

    public <T> Response sh(int orderId, double damageAmount, Class<T> tClass) {
        Map<String,String> param = new HashMap<>();
        param.put("orderId",orderId + "");
        // String concatenation formats the double, so 8 is sent as "8.0" and 2.5 as "2.5".
        param.put("damageAmount",damageAmount + "");
        String url = url_base + "/scenic_order/goods_return/confirm";
        return DataLoader.getInstance().getDataBean2(url,tClass,param,token);
    }

    public <T> Response cancelOrder(int orderId, Class<T> tClass) {
        Map<String,String> param = new HashMap<>();
        param.put("orderId",orderId + "");
        // Same cancel path as ScenicOrderService.cancelOrder.
        String url = url_base + "/scenic_order/cancel";
        return DataLoader.getInstance().getDataBean2(url,tClass,param,token);
    }
}
