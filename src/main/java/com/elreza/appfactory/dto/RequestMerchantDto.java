/*
 * Merchant introduction request carrying only the two identifiers, each assigned by a setter.
 */
package com.elreza.appfactory.dto;

/** 商家介绍请求 */
public class RequestMerchantDto {

	private String pid;
	private String merchantid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}
}
