/*
 * Vote list item with id, name, image, end date and participant count, all strings read through
 * getters. The count is not numeric here.
 */
package com.elreza.appfactory.dto;

// 投票项
public class VoteDto {

	private String id;
	private String name;// 投票名称
	private String img;// 图片地址
	private String enddate;// 截止时间
	private String count;// 参与人数

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	public String getEnddate() {
		return enddate;
	}

	public String getCount() {
		return count;
	}
}
