/*
 * Holds the details of one order as plain getter and setter pairs with no logic. It stores the
 * order number, two status codes, four money amounts, a set of time values, the store and merchant
 * user tied to the rent and return steps, buyer fields, and a list of goods lines held in the
 * nested OrderGoodsListBean. Nothing is validated or derived, so each getter returns exactly what
 * was last set. The meaning of the status codes and times rests with the code that fills in and
 * reads the bean.
 */
package com.ixderio.haifu.haifu.base.modle.freeborrow;

import java.util.List;

/**
 * The sample that opens the class body lists example keys and values, and the fields follow those
 * key names. rentStoreName, rentMerchantUserName, returnStoreName, returnMerchantUserName,
 * fundType and the ali user fields are added beyond the sample.
 */
public class ScenicDetailBean {
    /**
     * id : 2147483648--create_time=8@1536041940510[0]
     * orderNum : 202484277509718016
     * orderStatus : 6
     * orderSecStatus : 6
     * totalGuaranteeAmount : 0
     * totalRentAmount : 0
     * damageAmount : 0
     * paidAmount : 0.07
     * createTime : 1552547207030
     * createStoreId : null
     * createStoreName : null
     * strategyId : null
     * rentTime : 1552547356465
     * rentStoreId : 2008676
     * returnTime : 1552547797928
     * returnStoreId : 2008676
     * preReturnTime : 1552634555000
     * maxLimitTime : 1552720955000
     * closeMerchantUserName : null
     * closeType : 1
     * paidTime : 1552547294967
     * closeTime : 1679736958975228
     */

    private long closeTime;
    /**
     * Like the other int, long and double fields, this reads 0 until set, so a missing value and a
     * real zero look the same to callers.
     */
    private int id;
    private String orderNum;
    /**
     * Two separate status codes are kept; the class gives neither a meaning, and nothing keeps
     * them in step.
     */
    private int orderStatus;
    private int orderSecStatus;
    /**
     * Money amounts are double, so sums can pick up binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004; round before showing or comparing.
     */
    private double totalGuaranteeAmount;
    private double totalRentAmount;
    private double damageAmount;
    private double paidAmount;
    /**
     * The time fields from here on are raw long values; this class applies no unit or format to
     * them.
     */
    private long createTime;
    /**
     * Store ids are int while orderNum is a String, so a store id must fit in 32 bits.
     */
    private int createStoreId;
    private String createStoreName;
    /**
     * Rent and return each carry their own time, store id, store name and merchant user name, so
     * the two steps may name different stores.
     */
    private long rentTime;
    private int rentStoreId;
    private String rentStoreName;
    private String rentMerchantUserName;
    private long returnTime;
    private int returnStoreId;
    private String returnStoreName;
    private String returnMerchantUserName;
    /**
     * preReturnTime and maxLimitTime sit apart from returnTime, and nothing here compares them, so
     * any overdue check is left to callers.
     */
    private long preReturnTime;
    private long maxLimitTime;
    private String closeMerchantUserName;
    /**
     * closeType is a bare int code and fundType a free String; neither is checked against a set of
     * allowed values.
     */
    private int closeType;
    private String fundType;
    private long paidTime;
    private String aliUserId;
    private String aliUserName;
    private String aliUserPhone;
    /**
     * Stays null until set, so check for null before iterating; an empty list and a missing one
     * are different states.
     */
    private List<OrderGoodsListBean> orderGoodsList;

    public long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderSecStatus() {
        return orderSecStatus;
    }

    public void setOrderSecStatus(int orderSecStatus) {
        this.orderSecStatus = orderSecStatus;
    }

    public double getTotalGuaranteeAmount() {
        return totalGuaranteeAmount;
    }

    public void setTotalGuaranteeAmount(double totalGuaranteeAmount) {
        this.totalGuaranteeAmount = totalGuaranteeAmount;
    }

    public double getTotalRentAmount() {
        return totalRentAmount;
    }

    public void setTotalRentAmount(double totalRentAmount) {
        this.totalRentAmount = totalRentAmount;
    }

    public double getDamageAmount() {
        return damageAmount;
    }

