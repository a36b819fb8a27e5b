/*
 * Holds one stored-value record and formats its fields for display. Fields are boxed, so an absent
 * value stays null, and each getter decides what null becomes. Order amount, pay time and gift
 * score give an empty string, gift and available amounts give "0.00", and the Show variants give a
 * zero with its unit. Type and channel codes are mapped to labels or icons on each call; those
 * getters unbox the Integer, so it must be set, and getDrawable also needs setContext called
 * first.
 */
package com.ixderio.haifu.haifu.base.modle.store;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;

import java.text.SimpleDateFormat;

public class StoredReceiveBean {
	private Integer type;
	private String channelText;
	private String statusText;
	private String merchantName;
	private String storeName;
	private String realname;
	private String memberMobile;
	private Long payTime;
	private Double orderAmount;
	private String orderAmountShow;
	private String orderNumber;
	private Double giftAmount;
	private String giftAmountShow;
	private String giftScoreShow;
	private Double availableAmount;
	private String availableAmountShow;
	private Integer giftType;
	/**
	 * Not transient, and the class is not Serializable; null until setContext runs, and read only
	 * by getDrawable.
	 */
	private Context context;
	private String payMethod;
	private String qrcodeUrl;
	private Double realPayAmount;
	private String note;
	private Integer channel;
	private Long giftScore;
	private Long availableScore;

	/**
	 * Null gives an empty string here, while the gift and available amounts fall back to "0.00"
	 * and the matching Show getter gives ¥0.00.
	 */
	public String getOrderAmount() {
		if (orderAmount == null){
			return "";
		}
		return StringUtils.doubleForText(orderAmount);
	}

