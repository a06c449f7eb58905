package com.elreza.appfactory.dto;

// 投票项
public class VoteDto {

	private String id;

	public String getId() {
		return id;
	}
}
