/*
 * Describes one voucher by string id, name, image address, face value and expiry date, all with
 * getters only.
 */
package com.elreza.appfactory.dto;

// 优惠券项
public class VoucherItemDto {

	private String id;
	private String name;// 优惠券名称
	private String img;// 图片地址
	private String price;// 面值
	private String endtime;// 有效期至

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	public String getPrice() {
		return price;
	}

	public String getEndtime() {
		return endtime;
	}
}
