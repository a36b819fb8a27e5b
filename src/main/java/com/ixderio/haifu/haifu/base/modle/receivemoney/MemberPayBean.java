/*
 * Holds one payment record and turns its raw numbers into display values. Money fields are kept as
 * doubles and handed out as text through StringUtils.doubleForText, and the pay time is kept as a
 * long and turned into text by StringUtils.getTimeForString. The code fields payType, payStatus
 * and payTerminal are mapped to labels on each call. getDrawable needs a Context, which setContext
 * must supply first; because that field is transient, Java serialization does not carry it, and a
 * deserialized copy needs setContext called again.
 */
package com.ixderio.haifu.haifu.base.modle.receivemoney;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;

import java.io.Serializable;

public class MemberPayBean implements Serializable {
	private String orderNumber;
	private double totalFee;
	private double realPayFee;
	private long payTime;
	private int payType;
	private double discountFee;
	private String mobile;
	private long score;
	private String resultCode;
	private long availableScore;
	private double availableBalance;
	private int payStatus;
	private String cashierName;
	private String storeName;
	/**
	 * Marked transient so serializing the bean skips it; it is null until setContext runs, and
	 * null again on a deserialized copy.
	 */
	private transient Context context;
	private String payTypeText;
	private int payTerminal;
	private String payTerminalText;
	private String payStatusText;
	private String errCode;
	private String errCodeDes;


	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrCodeDes() {
		return errCodeDes;
	}

	public void setErrCodeDes(String errCodeDes) {
		this.errCodeDes = errCodeDes;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	/**
	 * Returns text rather than the stored long, converted by StringUtils.getTimeForString on every
	 * call.
	 */
	public String getPayTime() {
		return StringUtils.getTimeForString(payTime);
	}

	public void setPayTime(long payTime) {
		this.payTime = payTime;
	}

	/**
	 * The fee getters return formatted text while their setters take a double, so each
	 * getter/setter pair does not share a type.
	 */
	public String getTotalFee() {
		return StringUtils.doubleForText(totalFee);
	}

	public void setTotalFee(double totalFee) {
		this.totalFee = totalFee;
	}

	public String getRealPayFee() {
		return StringUtils.doubleForText(realPayFee);
	}

	public void setRealPayFee(double realPayFee) {
		this.realPayFee = realPayFee;
	}

	public String getDiscountFee() {
		return StringUtils.doubleForText(discountFee);
	}

	public void setDiscountFee(double discountFee) {
		this.discountFee = discountFee;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Score is a long returned as its decimal text, e.g. 250 gives "250".
	 */
	public String getScore() {
		return String.valueOf(score);
	}

	public void setScore(long score) {
		this.score = score;
	}

	public String getAvailableBalance() {
		return StringUtils.doubleForText(availableBalance);
	}

	public void setAvailableBalance(double availableBalance) {
		this.availableBalance = availableBalance;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public String getAvailableScore() {
		return String.valueOf(availableScore);
	}

	public void setAvailableScore(long availableScore) {
		this.availableScore = availableScore;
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

	public int getPayTerminal() {
		return payTerminal;
	}

	public void setPayTerminal(int payTerminal) {
		this.payTerminal = payTerminal;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Starts from the icon_wechat resource, so any payType outside 0 to 6, such as 7 or -1, still
	 * gets that icon; codes 0 to 6 each pick their own mipmap.
	 */
	public Drawable getDrawable() {
		Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_wechat);
		if (payType == 0) {
			drawable = ContextCompat.getDrawable(context, R.mipmap.icon_wechat);
		} else if (payType == 1) {
			drawable = ContextCompat.getDrawable(context, R.mipmap.icon_zhifubao);
		} else if (payType == 2) {
			drawable = ContextCompat.getDrawable(context, R.mipmap.icon_bank_card_red);
		} else if (payType == 3) {
			drawable = ContextCompat.getDrawable(context, R.mipmap.icon_wing_pay);
		} else if (payType == 4) {
			drawable = ContextCompat.getDrawable(context, R.mipmap.icon_consumption_stage_little);
		} else if (payType == 5) {
			drawable = ContextCompat.getDrawable(context, R.mipmap.icon_unionpay_little);
		} else if (payType == 6) {
			drawable = ContextCompat.getDrawable(context, R.mipmap.icon_member_card_small);
		}
		return drawable;
	}

	/**
	 * Maps payType 0 to 6 to a fixed label and any other value to an empty string; the label is
	 * derived from payType on each call, whatever setPayTypeText stored.
	 */
	public String getPayTypeText() {
		Integer type = getPayType();
		return type == 0 ? "微信" :
				type == 1 ? "支付宝" :
				type == 2 ? "银行卡" :
				type == 3 ? "翼支付" :
				type == 4 ? "分期" :
				type == 5 ? "银联二维码" :
				type == 6 ? "会员储值卡" : "";
	}

	public void setPayTypeText(String payTypeText) {
		this.payTypeText = payTypeText;
	}


	/**
	 * Status 2 has no branch, so it yields an empty string just like an unknown code; e.g. 5 gives
	 * the partial-refund label.
	 */
	public String getPayStatusText() {
		int status = getPayStatus();
		return status == 0 ? "未支付" :
				status == 1 ? "支付成功" :
				status == 3 ? "已退款" :
				status == 4 ? "支付失败" :
				status == 5 ? "已退款(部分退款)" :
				status == 6 ? "支付失败（已关闭）" :"";
	}

	public void setPayStatusText(String payStatusText) {
		this.payStatusText = payStatusText;
	}

	/**
	 * Codes 2 and 3 share one label. Codes 6 and 9 both build the lakala string resource plus
	 * "pos" through MyApplication's context, so those two need the application context to be
	 * available. Codes 0, 10 and any unlisted code give an empty string.
	 */
	public String getPayTerminalText() {
		Integer type = getPayTerminal();
			return  type == 1 ? "收银台" :
				type == 2 ? "移动端" :
				type == 3 ? "移动端" : // 3和2是一样的
				type == 4 ? "收银API" :
				type == 5 ? "二维码" :
				type == 6 ? MyApplication.getContext().getString(R.string.lakala) + "pos" :
				type == 9 ? MyApplication.getContext().getString(R.string.lakala) + "pos" :
				type == 7 ? "小程序" :
				type == 8 ? "点餐收银台" :
				type == 11 ? "会员储值" :"";
	}

	public void setPayTerminalText(String payTerminalText) {
		this.payTerminalText = payTerminalText;
	}
}
