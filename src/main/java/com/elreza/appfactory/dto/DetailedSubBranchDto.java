/*
 * One branch row for a list: id, image, name, address and distance, all strings.
 */
package com.elreza.appfactory.dto;

// 分店
public class DetailedSubBranchDto {

	private String id;
	// 列表行：图片、名称、地址、距离
	private String img;
	private String name;
	private String address;
	/**
	 * Distance is a preformatted string, not a number to compute with.
	 */
	private String distance;

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getDistance() {
		return distance;
	}
}
