/*
 * Pairs nullable Integer codes for city and province with their display names, using plain
 * accessors and no logic.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * @描述 门店所在的城市（城市编码、省份编码及名称）
 */
public class City {

    /**
     * Boxed Integer, so a missing code stays null instead of reading as 0.
     */
    private Integer city;
    private Integer province;
    private String cityName;
    private String provinceName;

    public Integer getCity() {
        return city;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
