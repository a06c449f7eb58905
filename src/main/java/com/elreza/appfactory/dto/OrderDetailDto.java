/*
 * Full order detail read from the server. It holds the order number, goods id, name, picture and
 * prices, order price and quantity, payment and delivery types, status flag, time fields and
 * receiver data. Every value is a string with a getter only.
 */
package com.elreza.appfactory.dto;

// 订单详情
public class OrderDetailDto {

	/**
	 * The order number identifies the order, the same as in the order list entries.
	 */
	private String ordernum;
	private String goodid;
	private String goodname;
	private String goodpic;
	/**
	 * The price fields are strings, so any maths needs parsing first.
	 */
	private String goodprice;
	private String goodproprice;
	private String orderprice;
	private String quantity;
	private String paytype;
	private String flag;
	private String goodtype;
	private String delivertype;
	/**
	 * The time values stay as the strings they were received as.
	 */
	private String paytime;
	private String starttime;
	private String endtime;
	/**
	 * Receiver name, contact phone and address used for delivery.
	 */
	private String receiveuser;
	private String addressContactPhone;
	private String addresses;

	public String getOrdernum() {
		return ordernum;
	}

	public String getGoodid() {
		return goodid;
	}

	public String getGoodname() {
		return goodname;
	}

	public String getGoodpic() {
		return goodpic;
	}

	public String getGoodprice() {
		return goodprice;
	}

	public String getGoodproprice() {
		return goodproprice;
	}

	public String getOrderprice() {
		return orderprice;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getPaytype() {
		return paytype;
	}

	public String getFlag() {
		return flag;
	}

	public String getGoodtype() {
		return goodtype;
	}

	public String getDelivertype() {
		return delivertype;
	}

	public String getPaytime() {
		return paytime;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getReceiveuser() {
		return receiveuser;
	}

	public String getAddressContactPhone() {
		return addressContactPhone;
	}

	public String getAddresses() {
		return addresses;
	}
}
