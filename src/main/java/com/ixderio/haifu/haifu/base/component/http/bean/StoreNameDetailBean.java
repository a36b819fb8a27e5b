/*
 * One store in the store picker: name, city, mobile phone and numeric store id.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 选择门店列表中的一个门店
 */
public class StoreNameDetailBean {
    public String storeName;
    public String city;
    public String mobilePhone;
    public int storeId;
}
