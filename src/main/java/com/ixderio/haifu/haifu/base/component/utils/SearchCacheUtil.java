/*
 * Saves and loads lists of objects as JSON strings in the SharedPreferences file "searchcache".
 * getInstance stores the given context in a static field and, on the first call only, builds the
 * single instance, whose constructor opens that file and keeps one editor in static fields.
 * setDataList commits a list as a JSON array under a tag; getDataList reads that tag back and
 * rebuilds each array element as the requested class.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class SearchCacheUtil {
    private static volatile SearchCacheUtil searchcacheUtils;
    private static Context searchcache;
    static SharedPreferences mySharedPreferences;
    static SharedPreferences.Editor editor;
    private SearchCacheUtil() {
        mySharedPreferences = searchcache.getSharedPreferences("searchcache", 0);
        editor = mySharedPreferences.edit();
    }
    public SharedPreferences.Editor getEditor()
    {
        return editor;
    }
    public SharedPreferences getMySharedPreferences()
    {
        return mySharedPreferences;
    }
    public static SearchCacheUtil getInstance(Context init)
    {
        // The context is replaced on every call, but only the first construction uses it, so a
        // later context does not change the open file.
        searchcache = init;
        if (searchcacheUtils == null) {
            synchronized (SearchCacheUtil.class)
            {
                if (searchcacheUtils == null)
                {
                    searchcacheUtils = new SearchCacheUtil();
                }
            }
        }
        return searchcacheUtils;
    }
    public <T> void setDataList(SharedPreferences.Editor editor,String tag, List<T> datalist) {
        // A null or empty list writes nothing, so any list already stored under the tag stays.
        if (null == datalist || datalist.size() <= 0) {
            return;
        }
        Gson gson = new Gson(); //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        editor.putString(tag, strJson);
        editor.commit();
    }
    public <T> List<T> getDataList(String tag, Context cxt, Class<T> cls) {
        List<T> datalist = new ArrayList<T>();
        String strJson = getInstance(cxt).getMySharedPreferences().getString(tag, null);
        // A tag that was never written gives an empty list, not null.
        if (null == strJson) {
            return datalist;
        }
        JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
        for (final JsonElement json : array) {
            T entity = new Gson().fromJson(json, cls);
            datalist.add(entity);
        }
        return datalist;
    }

}
