/*
 * Payment-type change request for one order: ordernum and the new paytype go with a session and
 * identifiers. Each is assigned by a setter and never validated in this class.
 */
package com.elreza.appfactory.dto;

/** 修改订单支付方式请求 */
public class RequestUpdatePayTypeDto {

	private String pid;
	private String merchantid;
	private String sessionid;
	private String ordernum;
	private String paytype;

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

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
}
