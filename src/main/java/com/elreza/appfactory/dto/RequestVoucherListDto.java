/*
 * Voucher list request with a session, p, type and city.
 */
package com.elreza.appfactory.dto;

/** 代金券列表请求 */
public class RequestVoucherListDto {

	/**
	 * Fixed command string set at construction. Because it has no setter, the six setter fields
	 * are the only per-request values.
	 */
	private String cmd = "VoucherList";
	private String pid;
	private String merchantid;
	private String sessionid;
	private String p;
	private String type;
	private String cityid;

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

	public void setType(String type) {
		this.type = type;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
}
