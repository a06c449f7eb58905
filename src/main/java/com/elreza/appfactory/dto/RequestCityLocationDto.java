/*
 * Request to look up a city from a location string, carrying only two setter-filled fields.
 */
package com.elreza.appfactory.dto;

/** 根据经纬度定位城市请求 */
public class RequestCityLocationDto {

	private String pid;
	private String location;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
