/*
 * Holds one member order record, with a nested list of refund entries. Money getters return text
 * formatted by StringUtils.doubleForText; createTime and paidTime go through
 * StringUtils.getTimeForString, while the other timestamps come back as raw longs. The status and
 * payEntry codes are boxed so that an absent value reads as -1. getStatusText, getPayEntryText,
 * getPayTerminalText and getPayEntryDrawable turn numeric codes into resource strings or drawables
 * through a Context, so setContext must run before any of them; otherwise context is null and the
 * call throws NullPointerException.
 */
package com.ixderio.haifu.haifu.base.modle.member.record;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;

import java.util.List;

public class ConsumerDetailBean {

    private long id;
    private String orderNumber;
    private int type;
    private long merchantId;
    private long merchantUserId;
    private long storeId;
    private long storeUserId;
    private long memberId;
    private double orderAmount;
    private double discountAmount;
    private double paidAmount;
    private double refundAmount;
    private long createTime;
    private long updateTime;
    private long paidTime;
    private long refundTime;
    private long mbrHasCouponId;
    private int payTerminal;
    /**
     * Typed as Object, so whatever the setter receives is kept unchanged, and callers must check
     * its runtime type before using it.
     */
    private Object orderPayNumber;
    private int payType;
    private long mbrRechargeRuleId;
    private String remark;
    private String mobile;
    /**
     * score and availableScore are longs, but their getters return them as Strings.
     */
    private long score;
    private double postTradingBalance;
    private String storeName;
    private String cashierName;
    private long availableScore;
    /**
     * May be null when never set, and is returned by reference, so edits through the getter change
     * this bean's list.
     */
    private List<RefundInfosBean> refundDetails;
    /**
     * Boxed so a missing value stays null; getStatus and getPayEntry turn null into -1, which
     * matches no branch in the text and drawable lookups.
     */
    private Integer status;
    private Integer payEntry;
    /**
     * These three hold the last computed text. Their getters overwrite them on every call, so a
     * value given to the setter lasts only until the matching getter runs.
     */
    private String statusText;
    private String payEntryText;
    private String payTerminalText;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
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

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    /**
     * Each money getter returns text from doubleForText, so a field that was never set yields the
     * formatted text of 0.0 rather than null.
     */
    public String getOrderAmount() {
        return StringUtils.doubleForText(orderAmount);
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getDiscountAmount() {
        return StringUtils.doubleForText(discountAmount);
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getPaidAmount() {
        return StringUtils.doubleForText(paidAmount);
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getRefundAmount() {
        return StringUtils.doubleForText(refundAmount);
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * Passes the raw millisecond value to getTimeForString; an unset createTime sends 0 to the
     * formatter.
     */
    public String getCreateTime() {
        return StringUtils.getTimeForString(createTime);
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Unlike createTime and paidTime, updateTime and refundTime are returned unformatted.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getPaidTime() {
        return StringUtils.getTimeForString(paidTime);
    }

    public void setPaidTime(long paidTime) {
        this.paidTime = paidTime;
    }

    public long getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(long refundTime) {
        this.refundTime = refundTime;
    }

    public long getMbrHasCouponId() {
        return mbrHasCouponId;
    }

    public void setMbrHasCouponId(long mbrHasCouponId) {
        this.mbrHasCouponId = mbrHasCouponId;
    }

    /**
     * Unboxes with a -1 fallback: a null status gives -1, and a stored 3 gives 3.
     */
    public int getStatus() {
        return status == null ? -1 : status ;
    }

    /**
     * Takes a primitive int, so after any call status can no longer be null; -1 comes only from a
     * status that was never set.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Same null-to-minus-one rule as getStatus; getPayEntryText and getPayEntryDrawable both read
     * through this method.
     */
    public int getPayEntry() {
        return payEntry == null ? -1 : payEntry ;
    }

    public void setPayEntry(int payEntry) {
        this.payEntry = payEntry;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayTerminal() {
        return payTerminal;
    }

    public void setPayTerminal(int payTerminal) {
        this.payTerminal = payTerminal;
    }

    public Object getOrderPayNumber() {
        return orderPayNumber;
    }

    public void setOrderPayNumber(Object orderPayNumber) {
        this.orderPayNumber = orderPayNumber;
    }

    public long getMbrRechargeRuleId() {
        return mbrRechargeRuleId;
    }

    public void setMbrRechargeRuleId(long mbrRechargeRuleId) {
        this.mbrRechargeRuleId = mbrRechargeRuleId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * String.valueOf of the long gives plain digits, so 120 becomes "120", and an unset score
     * becomes "0".
     */
    public String getScore() {
        return String.valueOf(score);
    }

    public void setScore(long score) {
        this.score = score;
    }

    public String getPostTradingBalance() {
        return StringUtils.doubleForText(postTradingBalance);
    }

    public void setPostTradingBalance(double postTradingBalance) {
        this.postTradingBalance = postTradingBalance;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }


    /**
     * Must be called before any text or drawable getter; the bean then keeps this Context
     * reference for as long as it lives.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Declared after its setter, which Java allows; field order has no effect.
     */
    private Context context;

    public Context getContext() {
        return context;
    }

    /**
     * Maps codes 0 through 9 to a resource string each, so status 3 yields R.string.yituikuan. Any
     * other code, including -1 for a missing status, leaves the empty string.
     */
    public String getStatusText() {
        int status = getStatus();
        statusText = "";
        if (status == 0) {
            statusText = context.getString(R.string.weizhifu);
        } else if (status == 1) {
            statusText = context.getString(R.string.zhifuchenggong);
        } else if (status == 2) {
            statusText = context.getString(R.string.zhifushibaiyicexiao);
        } else if (status == 3) {
            statusText = context.getString(R.string.yituikuan);
        } else if (status == 4) {
            statusText = context.getString(R.string.zhifushibai);
        } else if (status == 5) {
            statusText = context.getString(R.string.yituikuanbufen);
        } else if (status == 6) {
            statusText = context.getString(R.string.zhifushibaiyiguanbi);
        } else if (status == 7) {
            statusText = context.getString(R.string.dongjiezhong);
        } else if (status == 8) {
            statusText = context.getString(R.string.tuikuanzhong);
        } else if (status == 9) {
            statusText = context.getString(R.string.tuikuanshibai);
        }
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    /**
     * Maps codes 0 through 6 to payment-entry strings, so payEntry 6 yields
     * R.string.member_stored_value_card. Codes outside that range, including -1, return "".
     */
    public String getPayEntryText() {
        int payEntry = getPayEntry();
        payEntryText = "";
        if (payEntry == 0) {
            payEntryText = context.getString(R.string.wechat);
        } else if (payEntry == 1) {
            payEntryText = context.getString(R.string.alipay);
        } else if (payEntry == 2) {
            payEntryText = context.getString(R.string.bank_card);
        } else if (payEntry == 3) {
            payEntryText = context.getString(R.string.bestpay);
        } else if (payEntry == 4) {
            payEntryText = context.getString(R.string.installment);
        } else if (payEntry == 5) {
            payEntryText = context.getString(R.string.unionpay);
        } else if (payEntry == 6) {
            payEntryText = context.getString(R.string.member_stored_value_card);
        }
        return payEntryText;
    }

    public void setPayEntryText(String payEntryText) {
        this.payEntryText = payEntryText;
    }

    /**
     * Starts from R.drawable.no_logo, so codes outside 0 through 6, including -1, return that
     * image. The default is loaded even when a later branch replaces it.
     */
    public Drawable getPayEntryDrawable() {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.no_logo);
        int payEntry = getPayEntry();
        if (payEntry == 0) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.icon_wechat);
        } else if (payEntry == 1) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.icon_zhifubao);
        } else if (payEntry == 2) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.icon_bank_card_red);
        } else if (payEntry == 3) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.icon_wing_pay);
        } else if (payEntry == 4) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.icon_consumption_stage_little);
        } else if (payEntry == 5) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.icon_unionpay_little);
        } else if (payEntry == 6) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.icon_member_card_small);
        }
        return drawable;
    }


    /**
     * Reads the primitive payTerminal field directly, so an unset value is 0 and returns "". Codes
     * 2 and 3 both map to mobile_terminal, and 6 and 9 both map to wisdom_pos; any code above 11
     * also returns "".
     */
    public String getPayTerminalText() {
        payTerminalText = "";
        if (payTerminal == 1) {//收银台
            payTerminalText = context.getString(R.string.checkstand);
        } else if (payTerminal == 2) {//移动端
            payTerminalText = context.getString(R.string.mobile_terminal);
        } else if (payTerminal == 3) {//移动端
            payTerminalText = context.getString(R.string.mobile_terminal);
        } else if (payTerminal == 4) {
            payTerminalText = context.getString(R.string.cashier_API);
        } else if (payTerminal == 5) {
            payTerminalText = context.getString(R.string.qr_code);
        } else if (payTerminal == 6) {//智能POS
            payTerminalText = context.getString(R.string.wisdom_pos);
        } else if (payTerminal == 7) {//第三方小程序
            payTerminalText = context.getString(R.string.small_program);
        } else if (payTerminal == 8) {//点餐归台
            payTerminalText = context.getString(R.string.meal_checkstand);
        } else if (payTerminal == 9) {//智能POS
            payTerminalText = context.getString(R.string.wisdom_pos);
        } else if (payTerminal == 10) {//景区定制小程序
            payTerminalText = context.getString(R.string.scenic_small_program);
        } else if (payTerminal == 11) {//会员储值
            payTerminalText = context.getString(R.string.member_stored);
        }
        return payTerminalText;
    }

    public void setPayTerminalText(String payTerminalText) {
        this.payTerminalText = payTerminalText;
    }

    public List<RefundInfosBean> getRefundDetails() {
        return refundDetails;
    }

    public void setRefundDetails(List<RefundInfosBean> refundDetails) {
        this.refundDetails = refundDetails;
    }

    /**
     * Same String conversion as getScore, so an unset value reads as "0".
     */
    public String getAvailableScore() {
        return String.valueOf(availableScore);
    }

    public void setAvailableScore(long availableScore) {
        this.availableScore = availableScore;
    }

    /**
     * Holds one refund entry. Unlike the outer bean, status and terminal are plain ints with no
     * text mapping, and score is returned as a long rather than a String; refundAmount and
     * createTime are formatted the same way as in the outer bean.
     */
    public static class RefundInfosBean {

        private long id;
        private long mbrOrderId;
        private String mbrRefundNumber;
        private long merchantId;
        private long merchantUserId;
        private long storeId;
        private long storeUserId;
        private long memberId;
        private double refundAmount;
        private long createTime;
        private long updateTime;
        private long refundTime;
        private long score;
        private int terminal;
        private int status;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getMbrOrderId() {
            return mbrOrderId;
        }

        public void setMbrOrderId(long mbrOrderId) {
            this.mbrOrderId = mbrOrderId;
        }

        public String getMbrRefundNumber() {
            return mbrRefundNumber;
        }

        public void setMbrRefundNumber(String mbrRefundNumber) {
            this.mbrRefundNumber = mbrRefundNumber;
        }

        public long getMemberId() {
            return memberId;
        }

        public void setMemberId(long memberId) {
            this.memberId = memberId;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(long merchantId) {
            this.merchantId = merchantId;
        }

        public long getMerchantUserId() {
            return merchantUserId;
        }

        public void setMerchantUserId(long merchantUserId) {
            this.merchantUserId = merchantUserId;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Formatted with doubleForText, so the nested refund amount reads the same as the outer
         * bean's amounts.
         */
        public String getRefundAmount() {
            return StringUtils.doubleForText(refundAmount);
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        /**
         * Formatted like the outer createTime; updateTime and refundTime below stay as raw longs.
         */
        public String getCreateTime() {
            return StringUtils.getTimeForString(createTime);
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public long getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(long refundTime) {
            this.refundTime = refundTime;
        }

        public int getTerminal() {
            return terminal;
        }

        public void setTerminal(int terminal) {
            this.terminal = terminal;
        }

        public long getScore() {
            return score;
        }

        public void setScore(long score) {
            this.score = score;
        }
    }


}
