/*
 * Push binding result carrying a session id.
 */
package com.elreza.appfactory.dto;

// 推送绑定
public class PushDto {

	private String sessionid;

	public String getSessionid() {
		return sessionid;
	}
}
