/*
 * My-orders list request: session, p and paytype next to the identifiers, all strings filled by
 * setters. Unset fields stay null and no numeric range is enforced here.
 */
package com.elreza.appfactory.dto;

/** 我的订单列表请求 */
public class RequestMyOrdersListDto {

	private String pid;
	private String merchantid;
	private String sessionid;
	private String p;
	private String paytype;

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

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
}
