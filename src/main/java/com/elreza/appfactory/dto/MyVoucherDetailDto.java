/*
 * Voucher detail, with every value, including the face value and validity times, kept as a string.
 */
package com.elreza.appfactory.dto;

// 我的优惠券详情
public class MyVoucherDetailDto {

	private String name;// 优惠券名称
	private String img;// 图片地址
	private String price;// 面值
	private String code;// 券号
	private String starttime;// 有效期开始
	private String endtime;// 有效期结束
	private String desc;// 使用说明

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	public String getPrice() {
		return price;
	}

	public String getCode() {
		return code;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getDesc() {
		return desc;
	}
}
