/*
 * Holds one message's data as boxed fields with getters and setters: merchant name, message type,
 * order number, pay time as a String, pay type, sound switch, trade type and order amount.
 */
package com.ixderio.haifu.haifu.base.modle.getui;

public class DataResponse {
    private String merchentName;
    /**
     * Integer and Double fields stay null until set, so unboxing one into an int or double throws
     * a NullPointerException; check for null first.
     */
    private Integer msgType;
    private String orderNumber;
    /**
     * payTime is kept as a String, so no parsing or time conversion happens here.
     */
    private String payTime;
    private Integer payType;
    private Integer soundSwitch;
    private Integer tradeType;
    private Double orderAmount;

    public String getMerchentName() {
        return merchentName;
    }

    public void setMerchentName(String merchentName) {
        this.merchentName = merchentName;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Integer getSoundSwitch() {
        return soundSwitch;
    }

    public void setSoundSwitch(Integer soundSwitch) {
        this.soundSwitch = soundSwitch;
    }

    public Integer getTradeType() {
        return tradeType;
    }

    public void setTradeType(Integer tradeType) {
        this.tradeType = tradeType;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }
}
