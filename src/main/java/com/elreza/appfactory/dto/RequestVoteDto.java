/*
 * Vote submission request with voteid and key alongside a session and identifiers. All are strings
 * stored by setters, with no check that key is present.
 */
package com.elreza.appfactory.dto;

/** 投票请求 */
public class RequestVoteDto {

	private String pid;
	private String merchantid;
	private String sessionid;
	private String voteid;
	private String key;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setVoteid(String voteid) {
		this.voteid = voteid;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
