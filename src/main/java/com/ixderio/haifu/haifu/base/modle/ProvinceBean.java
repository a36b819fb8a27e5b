/*
 * Immutable name and value pair set once in the constructor, shaped like CityBean.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 省份选择项：名称和编码，选择器中显示名称
 */
public class ProvinceBean {

    private String name;
    private String value;

    public ProvinceBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Returning the name lets list views built on toString show it.
        return name;
    }
}
