/*
 * Vote-list request carrying flag and p with a session and identifiers. All five string fields are
 * set by setters and stay null until then.
 */
package com.elreza.appfactory.dto;

/** 投票列表请求 */
public class RequestVoteListDto {

	private String pid;
	private String merchantid;
	private String sessionid;
	private String flag;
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

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setP(String p) {
		this.p = p;
	}
}
