/*
 * City-list request: a preset command string plus two identifiers set through setters.
 */
package com.elreza.appfactory.dto;

/** 城市列表请求 */
public class RequestCityListDto {

	private String cmd = "CityList";
	private String pid;
	private String merchantid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}
}
