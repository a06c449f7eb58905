/*
 * Feedback request pairing free-text content and a contact with a session and identifiers.
 */
package com.elreza.appfactory.dto;

/** 用户反馈请求 */
public class RequestUserFeedBackDto {

	private String pid;
	private String merchantid;
	private String sessionid;
	// 反馈内容
	private String content;
	// 联系方式
	private String contact;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	/**
	 * Content is stored untouched, so empty or very long text is not rejected at this level.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}
}
