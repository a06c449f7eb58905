/*
 * A city with id, name, pinyin and an index label. It is Serializable so it can be put in an
 * intent or bundle.
 */
package com.elreza.appfactory.dto;

import java.io.Serializable;

// 城市
public class CityDto implements Serializable {

	/**
	 * Fixed version id, so serialized copies stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String py;
	private String nameIndex;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPy() {
		return py;
	}

	public String getNameIndex() {
		return nameIndex;
	}

	/**
	 * nameIndex is the only field with a setter, so it can be filled in after the object is built,
	 * for example when grouping cities.
	 */
	public void setNameIndex(String nameIndex) {
		this.nameIndex = nameIndex;
	}
}
