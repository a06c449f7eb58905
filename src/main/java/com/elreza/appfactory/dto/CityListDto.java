/*
 * The city list response, with the cities and an app url.
 */
package com.elreza.appfactory.dto;

import java.util.List;

// 城市列表
public class CityListDto {

	private String appurl;
	private List<CityDto> citys;

	public String getAppurl() {
		return appurl;
	}

	public List<CityDto> getCitys() {
		return citys;
	}
}
