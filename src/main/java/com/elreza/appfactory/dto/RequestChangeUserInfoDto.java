/*
 * Profile-edit request with session, nickname, birthday and sex, all kept as strings with setters
 * and no getters.
 */
package com.elreza.appfactory.dto;

/** 修改用户资料请求 */
public class RequestChangeUserInfoDto {

	private String pid;
	private String merchantid;
	private String sessionid;
	private String nickname;
	private String birthday;
	private String sex;
	private String flag;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * The flag is free text. This class gives it no value and checks nothing, so its content comes
	 * entirely from the caller.
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}
}
