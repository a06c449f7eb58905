package com.elreza.appfactory.dto;

// 我的投票项
public class MyVoteItemDto {

	private String id;

	public String getId() {
		return id;
	}
}
