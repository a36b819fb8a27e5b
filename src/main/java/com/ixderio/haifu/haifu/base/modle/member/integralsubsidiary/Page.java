package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

/**
 * 积分明细的分页信息；客户端不读取其中的字段。
 */
public class Page {
}
