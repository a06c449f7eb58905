package com.elreza.appfactory.dto;

// 商品项
public class NormalGoodsDto {

	private String goodsid;

	public String getGoodsid() {
		return goodsid;
	}
}
