/*
 * Error report request bundling imei, OS version, phone type and the error message with a session
 * and identifiers.
 */
package com.elreza.appfactory.dto;

/** 错误信息上报请求 */
public class RequestSendErrorMessageDto {

	private String pid;
	private String merchantid;
	private String sessionid;
	private String imei;
	private String osversion;
	private String phonetype;
	private String errormessage;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setOsversion(String osversion) {
		this.osversion = osversion;
	}

	public void setPhonetype(String phonetype) {
		this.phonetype = phonetype;
	}

	/**
	 * The message is stored as given, with no length limit or trimming, so a long stack trace is
	 * carried whole.
	 */
	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}
}
