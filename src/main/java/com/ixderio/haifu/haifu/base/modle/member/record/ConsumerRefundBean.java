/*
 * Holds the refund outcome as two strings; a null resultCode also counts as failure, since only
 * "SUCCESS" means success.
 */
package com.ixderio.haifu.haifu.base.modle.member.record;

/**
 * 会员订单退款结果：resultCode 为 "SUCCESS" 时退款成功，否则 errCodeDes 为失败原因。
 */
public class ConsumerRefundBean {
    private String resultCode;
    private String errCodeDes;

    public String getResultCode() {
        return resultCode;
    }

    public String getErrCodeDes() {
        return errCodeDes;
    }
}
