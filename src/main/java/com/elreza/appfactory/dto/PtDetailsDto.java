/*
 * Activity detail: name, date, plain and rich descriptions, one media title and url, images and
 * contact phones, all read only.
 */
package com.elreza.appfactory.dto;

import java.util.List;

// 活动详情
public class PtDetailsDto {

	private String name;
	/**
	 * The date stays the string it was received as.
	 */
	private String date;
	private String desc;
	/**
	 * The rich description is kept apart from the plain one.
	 */
	private String richdesc;
	private String mediaTitle;
	private String mediaUrl;
	private List<ImageDto> imgs;
	private List<PhoneDto> phones;

	public String getName() {
		return name;
	}

	public String getDate() {
		return date;
	}

	public String getDesc() {
		return desc;
	}

	public String getRichdesc() {
		return richdesc;
	}

	public String getMediaTitle() {
		return mediaTitle;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public List<ImageDto> getImgs() {
		return imgs;
	}

	public List<PhoneDto> getPhones() {
		return phones;
	}
}
