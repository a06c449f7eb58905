/*
 * About-us data read from the server: logo, name and slogan, all as strings.
 */
package com.elreza.appfactory.dto;

// 关于我们
public class AboutDto {

	private String logo;
	private String name;
	private String slogan;

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getSlogan() {
		return slogan;
	}
}
