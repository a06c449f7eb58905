/*
 * Address-list request needing only the identifiers and a session, all three filled by setters.
 */
package com.elreza.appfactory.dto;

/** 收货地址列表请求 */
public class RequestUserAddressListDto {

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
