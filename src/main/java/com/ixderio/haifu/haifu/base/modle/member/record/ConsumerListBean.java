/*
 * Holds one page of consumption records: a total count plus a list of ItemsBean rows, each
 * describing a single order with its ids, amounts, timestamps and numeric type, status and payment
 * codes. Rows are filled through setters. Before getStatusText or getDrawable is read on a row,
 * setContext must give it an Android Context, because both use it to turn the numeric status and
 * payment-entry codes into a localized label and a list icon. Absent or unhandled codes fall back
 * to an empty label and the no_logo drawable.
 */
package com.ixderio.haifu.haifu.base.modle.member.record;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ixderio.haifu.haifu.R;

import java.util.List;

public class ConsumerListBean {

    /**
     * Stored as given and never computed from items, so it and items.size() are set independently.
     */
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One order row: the plain fields are returned unchanged by their getters, while status and
     * payEntry are null-safe and also drive the label and icon lookups further down.
     */
    public static class ItemsBean {

        private long id;
        private String orderNumber;
        private int type;//订单类型
        private long merchantUserId;
        private long merchantId;
        private long storeId;
        private long storeUserId;
        private long memberId;
        private double orderAmount;
        private double discountAmount;
        private double paidAmount;
        private double refundAmount;
        private int payTerminal;//支付终端
        /**
         * Boxed so a missing value stays null instead of defaulting to 0, which would otherwise
         * select the icon_wechat_list branch in getDrawable; getPayEntry turns null into -1.
         */
        private Integer payEntry;//支付渠道
        /**
         * Boxed for the same reason as payEntry: 0 is a real code that maps to weizhifu, so a
         * missing status must not read as 0.
         */
        private Integer status;
        private long createTime;
        private long updateTime;
        private long paidTime;
        private long refundTime;
        private long mbrHasCouponId;
        private int payType;//支付类型
        private String remark;
        private String orderPayNumber;
        private long mbrRechargeRuleId;//充值档位编号；


        /**
         * Overwritten on every getStatusText call, so it only holds the label from the most recent
         * lookup.
         */
        private String statusText;
        /**
         * Not set by any constructor; getStatusText and getDrawable dereference it, so setContext
         * must run first or those calls throw a NullPointerException.
         */
        private Context context;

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

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getPaidAmount() {
            return paidAmount;
        }

        public void setPaidAmount(double paidAmount) {
            this.paidAmount = paidAmount;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        public long getCreateTime() {
            return createTime;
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

        public long getPaidTime() {
            return paidTime;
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
         * Returns -1 when no status was set, a value outside 0 to 9, so getStatusText then yields
         * an empty string.
         */
        public int getStatus() {
            return status == null ? -1 : status;
        }

        /**
         * Autoboxes the int, so once a status is set it cannot be cleared back to null through
         * this setter.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns -1 when no payment entry was set, which matches none of the codes 0 to 6 in
         * getDrawable and leaves the no_logo icon.
         */
        public int getPayEntry() {
            return payEntry == null ? -1 : payEntry;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getPayTerminal() {
            return payTerminal;
        }

        public void setPayTerminal(int payTerminal) {
            this.payTerminal = payTerminal;
        }

        public String getOrderPayNumber() {
            return orderPayNumber;
        }

        public void setOrderPayNumber(String orderPayNumber) {
            this.orderPayNumber = orderPayNumber;
        }

        public long getMbrRechargeRuleId() {
            return mbrRechargeRuleId;
        }

        public void setMbrRechargeRuleId(long mbrRechargeRuleId) {
            this.mbrRechargeRuleId = mbrRechargeRuleId;
        }

        /**
         * Maps status codes 0 to 9, one to one and in order, onto string resources; for example
         * status 3 gives the text of R.string.yituikuan, while -1 or 10 gives "".
         */
        public String getStatusText() {
            int status = getStatus();
            // Reset before matching so that an unmatched code returns an empty string rather than
            // the label from an earlier call or a value passed to setStatusText.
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

        /**
         * Any value stored here is replaced the next time getStatusText runs.
         */
        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        /**
         * Loads no_logo first as the default and then replaces it for payment-entry codes 0 to 6;
         * for example payEntry 5 returns icon_unionpay_list and a missing payEntry (-1) keeps
         * no_logo.
         */
        public Drawable getDrawable() {
            // The default is fetched on every call, even when a matching code replaces it
            // afterwards.
            Drawable drawable = ContextCompat.getDrawable(context,R.drawable.no_logo);
            int payEntry = getPayEntry();
            if (payEntry == 0) {
                drawable = ContextCompat.getDrawable(context,R.mipmap.icon_wechat_list);
            } else if (payEntry == 1) {
                drawable = ContextCompat.getDrawable(context,R.mipmap.icon_zhifubao_list);
            } else if (payEntry == 2) {
                drawable = ContextCompat.getDrawable(context,R.mipmap.icon_bank_card_red_list);
            } else if (payEntry == 3) {
                drawable = ContextCompat.getDrawable(context,R.mipmap.icon_wing_pay_list);
            } else if (payEntry == 4) {
                drawable = ContextCompat.getDrawable(context,R.mipmap.icon_consumption_stage);
            } else if (payEntry == 5) {
                drawable = ContextCompat.getDrawable(context,R.mipmap.icon_unionpay_list);
            } else if (payEntry == 6) {
                drawable = ContextCompat.getDrawable(context,R.mipmap.icon_member_card);
            }
            return drawable;
        }
    }
}
