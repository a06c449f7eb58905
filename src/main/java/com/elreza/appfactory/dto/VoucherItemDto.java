package com.elreza.appfactory.dto;

// 优惠券项
public class VoucherItemDto {

	private String id;

	public String getId() {
		return id;
	}
}
