/*
 * Request body for the about-us call, with a pid and merchant id. Both are set before sending, and
 * there are no getters.
 */
package com.elreza.appfactory.dto;

/** 关于我们请求 */
public class RequestAboutDto {

	private String pid;
	private String merchantid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}
}
