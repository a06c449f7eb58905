/*
 * One page of orders, with the paging value p kept as a string.
 */
package com.elreza.appfactory.dto;

import java.util.List;

// 我的订单列表
public class MyOrdersListDto {

	private List<OrderItemDto> orderlist;
	private String p;

	public List<OrderItemDto> getOrderlist() {
		return orderlist;
	}

	public String getP() {
		return p;
	}
}
