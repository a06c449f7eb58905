/*
 * Activity-detail request: identifiers plus an id, each set by a setter, with no session field.
 */
package com.elreza.appfactory.dto;

/** 活动详情请求 */
public class RequestPtDetailsDto {

	private String pid;
	private String merchantid;
	private String id;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setId(String id) {
		this.id = id;
	}
}
