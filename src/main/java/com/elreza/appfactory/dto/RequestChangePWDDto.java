/*
 * Password-change request carrying the session plus the old and new password as plain strings. The
 * class has setters only, so any field not set before use remains null.
 */
package com.elreza.appfactory.dto;

/** 修改密码请求 */
public class RequestChangePWDDto {

	private String pid;
	private String merchantid;
	private String sessionid;
	private String oldpwd;
	private String newpwd;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setOldpwd(String oldpwd) {
		this.oldpwd = oldpwd;
	}

	public void setNewpwd(String newpwd) {
		this.newpwd = newpwd;
	}
}
