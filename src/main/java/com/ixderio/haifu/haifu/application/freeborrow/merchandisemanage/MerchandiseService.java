/*
 * Builds the request URL and form fields for each store-goods endpoint and hands them, with the
 * saved login token, to DataLoader.getDataBean2, returning its Response. Each method returns the
 * Response directly, and MerchandiseRentFragment calls them from worker threads. Single-item
 * actions send goodsId; list endpoints send a 1-based page number with a fixed page size of 20.
 */
package com.ixderio.haifu.haifu.application.freeborrow.merchandisemanage;

import android.content.Context;

import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import java.util.HashMap;

public class MerchandiseService {

    /**
     * The base URL is read once, when the service is built.
     */
    private String url_base = InternetUtils.getBaseUrl();
    private final String token;

    public MerchandiseService(Context context) {
        // The token is read once from shared preferences under the key token and is null if none
        // is stored; a service built earlier keeps whatever value it read then.
        this.token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", null);
    }

    public <T> Response putAway(int goodsId, Class<T> classOfT) {
        HashMap<String, String> map = new HashMap<>();
        // The id is sent as its decimal string, e.g. 42 becomes "42".
        map.put("goodsId", goodsId + "");
        String url = url_base + "/scenic_store/goods/putaway";
        return DataLoader.getInstance().getDataBean2(url, classOfT, map, token);
    }

    public <T> Response soldout(int goodsId, Class<T> classOfT) {
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId + "");
        String url = url_base + "/scenic_store/goods/soldout";
        return DataLoader.getInstance().getDataBean2(url, classOfT, map, token);
    }

    public <T> Response delete(int goodsId, Class<T> classOfT) {
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId + "");
        String url = url_base + "/scenic_store/goods/delete";
        return DataLoader.getInstance().getDataBean2(url, classOfT, map, token);
    }

    public <T> Response obtain(int goodsId, Class<T> classOfT) {
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId + "");
        String url = url_base + "/scenic_store/goods/obtain";
        return DataLoader.getInstance().getDataBean2(url, classOfT, map, token);
    }

    /**
     * page.pageNO and page.everyPageCount are the paging field names; the fragment counts pages
     * from 1.
     */
    public <T> Response goodList(int pageNo, Class<T> classOfT) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page.pageNO", pageNo + "");
        map.put("page.everyPageCount", "20");
        String url = url_base + "/scenic_store/goods/list";
        return DataLoader.getInstance().getDataBean2(url, classOfT, map, token);
    }

    public <T> Response obtainableList(int pageNo, Class<T> classOfT) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page.pageNO", pageNo + "");
        map.put("page.everyPageCount", "20");
        String url = url_base + "/scenic_store/goods/obtainable/list";
        return DataLoader.getInstance().getDataBean2(url, classOfT, map, token);
    }

}
