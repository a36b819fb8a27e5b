/*
 * Wraps the store configuration endpoints. Each call joins the base URL with a path and passes it,
 * with the saved login token, to DataLoader's getDataBean2, returning that Response typed by the
 * given class. The token is read once in the constructor, so a login that happens later is not
 * seen by an existing instance.
 */
package com.ixderio.haifu.haifu.application.freeborrow.storesetting;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import java.util.HashMap;

public class StoreSettingService {

    private final String token;

    private String url_base;

    public StoreSettingService(Context context) {
        url_base = InternetUtils.getBaseUrl();
        MyInfoUtils myInfoUtils = MyInfoUtils.getInstance(context);
        SharedPreferences sharedPreferences = myInfoUtils.getMySharedPreferences();
        // Null when no token has been stored; it is passed on unchanged with every request.
        token = sharedPreferences.getString("token", null);
    }

    /*
       配置门店营业状态与营业时间
     */
    public <T> Response configStore(int status,
                                    String openingTime,
                                    String closingTime,
                                    Class<T> tClass) {
        String url = url_base +  "/scenic_store/store_config";
        HashMap<String, String> maps = new HashMap<>();
        // The status is sent as its decimal string, for example 1 becomes "1". The two times are
        // stored as given, nulls included.
        maps.put("status", status + "");
        maps.put("openingTime", openingTime);
        maps.put("closingTime", closingTime);
        return DataLoader.getInstance().getDataBean2(url, tClass, maps, token);
    }

    public <T> Response getStoreConfig(String storeId, Class<T> tClass) {
        String url = url_base +  "/scenic_store/store_config/info";
        // Uses the getDataBean2 overload that takes the store id string instead of a parameter
        // map.
        return DataLoader.getInstance().getDataBean2(url, tClass, storeId, token);
    }

    public <T> Response getStoreQrcode(String storeId, Class<T> tClass) {
        String url = url_base +  "/scenic_store/store/qrcode";
        return DataLoader.getInstance().getDataBean2(url, tClass, storeId, token);
    }
}
