/*
 * Merchant join information: description, title, images and contact phones.
 */
package com.elreza.appfactory.dto;

import java.util.List;

// 商户加盟
public class MerchantJoinDto {

	private String desc;
	private String leaguetitle;
	private List<ImageDto> imgs;
	private List<PhoneDto> phones;

	public String getDesc() {
		return desc;
	}

	public String getLeaguetitle() {
		return leaguetitle;
	}

	public List<ImageDto> getImgs() {
		return imgs;
	}

	public List<PhoneDto> getPhones() {
		return phones;
	}
}
