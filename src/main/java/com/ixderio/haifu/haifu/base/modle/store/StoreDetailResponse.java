/*
 * Carries the detail fields of one store on top of whatever BaseResponse holds, and is
 * Serializable so the whole object can be passed as one value. Every field is a plain value with a
 * matching getter and setter. Nothing is computed or checked, so unset strings and the address
 * object stay null and the two ints stay 0.
 */
package com.ixderio.haifu.haifu.base.modle.store;

import com.ixderio.haifu.haifu.base.modle.BaseResponse;

import java.io.Serializable;

/**
 * Serializing an instance writes the fields inherited from BaseResponse only if that class is
 * itself Serializable; otherwise they are rebuilt through its no-arg constructor on reading.
 */
public class StoreDetailResponse extends BaseResponse implements Serializable{
	private String storeName;
	private String mobilePhone;
	private String storeNo;
	private String goodsDescription;
	private String storeLogo;
	private String qrcodeName;
	private String qrcodeUrl;
	private String templateStyle;
	private String logoUrl;
	private int employees;
	/**
	 * Held by reference and written along with this object on serialization, so StoreAddressDto
	 * has to be serializable for that to succeed.
	 */
	private StoreAddressDto storeAddressDto;
	/**
	 * Kept as a String; no parsing into a time value happens here.
	 */
	private String createTime;
	/**
	 * Stored as an int code; this class attaches no meaning to its values.
	 */
	private int enable;
	private String qrcodeId;

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getStoreNo() {
		return storeNo;
	}

	public void setStoreNo(String storeNo) {
		this.storeNo = storeNo;
	}

	public String getGoodsDescription() {
		return goodsDescription;
	}

	public void setGoodsDescription(String goodsDescription) {
		this.goodsDescription = goodsDescription;
	}

	public String getStoreLogo() {
		return storeLogo;
	}

	public void setStoreLogo(String storeLogo) {
		this.storeLogo = storeLogo;
	}

	public String getQrcodeName() {
		return qrcodeName;
	}

	public void setQrcodeName(String qrcodeName) {
		this.qrcodeName = qrcodeName;
	}

	public String getQrcodeUrl() {
		return qrcodeUrl;
	}

	public void setQrcodeUrl(String qrcodeUrl) {
		this.qrcodeUrl = qrcodeUrl;
	}

	public String getTemplateStyle() {
		return templateStyle;
	}

	public void setTemplateStyle(String templateStyle) {
		this.templateStyle = templateStyle;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getQrcodeId() {
		return qrcodeId;
	}

	public void setQrcodeId(String qrcodeId) {
		this.qrcodeId = qrcodeId;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public int getEmployees() {
		return employees;
	}

	public void setEmployees(int employees) {
		this.employees = employees;
	}

	public StoreAddressDto getStoreAddressDto() {
		return storeAddressDto;
	}

	public void setStoreAddressDto(StoreAddressDto storeAddressDto) {
		this.storeAddressDto = storeAddressDto;
	}
}
