/*
 * Holds one filter choice as a label and a value; the no-argument constructor leaves both null
 * until parsing or the setters fill them.
 */
package com.ixderio.haifu.haifu.base.modle.order;

/**
 * 订单状态、入账方式等筛选项：名称和取值
 */
public class OrderModeItem {
    private String name;
    private Integer value;

    public OrderModeItem() {
    }

    public OrderModeItem(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Takes an int but stores an Integer, so once set, the value can no longer be null.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
