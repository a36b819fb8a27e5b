/*
 * Holds one order's fields. All of them except createTime are fixed by the constructor and have no
 * setters.
 */
package com.ixderio.haifu.haifu.base.modle;

import java.math.BigDecimal;

/**
 * 订单列表中的一条订单
 */
public class Order {
    private Long id;
    private String orderNumber;
    /**
     * BigDecimal keeps the amount exact, and StringUtils.doubleForText has an overload that takes
     * it directly.
     */
    private BigDecimal orderAmount;
    /**
     * status and type are boxed Byte codes, so they may be null; their meanings are not defined
     * here.
     */
    private Byte status;
    private String payTime;
    private Byte type;
    private String orderException;
    private String createTime;

    public Order(Long id, String orderNumber, BigDecimal orderAmount, Byte status, String payTime, Byte type, String orderException) {
        this.id = id;
        this.orderNumber = orderNumber;
        this.orderAmount = orderAmount;
        this.status = status;
        this.payTime = payTime;
        this.type = type;
        this.orderException = orderException;
    }

    public Long getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public Byte getStatus() {
        return status;
    }

    public Byte getType() {
        return type;
    }

    public String getOrderException() {
        return orderException;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * This is the only setter: createTime is not a constructor argument and stays null until this
     * is called.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
