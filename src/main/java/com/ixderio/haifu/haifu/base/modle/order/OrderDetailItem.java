/*
 * Holds one order's detail record as plain fields with getters and setters, with a few getters
 * that shape values for display. Every String getter except getRefunder passes the stored text
 * through setText, so a null or empty value comes back as "" and callers can show it without null
 * checks. getChannelText builds a Chinese label from the numeric channel on each call, and
 * getGiftType turns an unset gift type into -1. Amounts are doubles and times are Strings, kept
 * exactly as set with no rounding or parsing.
 */
package com.ixderio.haifu.haifu.base.modle.order;

import android.text.TextUtils;

import com.ixderio.haifu.haifu.base.modle.OrderBack;

import java.util.ArrayList;

public class OrderDetailItem {

    /**
     * Numeric and boolean fields are primitives, so an unset value reads as 0, 0.0 or false rather
     * than null; among the numeric fields only giftType can be null.
     */
    private long id;
    private String note;
    private String orderNumber;
    private String storeName;
    private String realname;
    private double orderAmount;
    private double realPayAmount;
    private double paidInAmount;
    private int status;
    private int type;
    private String payTime;
    private String createTime;
    private int payChannel;
    private int channel;
    private double sumRefundAmount;
    private double discountAmount;
    private long qrcodeId;
    private String qrcodeName;
    private String qrcodeUrl;
    private long storeId;
    private long storeUserId;
    private String refundTime;
    private String thawTime;
    private String freezeTime;
    private String authorizationNumber;
    private double freezeAmount;
    private double thawAmount;
    private int stateType;
    private double otherOffers;
    private double merchantDiscount;
    private String channelText;
    private String payChannelName;
    private String orderException;
    private String mobile;
    private long score;
    //剩余分次数
    private long availableScore;
    private boolean isMember;
    private boolean isRecharge;
    private long memberId;
    private long storedRulesId;
    /**
     * Boxed so it can stay null until setGiftType is called; getGiftType reports that unset state
     * as -1.
     */
    private Integer giftType;
    private double giftAmount;
    private long giftScore;
    private double availableAmount;
    /**
     * Refund entries of type OrderBack; null until setOrderRefundInfoDto is called.
     */
    private ArrayList<OrderBack> orderRefundInfoDto;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public String getNote() {
        return setText(note);
    }

    public void setNote(String note) {
        this.note = note;
    }


    public String getOrderNumber() {
        return setText(orderNumber);
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }


    public String getStoreName() {
        return setText(storeName);
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }


    public String getRealname() {
        return setText(realname);
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }


    /**
     * Kept as double with no rounding here, so arithmetic on it inherits binary floating-point
     * error (0.1 + 0.2 yields 0.30000000000000004).
     */
    public double getOrderAmount() {
        return orderAmount;
    }


    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getPayTime() {
        return setText(payTime);
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }


    public String getCreateTime() {
        return setText(createTime);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    /**
     * Raw channel code; getChannelText turns it into a label.
     */
    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }


    public double getSumRefundAmount() {
        return sumRefundAmount;
    }

