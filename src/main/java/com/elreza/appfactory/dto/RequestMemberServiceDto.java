/*
 * Member-service request carrying just the two identifiers, set through setters with no getters.
 */
package com.elreza.appfactory.dto;

/** 会员服务请求 */
public class RequestMemberServiceDto {

	private String pid;
	private String merchantid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}
}
