package com.elreza.appfactory.dto;

/** 更换手机号请求 */
public class RequestChangeMobDto {

	private String cmd = "ChangeMobile";
	private String pid;

	public void setPid(String pid) {
		this.pid = pid;
	}
}
