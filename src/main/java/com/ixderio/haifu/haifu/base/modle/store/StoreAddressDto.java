/*
 * Read-only store address model with getters only. Province and city are boxed Integers, so an
 * absent code stays null. Latitude and longitude are kept as text rather than numbers.
 */
package com.ixderio.haifu.haifu.base.modle.store;

import java.io.Serializable;

/**
 * 门店地址：详细地址、省市编码、经纬度和地标备注
 */
public class StoreAddressDto implements Serializable {

    private String address;
    private Integer province;
    private Integer city;
    private String latitude;
    private String longitude;
    private String addrNote;

    public String getAddress() {
        return address;
    }

    public Integer getProvince() {
        return province;
    }

    public Integer getCity() {
        return city;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddrNote() {
        return addrNote;
    }
}
