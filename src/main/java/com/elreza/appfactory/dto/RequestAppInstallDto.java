/*
 * Install-statistics request with four string fields. They are written only through setters and
 * there are no getters, so the object is filled and then handed off whole.
 */
package com.elreza.appfactory.dto;

/** 安装统计请求 */
public class RequestAppInstallDto {

	private String pid;
	private String merchantid;
	private String imei;
	private String mobileostype;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMobileostype(String mobileostype) {
		this.mobileostype = mobileostype;
	}
}
