/*
 * Serializable value object for one advertisement: its title, image address, target page type and
 * that page's parameter, all read through getters.
 */
package com.elreza.appfactory.dto;

import java.io.Serializable;

// 广告项
public class AdItemDto implements Serializable {

	/**
	 * A fixed serial version keeps serialized instances compatible as long as the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 1L;

	private String title;
	// 广告图片地址
	private String img;
	// 点击后打开的页面类型（1~12）
	private String type;
	// 页面参数（商品、投票、分店的 id）
	private String parameterId;

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}

	public String getType() {
		return type;
	}

	public String getParameterId() {
		return parameterId;
	}
}
