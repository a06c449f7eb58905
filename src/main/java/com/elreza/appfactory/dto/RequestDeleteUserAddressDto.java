/*
 * Delete-address request naming the address by addressid under a session. Fields are set through
 * setters and there are no getters, so nothing here checks the id.
 */
package com.elreza.appfactory.dto;

/** 删除收货地址请求 */
public class RequestDeleteUserAddressDto {

	private String pid;
	private String merchantid;
	private String sessionid;
	private String addressid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setAddressid(String addressid) {
		this.addressid = addressid;
	}
}
