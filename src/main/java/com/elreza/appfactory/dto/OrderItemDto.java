/*
 * One row of the order list: number, goods name and picture, price, quantity, flag, goods type and
 * delivery type.
 */
package com.elreza.appfactory.dto;

// 订单项
public class OrderItemDto {

	/**
	 * Uses the same order number as OrderDetailDto, so it can be used to open the detail.
	 */
	private String ordernum;
	private String goodname;
	private String goodpic;
	/**
	 * Price and quantity are strings.
	 */
	private String orderprice;
	private String quantity;
	private String flag;
	private String goodtype;
	private String delivertype;

	public String getOrdernum() {
		return ordernum;
	}

	public String getGoodname() {
		return goodname;
	}

	public String getGoodpic() {
		return goodpic;
	}

	public String getOrderprice() {
		return orderprice;
	}

	public String getQuantity() {
		return quantity;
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
}
