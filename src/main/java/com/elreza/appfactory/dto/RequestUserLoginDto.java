/*
 * User login request carrying a username and password alongside a session id. The password is a
 * plain string with no hashing in this class, and setters are the only members.
 */
package com.elreza.appfactory.dto;

/** 用户登录请求 */
public class RequestUserLoginDto {

	private String pid;
	private String merchantid;
	private String sessionid;
	private String username;
	private String password;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
