/*
 * A city that has branches, with the districts it contains.
 */
package com.elreza.appfactory.dto;

import java.util.List;

// 有分店的城市
public class CityHaveDto {

	private String id;
	private String name;
	private List<AreaDto> areas;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<AreaDto> getAreas() {
		return areas;
	}
}