    public void setSumRefundAmount(double sumRefundAmount) {
        this.sumRefundAmount = sumRefundAmount;
    }


    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }


    public long getQrcodeId() {
        return qrcodeId;
    }

    public void setQrcodeId(long qrcodeId) {
        this.qrcodeId = qrcodeId;
    }


    public String getQrcodeName() {
        return setText(qrcodeName);
    }

    public void setQrcodeName(String qrcodeName) {
        this.qrcodeName = qrcodeName;
    }


    public String getQrcodeUrl() {
        return setText(qrcodeUrl);
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }


    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }


    public long getStoreUserId() {
        return storeUserId;
    }

    public void setStoreUserId(long storeUserId) {
        this.storeUserId = storeUserId;
    }

    public double getRealPayAmount() {
        return realPayAmount;
    }

    public void setRealPayAmount(double realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    public double getPaidInAmount() {
        return paidInAmount;
    }

    public void setPaidInAmount(double paidInAmount) {
        this.paidInAmount = paidInAmount;
    }

    public String getRefundTime() {
        return setText(refundTime);
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }


    /**
     * Raw pay channel code; unlike channel it gets no derived label, and getPayChannelName returns
     * a separately stored name.
     */
    public int getPayChannel() {
        return payChannel;
    }


    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }


    public String getThawTime() {
        return setText(thawTime);
    }

    public void setThawTime(String thawTime) {
        this.thawTime = thawTime;
    }


    public String getFreezeTime() {
        return setText(freezeTime);
    }

    public void setFreezeTime(String freezeTime) {
        this.freezeTime = freezeTime;
    }


    public String getAuthorizationNumber() {
        return setText(authorizationNumber);
    }

    public void setAuthorizationNumber(String authorizationNumber) {
        this.authorizationNumber = authorizationNumber;
    }


    public double getFreezeAmount() {
        return freezeAmount;
    }

    public void setFreezeAmount(double freezeAmount) {
        this.freezeAmount = freezeAmount;
    }


    public double getThawAmount() {
        return thawAmount;
    }

    public void setThawAmount(double thawAmount) {
        this.thawAmount = thawAmount;
    }

    public int getStateType() {
        return stateType;
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
    }

    public double getOtherOffers() {
        return otherOffers;
    }

    public void setOtherOffers(double otherOffers) {
        this.otherOffers = otherOffers;
    }

    public double getMerchantDiscount() {
        return merchantDiscount;
    }

    public void setMerchantDiscount(double merchantDiscount) {
        this.merchantDiscount = merchantDiscount;
    }

    public String getPayChannelName() {
        return setText(payChannelName);
    }

    public void setPayChannelName(String payChannelName) {
        this.payChannelName = payChannelName;
    }

    public String getOrderException() {
        return setText(orderException);
    }

    public void setOrderException(String orderException) {
        this.orderException = orderException;
    }

    public String getMobile() {
        return setText(mobile);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public long getAvailableScore() {
        return availableScore;
    }

    public void setAvailableScore(long availableScore) {
        this.availableScore = availableScore;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public boolean isRecharge() {
        return isRecharge;
    }

    public void setRecharge(boolean recharge) {
        isRecharge = recharge;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getStoredRulesId() {
        return storedRulesId;
    }

    public void setStoredRulesId(long storedRulesId) {
        this.storedRulesId = storedRulesId;
    }

    public Integer getGiftType() {
        // Returns the stored value when set and -1 while it is still null, so unboxing the result
        // to int never meets a null.
        return giftType == null ? -1 : giftType;
    }

    /**
     * Takes a primitive int, so once a value is set this setter cannot put giftType back to null;
     * passing -1 makes a set value look the same as the unset case.
     */
    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public double getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(double giftAmount) {
        this.giftAmount = giftAmount;
    }

    public long getGiftScore() {
        return giftScore;
    }

    public void setGiftScore(long giftScore) {
        this.giftScore = giftScore;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this item's
     * refunds too.
     */
    public ArrayList<OrderBack> getOrderRefundInfoDto() {
        return orderRefundInfoDto;
    }

    public void setOrderRefundInfoDto(ArrayList<OrderBack> orderRefundInfoDto) {
        this.orderRefundInfoDto = orderRefundInfoDto;
    }

    public void setChannelText(String channelText) {
            this.channelText = channelText;
    }

    public String getChannelText() {
        // Reads channel through getChannel on every call, so the label always follows the current
        // channel. Codes 2 and 3 share one label, as do 6 and 9; for example channel 9 gives
        // "智慧pos" and channel 17 gives "青蛙".
        int channel=getChannel();
        String channelText;
        if (channel==1){
            channelText="收银台";
        }else if (channel==2|| channel==3){
            channelText="移动端";
        }else if (channel==4){
            channelText="收银API";
        }else if (channel==5){
            channelText="二维码";
        }else if (channel==6|| channel==9){
            channelText="智慧pos";
        }else if (channel==7){
            channelText="小程序";
        }else if (channel==8){
            channelText="点餐收银台";
        }else if (channel==10){
            channelText="景区小程序";
        }else if(channel==11) {
        channelText = "会员储值";
    }else if(channel==17){
        channelText="青蛙";
    }else if(channel==18){
        channelText="蜻蜓";
        }else {
            // Any code without a branch, such as 0, 12 to 16 or a negative number, ends here and
            // yields an empty label.
            channelText="";
        }

        return setText(channelText);
    }

    /**
     * Assigns nothing despite its name: TextUtils.isEmpty is true for null or a zero-length
     * string, so both map to "", while anything else, including a string of only spaces, is
     * returned unchanged. It is public, so other code can call it too.
     */
    public String setText(String text) {
            if (TextUtils.isEmpty(text)) {
               return "";
            } else {
                return text;
            }
    }

    public String getRefunder() {
        // Returns the field as stored, so unlike the other String getters here it can return null.
        return refunder;
    }

    public void setRefunder(String refunder) {
        this.refunder = refunder;
    }

    private String refunder;
}
