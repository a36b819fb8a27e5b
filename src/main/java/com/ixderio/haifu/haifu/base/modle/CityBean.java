/*
 * Immutable name and value pair, both set once in the constructor.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 城市选择项：名称和编码，选择器中显示名称
 */
public class CityBean {

    private String name;
    private String value;

    public CityBean(String name, String value) {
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
        // Lets views that rely on toString, such as ArrayAdapter, show the name instead of the
        // code.
        return name;
    }
}
