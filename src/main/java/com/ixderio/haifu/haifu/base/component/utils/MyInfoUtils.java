/*
 * Keeps a process-wide handle to the "myinfo" SharedPreferences file and stores lists in it as
 * JSON strings. getInstance creates the single instance lazily with double-checked locking. The
 * constructor opens the preferences and one Editor; both are static and shared by every caller,
 * including the logout helpers that clear the whole file. setDataList serializes a list with Gson
 * under a key. getDataList parses the stored JSON array back, element by element, into the
 * requested class.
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

/**
 * Myinfo用于缓存接口的返回数据List和String的工具类
 */
public class MyInfoUtils {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile MyInfoUtils myInfoUtils;//单例模式
    private static Context myinfo;
    static SharedPreferences mySharedPreferences;
    static SharedPreferences.Editor editor;
    public SharedPreferences.Editor getEditor() {
        return editor;
    }
    public SharedPreferences getMySharedPreferences() {
        return mySharedPreferences;
    }
    /**
     * 双重锁模式单例模式
     *
     * @param context
     * @return
     */
    public static MyInfoUtils getInstance(Context context) {
        // The context is replaced on every call, but the preferences stay opened from the context
        // that was set when the instance was first built.
        myinfo = context;
        if (myInfoUtils == null) {
            synchronized (MyInfoUtils.class) {
                if (myInfoUtils == null) {
                    myInfoUtils = new MyInfoUtils();
                }
            }
        }
        return myInfoUtils;
    }

    /**
     * 构造函数，在创建对象的时候就创建mysharedpreferences和editor对应的对象
     */
    private MyInfoUtils() {
        mySharedPreferences= myinfo.getSharedPreferences("myinfo",Context.MODE_PRIVATE);
        editor = mySharedPreferences.edit();
    }

    /**
     * 存储出入的对象versions保存到SharedPreference中并转换为String
     * @param key
     * @param datalist
     * @param <T>
     */
    public  <T>void setDataList(SharedPreferences.Editor editor,String key, List<T> datalist){
        // A null or empty list returns without writing, so the key keeps its previous value and is
        // not cleared.
        if(null ==datalist || datalist.size()<=0)
            return;
        Gson gson = new Gson();
        //转换为json数据，再保存
        String  strJson = gson.toJson(datalist);
        editor.putString(key, strJson);
        editor.commit();
        
    }

    /**
     * 通过传入缓存的key来获取当前List中映射的数据
     * @param key
     * @param context
     * @param cls
     * @param <T>
     * @return
     */
    public <T> List<T> getDataList(String key, Context context, Class<T> cls) {
        List<T> datalist=new ArrayList<T>();
        String strJson = getInstance(context).getMySharedPreferences().getString(key, null);
        // A missing key gives a new empty list, never null.
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        // Each element is converted with the given class, so the list holds real T objects despite
        // type erasure. A stored value that is not a JSON array makes getAsJsonArray throw.
        JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
        for(JsonElement elem : array){
            datalist.add(gson.fromJson(elem, cls));
        }
        return datalist;
    }
}
