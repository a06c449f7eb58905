/*
 * Mutable holder that pairs the city list with the configuration bean so both can be passed as one
 * object. Each field stays null until its setter is called.
 */
package com.elreza.appfactory.dto;

import com.elreza.appfactory.bean.ConfigurationBean;

// 城市列表与配置
public class BaseInformation {

	private CityListDto cityListDto;
	private ConfigurationBean configurationBean;

	public CityListDto getCityListDto() {
		return cityListDto;
	}

	public void setCityListDto(CityListDto cityListDto) {
		this.cityListDto = cityListDto;
	}

	public ConfigurationBean getConfigurationBean() {
		return configurationBean;
	}

	public void setConfigurationBean(ConfigurationBean configurationBean) {
		this.configurationBean = configurationBean;
	}
}
