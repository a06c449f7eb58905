package com.elreza.appfactory.dto;

// 客户端版本更新
public class ClientUpdateDto {

	private String vid;

	public String getVid() {
		return vid;
	}
}
