package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

/**
 * 礼品取货码核销的返回数据；客户端只看核销是否成功，不读取其中的字段。
 */
public class GiftCancelBean {
}
