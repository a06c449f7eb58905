package com.elreza.appfactory.dto;

// 我的优惠券项
public class MyVoucherItemDto {

	private String id;

	public String getId() {
		return id;
	}
}
