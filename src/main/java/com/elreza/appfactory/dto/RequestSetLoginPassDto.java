/*
 * Set-login-password request with phone, pwd, mobleparam and flag plus a session.
 */
package com.elreza.appfactory.dto;

/** 设置登录密码请求 */
public class RequestSetLoginPassDto {

	/**
	 * Command string preset at construction and lacking a setter. Every other field is null until
	 * its setter runs, and the password is held as plain text.
	 */
	private String cmd = "SetLoginPass";
	private String pid;
	private String merchantid;
	private String sessionid;
	private String phone;
	private String pwd;
	private String mobleparam;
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

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setMobleparam(String mobleparam) {
		this.mobleparam = mobleparam;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