	public void setOrderAmount(Double orderAmount) {
		this.orderAmount = orderAmount;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * A fresh SimpleDateFormat is made on each call. The Long is formatted as epoch milliseconds
	 * in the device's default time zone, so the same value can print differently on devices set to
	 * different zones.
	 */
	public String getPayTime() {
		if (payTime == null){
			return "";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(payTime);
		return time;
	}

	public void setPayTime(Long payTime) {
		this.payTime = payTime;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getGiftAmount() {
		if (giftAmount == null){
			return "0.00";
		}
		return StringUtils.doubleForText(giftAmount);

	}

	public void setGiftAmount(Double giftAmount) {
		this.giftAmount = giftAmount;
	}

	/**
	 * Null becomes an empty string, otherwise the decimal text of the long.
	 */
	public String getGiftScore() {
		if (giftScore == null){
			return "";
		}
		return String.valueOf(giftScore);
	}

	public void setGiftScore(Long giftScore) {
		this.giftScore = giftScore;
	}

	public String getAvailableAmount() {
		if (availableAmount == null){
			return "0.00";
		}
		return StringUtils.doubleForText(availableAmount);
	}

	public void setAvailableAmount(Double availableAmount) {
		this.availableAmount = availableAmount;
	}

	public Integer getGiftType() {
		return giftType;
	}

	public void setGiftType(Integer giftType) {
		this.giftType = giftType;
	}

	/**
	 * Uses the same mapping as the pay-type labels: 0 to 6 get a label and other codes get an
	 * empty string. The comparisons unbox type, so a null type throws NullPointerException rather
	 * than returning empty.
	 */
	public String getPayMethod() {
		Integer type = getType();
		return type == 0 ? "微信" :
				type == 1 ? "支付宝" :
						type == 2 ? "银行卡" :
								type == 3 ? "翼支付" :
										type == 4 ? "分期" :
												type == 5 ? "银联二维码" :
														type == 6 ? "会员储值卡" : "";
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public String getQrcodeUrl() {
		return qrcodeUrl;
	}

	public void setQrcodeUrl(String qrcodeUrl) {
		this.qrcodeUrl = qrcodeUrl;
	}

	/**
	 * Defaults to the icon_wechat resource for codes outside 0 to 6. It needs setContext called
	 * first and a non-null type, since type is unboxed in each comparison.
	 */
	public Drawable getDrawable() {
		Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_wechat);
		if (type == 0) {
			drawable = ContextCompat.getDrawable(context, R.mipmap.icon_wechat);
		} else if (type == 1) {
			drawable = ContextCompat.getDrawable(context, R.mipmap.icon_zhifubao);
		} else if (type == 2) {
			drawable = ContextCompat.getDrawable(context, R.mipmap.icon_bank_card_red);
		} else if (type == 3) {
			drawable = ContextCompat.getDrawable(context, R.mipmap.icon_wing_pay);
		} else if (type == 4) {
			drawable = ContextCompat.getDrawable(context, R.mipmap.icon_consumption_stage_little);
		} else if (type == 5) {
			drawable = ContextCompat.getDrawable(context, R.mipmap.icon_unionpay_little);
		} else if (type == 6) {
			drawable = ContextCompat.getDrawable(context, R.mipmap.icon_member_card_small);
		}
		return drawable;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	/**
	 * Unlike the other amounts, this is returned as the raw Double, unformatted and possibly null.
	 */
	public Double getRealPayAmount() {
		return realPayAmount;
	}

	public void setRealPayAmount(Double realPayAmount) {
		this.realPayAmount = realPayAmount;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Integer getChannel() {
		return channel;
	}

	public void setChannel(Integer channel) {
		this.channel = channel;
	}

	/**
	 * Channels 2 and 3 share a label, and 6 and 9 both build the lakala resource string plus
	 * "pos". Codes 0, 10 and unlisted codes give an empty string, and a null channel throws on
	 * unboxing.
	 */
	public String getChannelText() {
		Integer channel = getChannel();
		return channel == 1 ? "收银台" :
				channel == 2 ? "移动端" :
						channel == 3? "移动端" : // 3和2是一样的
								channel == 4 ? "收银API" :
										channel == 5 ? "二维码" :
												channel == 6 ? MyApplication.getContext().getString(R.string.lakala)+"pos" :
														channel == 9 ? MyApplication.getContext().getString(R.string.lakala)+"pos" :
																channel == 7 ? "小程序" :
																		channel == 8 ? "点餐收银台" :
																				channel == 11 ? "会员储值" : "";
	}

	public void setChannelText(String channelText) {
		this.channelText = channelText;
	}

	public String getMemberMobile() {
		return memberMobile;
	}

	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}

	public Long getAvailableScore() {
		return availableScore;
	}

	public void setAvailableScore(Long availableScore) {
		this.availableScore = availableScore;
	}

	/**
	 * Prefixes the formatted amount with ¥, and null gives ¥0.00; String.valueOf only passes the
	 * already-built String through.
	 */
	public String getOrderAmountShow() {
		return String.valueOf(orderAmount == null ? "¥0.00" : "¥" + StringUtils.doubleForText(orderAmount));
	}

	public void setOrderAmountShow(String orderAmountShow) {
		this.orderAmountShow = orderAmountShow;
	}

	public String getGiftAmountShow() {
		return String.valueOf(giftAmount == null ? "¥0.00" : "¥" + StringUtils.doubleForText(giftAmount));
	}

	public void setGiftAmountShow(String giftAmountShow) {
		this.giftAmountShow = giftAmountShow;
	}

	/**
	 * Appends the 积分 unit to the score, e.g. 120 gives "120积分" and null gives "0积分".
	 */
	public String getGiftScoreShow() {
		return String.valueOf(giftScore == null ? "0积分" : giftScore + "积分");
	}

	public void setGiftScoreShow(String giftScoreShow) {
		this.giftScoreShow = giftScoreShow;
	}

	/**
	 * Gives ¥ followed by doubleForText's text, or ¥0.00 when the amount is null.
	 */
	public String getAvailableAmountShow() {
		return String.valueOf(availableAmount == null ? "¥0.00" : "¥" + StringUtils.doubleForText(availableAmount));
	}

	public void setAvailableAmountShow(String availableAmountShow) {
		this.availableAmountShow = availableAmountShow;
	}
}
