/*
 * Bundles an auth code, an int pay-terminal code and a double amount into one mutable request; the
 * constructor fills all three and the getters return them unchanged.
 */
package com.ixderio.haifu.haifu.base.modle.receivemoney;

public class MemberPayRequest {
	private String authCode;
	private int payTerminal;
	/**
	 * The amount is a binary double, so a value such as 0.1 is held only approximately.
	 */
	private double amount;

	public MemberPayRequest(String authCode, int payTerminal, double amount) {
		this.authCode = authCode;
		this.payTerminal = payTerminal;
		this.amount = amount;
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

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}
