/*
 * Push-registration report carrying appid, channelid, userid, session, city, imei and OS type
 * together with the identifiers, all set through setters.
 */
package com.elreza.appfactory.dto;

/** 推送信息上报请求 */
public class RequestPushDto {

	private String pid;
	private String merchantid;
	private String appid;
	private String channelid;
	private String userid;
	private String sessionid;
	private String cityid;
	private String imei;
	private String mobileostype;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * Spelled setSessionId with a capital I, unlike the setSessionid used by the other requests in
	 * this package. It still writes the lowercase sessionid field.
	 */
	public void setSessionId(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMobileostype(String mobileostype) {
		this.mobileostype = mobileostype;
	}
}
