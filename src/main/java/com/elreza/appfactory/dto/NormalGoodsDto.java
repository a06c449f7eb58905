/*
 * A goods entry with id, name, image, price and display price, all as strings.
 */
package com.elreza.appfactory.dto;

// 商品项
public class NormalGoodsDto {

	private String goodsid;
	private String goodsname;
	private String img;
	private String price;
	/**
	 * price and showprice are separate strings. Neither is parsed here.
	 */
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

	public String getPrice() {
		return price;
	}

	public String getShowprice() {
		return showprice;
	}
}
