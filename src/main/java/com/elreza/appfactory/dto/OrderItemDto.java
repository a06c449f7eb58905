package com.elreza.appfactory.dto;

// 订单项
public class OrderItemDto {

	private String ordernum;

	public String getOrdernum() {
		return ordernum;
	}
}
