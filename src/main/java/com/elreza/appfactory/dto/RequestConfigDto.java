/*
 * App configuration request that holds only the two identifiers, each filled by a setter.
 */
package com.elreza.appfactory.dto;

/** 应用配置请求 */
public class RequestConfigDto {

	private String pid;
	private String merchantid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}
}
