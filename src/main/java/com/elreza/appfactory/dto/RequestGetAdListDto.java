/*
 * Ad-list request with the two identifiers and a session id, written through setters and never
 * read back here.
 */
package com.elreza.appfactory.dto;

/** 广告列表请求 */
public class RequestGetAdListDto {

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
