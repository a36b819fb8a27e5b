/*
 * Wraps the scenic order endpoints. Each method appends its path to the base URL, puts its
 * arguments into a string map, and passes the URL, result class, parameters and saved login token
 * to DataLoader, returning its Response unchanged. The token is read once in the constructor, so a
 * later change in the stored token needs a new instance.
 */
package com.ixderio.haifu.haifu.application.freeborrow.order;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class ScenicOrderService {

    private String url_base = InternetUtils.getBaseUrl();
    /**
     * Null when the user's preferences have no "token" entry; every request then passes that null
     * on.
     */
    private final String token;

    public ScenicOrderService(Context context) {
        SharedPreferences preferences = MyInfoUtils.getInstance(context).getMySharedPreferences();
        token = preferences.getString("token", null);
    }


    /**
     * 获取景区列表
     */
    public <T> Response storeList(Class<T> tClass){
        String url = url_base + "/scenic_store/list";
        // No parameter map is built here; an empty string goes in the parameters slot.
        return DataLoader.getInstance().getDataBean2(url,tClass,"",token);
    }

    /**
     * 景区订单列表
     */
    public <T> Response scenicOrderList(String startTime, String endTime, String search, String status, String storeId, int currentPage, Class<T> tClass){
        Map<String,String> param = new HashMap<>();
        param.put("startTime",startTime);
        param.put("endTime",endTime);
        param.put("search",search);
        param.put("status",status);
        param.put("storeId",storeId);
        // The page number is sent as text, e.g. currentPage 3 becomes "3", and the page size is
        // fixed at 20 rows.
        param.put("page.pageNO",currentPage + "");
        param.put("page.everyPageCount","20");
        String url = url_base + "/scenic_order/list";
        return DataLoader.getInstance().getDataBean2(url,tClass,param,token);
    }

    public <T> Response scenicOrderDetail(int orderId, Class<T> tClass) {
        Map<String,String> param = new HashMap<>();
        param.put("orderId",orderId + "");
        String url = url_base + "/scenic_order/detail";
        return DataLoader.getInstance().getDataBean2(url,tClass,param,token);
    }

    /**
     * Uses the same cancel path as ScanService.cancelOrder.
     */
    public <T> Response cancelOrder(int orderId, Class<T> tClass) {
        Map<String,String> param = new HashMap<>();
        param.put("orderId",orderId + "");
        String url = url_base + "/scenic_order/cancel";
        return DataLoader.getInstance().getDataBean2(url,tClass,param,token);
    }

    public <T> Response receiptAmount(int orderId, Class<T> tClass) {
        Map<String,String> param = new HashMap<>();
        param.put("orderId",orderId + "");
        String url = url_base + "/scenic_order/receipt/detail";
        return DataLoader.getInstance().getDataBean2(url,tClass,param,token);
    }

    public <T> Response goodReceipt(int orderId, double damageAmount, Class<T> tClass) {
        Map<String,String> param = new HashMap<>();
        param.put("orderId",orderId + "");
        // String concatenation formats the double, so 12.5 is sent as "12.5" and a whole amount 10
        // is sent as "10.0".
        param.put("damageAmount",damageAmount + "");
        String url = url_base + "/scenic_order/goods_receipt/confirm";
        return DataLoader.getInstance().getDataBean2(url,tClass,param,token);
    }
}
