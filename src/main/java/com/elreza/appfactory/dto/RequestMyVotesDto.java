/*
 * My-votes request holding a session and p with the identifiers. Every field is a string set by
 * its setter.
 */
package com.elreza.appfactory.dto;

/** 我的投票请求 */
public class RequestMyVotesDto {

	private String pid;
	private String merchantid;
	private String sessionid;
	private String p;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setP(String p) {
		this.p = p;
	}
}
