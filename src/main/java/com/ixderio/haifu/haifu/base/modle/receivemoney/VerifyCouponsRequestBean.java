/*
 * Write-only request model: the fields are set once in the constructor and have no getters, so
 * only reflective serialization can read them.
 */
package com.ixderio.haifu.haifu.base.modle.receivemoney;

/**
 * 收款时核验卡券的请求（/mbr/pay/uniform-orders）：type 核验类型（"COUPON"），code 券码，amount 订单金额
 */
public class VerifyCouponsRequestBean {
	private String type;
	private String code;
	/**
	 * Boxed Double, so a null amount can be passed and serialized.
	 */
	private Double amount;

	public VerifyCouponsRequestBean(String type, String code, Double amount) {
		this.type = type;
		this.code = code;
		this.amount = amount;
	}
}
