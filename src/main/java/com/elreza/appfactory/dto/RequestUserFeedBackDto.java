package com.elreza.appfactory.dto;

/** 用户反馈请求 */
public class RequestUserFeedBackDto {

	private String pid;

	public void setPid(String pid) {
		this.pid = pid;
	}
}
