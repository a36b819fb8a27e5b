/*
 * Maps integer order status codes to Chinese display labels: a top-level status and a two-digit
 * sub-status whose tens digit matches its top-level status. For example, 32 is a sub-state of
 * status 3.
 */
package com.ixderio.haifu.haifu.application.freeborrow.order;

public class OderDictionary {

    /**
     * Only 2 to 6 are matched. Every other value, including 0, 1 and negatives, falls out of the
     * switch to the fallback label, so unknown codes never throw.
     */
    public static String getOrderStatus(int status) {
        switch (status) {
            case 2:
                return "待归还";
            case 3:
                return "待支付";
            case 4:
                return "已完成";
            case 5:
                return "已关闭";
            case 6:
                return "已逾期";
        }
        return "待领取";
    }
    /**
     * Codes not listed, such as 11 or 44, also return the fallback label instead of failing.
     */
    public static String getOrderChildStatus(int status) {
        switch (status) {
            case 21:
                return "物品待归还";
            case 22:
                return "延期待归还";
            case 31:
                return "租物已归还,待支付";
            case 32:
                return "已购代还,待支付";
            case 41:
                return "如期完成";
            case 42:
                return "延期归还，已成功";
            case 43:
                return "以购代还，已成功";
            case 51:
                return "用户已取消";
            case 52:
                return "商家已取消";
            case 53:
                return "订单超时已取消";
            case 61:
                return "逾期未还";
            case 62:
                return "租物已还，逾期未付款";
            case 63:
                return "租物未还，补款成功";
            case 64:
                return "租物已还，逾期款已付";
        }
        return "物品待领取";
    }

}
