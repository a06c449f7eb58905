package com.elreza.appfactory.dto;

// 分店
public class DetailedSubBranchDto {

	private String id;

	public String getId() {
		return id;
	}
}
