/*
 * Home-page column item read through getters. Only type also has a setter, so it can be changed
 * after the object is filled.
 */
package com.elreza.appfactory.dto;

// 首页栏目项
public class SpecialGoodsDto {

	private String id;
	private int type;
	private String title;
	private String img;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
