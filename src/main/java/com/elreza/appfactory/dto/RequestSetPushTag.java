/*
 * Push-tag request linking a userid and location to the identifiers. Unlike its siblings, the
 * class name has no Dto suffix.
 */
package com.elreza.appfactory.dto;

/** 设置推送标签请求 */
public class RequestSetPushTag {

	private String pid;
	private String merchantid;
	private String userid;
	private String location;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
