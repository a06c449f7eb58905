/*
 * Login result carrying the session id.
 */
package com.elreza.appfactory.dto;

// 登录
public class LoginDto {

	private String sessionid;

	public String getSessionid() {
		return sessionid;
	}
}
