/*
 * The city name returned by a location lookup.
 */
package com.elreza.appfactory.dto;

// 定位城市
public class CityLocationDto {

	private String cityname;

	public String getCityname() {
		return cityname;
	}
}
