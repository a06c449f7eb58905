/*
 * Merchant introduction: description, brand title and images, one media title and url, originator
 * text and images, and contact phones.
 */
package com.elreza.appfactory.dto;

import java.util.List;

// 商户介绍
public class MerchantDto {

	private String desc;
	private String brandtitle;
	private List<ImageDto> imgs;
	private String mediaTitle;
	/**
	 * The media url is kept as a string.
	 */
	private String mediaUrl;
	/**
	 * Originator title, description and images form their own section.
	 */
	private String originatortitle;
	private String originatordes;
	private List<ImageDto> originatorimgs;
	/**
	 * Phones are wrapped in PhoneDto so they can be parcelled with other objects.
	 */
	private List<PhoneDto> phones;

	public String getDesc() {
		return desc;
	}

	public String getBrandtitle() {
		return brandtitle;
	}

	public List<ImageDto> getImgs() {
		return imgs;
	}

	public String getMediaTitle() {
		return mediaTitle;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public String getOriginatortitle() {
		return originatortitle;
	}

	public String getOriginatordes() {
		return originatordes;
	}

	public List<ImageDto> getOriginatorimgs() {
		return originatorimgs;
	}

	public List<PhoneDto> getPhones() {
		return phones;
	}
}
