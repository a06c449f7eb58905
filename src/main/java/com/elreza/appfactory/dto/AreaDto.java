package com.elreza.appfactory.dto;

// 区域
public class AreaDto {

	private String id;

	public String getId() {
		return id;
	}
}
