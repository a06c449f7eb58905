/*
 * Request for an SMS verification code for a phone, with a session and flag.
 */
package com.elreza.appfactory.dto;

/** 获取短信验证码请求 */
public class RequestVerifyCodeDto {

	/**
	 * Preset command string with no setter. The flag is a plain string whose accepted values this
	 * class does not check.
	 */
	private String cmd = "VerifyCode";
	private String pid;
	private String merchantid;
	private String sessionid;
	private String phone;
	private String flag;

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

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
