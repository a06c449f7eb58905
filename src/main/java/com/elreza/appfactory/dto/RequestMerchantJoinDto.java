/*
 * Merchant join request with the same two identifier fields, setters only and nothing else.
 */
package com.elreza.appfactory.dto;

/** 商家加盟请求 */
public class RequestMerchantJoinDto {

	private String pid;
	private String merchantid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}
}
