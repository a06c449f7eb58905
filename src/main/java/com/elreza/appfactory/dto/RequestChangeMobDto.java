/*
 * Change-mobile request with the phone and SMS code plus a session and identifiers, all filled
 * through setters.
 */
package com.elreza.appfactory.dto;

/** 更换手机号请求 */
public class RequestChangeMobDto {

	/**
	 * Preset command name with no setter, so every instance carries the same value. Fields that
	 * are never set stay null.
	 */
	private String cmd = "ChangeMobile";
	private String pid;
	private String merchantid;
	private String sessionid;
	private String phone;
	private String smscode;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSmscode(String smscode) {
		this.smscode = smscode;
	}
}
