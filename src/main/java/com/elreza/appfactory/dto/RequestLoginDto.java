/*
 * Device login request that obtains a session: identifiers, city, imei and firststart, each stored
 * as a string by its setter.
 */
package com.elreza.appfactory.dto;

/** 设备登录（获取 session）请求 */
public class RequestLoginDto {

	private String pid;
	private String merchantid;
	private String cityid;
	private String imei;
	private String firststart;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	/**
	 * firststart is a string, not a boolean, so the caller chooses the exact text stored.
	 */
	public void setFirststart(String firststart) {
		this.firststart = firststart;
	}
}
