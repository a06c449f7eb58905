/*
 * Voucher-detail request naming a voucher by id, with a session and city.
 */
package com.elreza.appfactory.dto;

/** 我的代金券详情请求 */
public class RequestMyVoucherDetailDto {

	/**
	 * Preset command with no setter. Only the other five fields vary between instances, and they
	 * default to null.
	 */
	private String cmd = "MyVoucherDetail";
	private String pid;
	private String merchantid;
	private String sessionid;
	private String id;
	private String cityid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
}
