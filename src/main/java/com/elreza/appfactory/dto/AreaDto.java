/*
 * A district inside a city, given by id and name.
 */
package com.elreza.appfactory.dto;

// 区域
public class AreaDto {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
