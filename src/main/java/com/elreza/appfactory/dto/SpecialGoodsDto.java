package com.elreza.appfactory.dto;

// 首页栏目项
public class SpecialGoodsDto {

	private String id;
	private int type;

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
