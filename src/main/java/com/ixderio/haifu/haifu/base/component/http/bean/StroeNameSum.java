/*
 * One picker row: a city header in key1, or otherwise a store in value1.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 选择门店列表的一行：key1不为空时是城市标题，否则value1是一个门店
 */
public class StroeNameSum {
    public String key1;
    public StoreNameDetailBean value1;
}
