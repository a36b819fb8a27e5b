/*
 * Carries an auth code, an int pay-terminal code and an order number as one mutable request
 * object; the constructor fills all three and each getter returns its field as stored.
 */
package com.ixderio.haifu.haifu.base.modle.receivemoney;

public class MemberPayAfterVerifyCouponRequest {
	private String authCode;
	private int payTerminal;
	private String orderNumber;

	/**
	 * No argument is checked, so null strings pass through as given.
	 */
	public MemberPayAfterVerifyCouponRequest(String authCode, int payTerminal,String orderNumber) {
		this.authCode = authCode;
		this.payTerminal = payTerminal;
		this.orderNumber = orderNumber;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public int getPayTerminal() {
		return payTerminal;
	}

	public void setPayTerminal(int payTerminal) {
		this.payTerminal = payTerminal;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
}
