/*
 * Appointment service request holding identifiers, a city and a location. Each field has only a
 * setter, so the class carries data out and never reads it back.
 */
package com.elreza.appfactory.dto;

/** 预约服务请求 */
public class RequestAppointmentDto {

	private String pid;
	private String merchantid;
	private String cityid;
	private String location;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
