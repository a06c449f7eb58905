/*
 * Order-detail request looking up one order by ordernum within a session. All four strings are
 * written via setters and none are validated here.
 */
package com.elreza.appfactory.dto;

/** 订单详情请求 */
public class RequestOrderDetailDto {

	private String pid;
	private String merchantid;
	private String sessionid;
	private String ordernum;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}
}
