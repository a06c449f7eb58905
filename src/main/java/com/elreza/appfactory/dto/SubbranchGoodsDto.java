/*
 * Branch goods entry with id, name, image and showprice, all strings exposed through getters only,
 * so instances are read-only once filled.
 */
package com.elreza.appfactory.dto;

// 分店商品
public class SubbranchGoodsDto {

	private String goodsid;
	private String goodsname;
	private String img;
	private String showprice;

	public String getGoodsid() {
		return goodsid;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getImg() {
		return img;
	}

	public String getShowprice() {
		return showprice;
	}
}
