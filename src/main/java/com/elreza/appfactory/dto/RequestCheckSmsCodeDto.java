/*
 * SMS-code check request: the phone, SMS code and verify code travel with a session and
 * identifiers, all through setters.
 */
package com.elreza.appfactory.dto;

/** 校验短信验证码请求 */
public class RequestCheckSmsCodeDto {

	/**
	 * Fixed command string, assigned at construction and never changed because there is no setter.
	 * The other seven fields start as null.
	 */
	private String cmd = "CheckSmsCode";
	private String pid;
	private String merchantid;
	private String sessionid;
	private String phone;
	private String smscode;
	private String verifycode;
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

	public void setSmscode(String smscode) {
		this.smscode = smscode;
	}

	public void setVerifycode(String verifycode) {
		this.verifycode = verifycode;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
