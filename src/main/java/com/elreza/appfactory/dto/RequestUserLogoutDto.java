/*
 * Logout request that needs only the identifiers and the session id, each written through its own
 * setter.
 */
package com.elreza.appfactory.dto;

/** 用户注销请求 */
public class RequestUserLogoutDto {

	private String pid;
	private String merchantid;
	private String sessionid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
