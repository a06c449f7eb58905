package com.elreza.appfactory.dto;

/** 修改密码请求 */
public class RequestChangePWDDto {

	private String pid;

	public void setPid(String pid) {
		this.pid = pid;
	}
}
