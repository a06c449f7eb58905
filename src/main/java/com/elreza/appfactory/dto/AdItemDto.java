package com.elreza.appfactory.dto;

// 广告项
public class AdItemDto {

	private String title;

	public String getTitle() {
		return title;
	}
}
