/*
 * Client-update check request with the device type and vid alongside identifiers.
 */
package com.elreza.appfactory.dto;

/** 客户端更新检查请求 */
public class RequestClientUpdateDto {

	/**
	 * The command string is preset and has no setter, so it cannot be altered per request.
	 */
	private String cmd = "ClientUpdate";
	private String pid;
	private String merchantid;
	private String mobileType;
	private String vid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}
}
