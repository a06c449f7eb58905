/*
 * Order submission request: order number, goods id and name, quantity, phone, address, delivery
 * type, payment type and comments, sent with a session and identifiers.
 */
package com.elreza.appfactory.dto;

/** 提交订单请求 */
public class RequestSaveOrderDto {

	private String pid;
	private String merchantid;
	private String sessionid;
	/**
	 * All twelve fields have setters only, and any field left unset stays null.
	 */
	private String ordernum;
	private String goodid;
	private String goodname;
	/**
	 * Quantity is held as a string, so no numeric range or overflow check happens here. Whatever
	 * text the caller passes is kept unchanged.
	 */
	private String quantity;
	private String phone;
	private String addressid;
	private String delivertype;
	private String paytype;
	private String comments;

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

	public void setGoodid(String goodid) {
		this.goodid = goodid;
	}

	public void setGoodname(String goodname) {
		this.goodname = goodname;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAddressid(String addressid) {
		this.addressid = addressid;
	}

	public void setDelivertype(String delivertype) {
		this.delivertype = delivertype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