    public void setDamageAmount(double damageAmount) {
        this.damageAmount = damageAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCreateStoreId() {
        return createStoreId;
    }

    public void setCreateStoreId(int createStoreId) {
        this.createStoreId = createStoreId;
    }

    public String getCreateStoreName() {
        return createStoreName;
    }

    public void setCreateStoreName(String createStoreName) {
        this.createStoreName = createStoreName;
    }

    public long getRentTime() {
        return rentTime;
    }

    public void setRentTime(long rentTime) {
        this.rentTime = rentTime;
    }

    public int getRentStoreId() {
        return rentStoreId;
    }

    public void setRentStoreId(int rentStoreId) {
        this.rentStoreId = rentStoreId;
    }

    public String getRentStoreName() {
        return rentStoreName;
    }

    public void setRentStoreName(String rentStoreName) {
        this.rentStoreName = rentStoreName;
    }

    public String getRentMerchantUserName() {
        return rentMerchantUserName;
    }

    public void setRentMerchantUserName(String rentMerchantUserName) {
        this.rentMerchantUserName = rentMerchantUserName;
    }

    public long getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(long returnTime) {
        this.returnTime = returnTime;
    }

    public int getReturnStoreId() {
        return returnStoreId;
    }

    public void setReturnStoreId(int returnStoreId) {
        this.returnStoreId = returnStoreId;
    }

    public String getReturnStoreName() {
        return returnStoreName;
    }

    public void setReturnStoreName(String returnStoreName) {
        this.returnStoreName = returnStoreName;
    }

    public String getReturnMerchantUserName() {
        return returnMerchantUserName;
    }

    public void setReturnMerchantUserName(String returnMerchantUserName) {
        this.returnMerchantUserName = returnMerchantUserName;
    }

    public long getPreReturnTime() {
        return preReturnTime;
    }

    public void setPreReturnTime(long preReturnTime) {
        this.preReturnTime = preReturnTime;
    }

    public long getMaxLimitTime() {
        return maxLimitTime;
    }

    public void setMaxLimitTime(long maxLimitTime) {
        this.maxLimitTime = maxLimitTime;
    }

    public String getCloseMerchantUserName() {
        return closeMerchantUserName;
    }

    public void setCloseMerchantUserName(String closeMerchantUserName) {
        this.closeMerchantUserName = closeMerchantUserName;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public long getPaidTime() {
        return paidTime;
    }

    public void setPaidTime(long paidTime) {
        this.paidTime = paidTime;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public String getAliUserName() {
        return aliUserName;
    }

    public void setAliUserName(String aliUserName) {
        this.aliUserName = aliUserName;
    }

    public String getAliUserPhone() {
        return aliUserPhone;
    }

    public void setAliUserPhone(String aliUserPhone) {
        this.aliUserPhone = aliUserPhone;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean.
     */
    public List<OrderGoodsListBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here too.
     */
    public void setOrderGoodsList(List<OrderGoodsListBean> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

    /**
     * One goods line of the order. It is static, so it can be built without an outer instance, and
     * like the outer class it only stores values.
     */
    public static class OrderGoodsListBean {
        /**
         * goodsId : 2000448
         * goodsName : 4G蓝牙语音遥控3D VR眼镜 220度 沉浸式虚拟现实 VR头盔
         * guaranteeAmount : 0.0
         * rentStatus : 6
         * rentAmount : 0.0
         * rentUnit : 0.0
         * goodsNum : 1
         */

        private String goodsId;
        private String goodsName;
        /**
         * goodsPic is not in the sample above and stays null unless set.
         */
        private String goodsPic;
        private double guaranteeAmount;
        private int rentStatus;
        private double rentAmount;
        /**
         * rentUnit is a double like the amounts; no total is derived from it, rentAmount or
         * goodsNum here.
         */
        private double rentUnit;
        private int goodsNum;

        /**
         * The id is a String, so compare ids with equals rather than ==, because two equal ids can
         * be different objects.
         */
        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public double getGuaranteeAmount() {
            return guaranteeAmount;
        }

        public void setGuaranteeAmount(double guaranteeAmount) {
            this.guaranteeAmount = guaranteeAmount;
        }

        public int getRentStatus() {
            return rentStatus;
        }

        public void setRentStatus(int rentStatus) {
            this.rentStatus = rentStatus;
        }

        public double getRentAmount() {
            return rentAmount;
        }

        public void setRentAmount(double rentAmount) {
            this.rentAmount = rentAmount;
        }

        public double getRentUnit() {
            return rentUnit;
        }

        public void setRentUnit(double rentUnit) {
            this.rentUnit = rentUnit;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }
    }
}
