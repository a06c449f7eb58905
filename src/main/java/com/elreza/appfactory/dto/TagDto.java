/*
 * Goods tag pair of id and name, readable only through getters.
 */
package com.elreza.appfactory.dto;

// 商品标签
public class TagDto {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
