/*
 * My-voucher list request with a session and p.
 */
package com.elreza.appfactory.dto;

/** 我的代金券列表请求 */
public class RequestMyVoucherListDto {

	/**
	 * Fixed command string set at construction; no setter can change it.
	 */
	private String cmd = "MyVoucherList";
	private String pid;
	private String merchantid;
	private String sessionid;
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

	public void setP(String p) {
		this.p = p;
	}
}
