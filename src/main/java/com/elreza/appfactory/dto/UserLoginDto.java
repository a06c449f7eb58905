/*
 * User profile record with an avatar ImageDto, username, nickname, birth and sex. It has getters
 * only, and birth stays an unparsed string.
 */
package com.elreza.appfactory.dto;

// 用户信息
public class UserLoginDto {

	private ImageDto img;
	private String username;
	private String nickname;
	private String birth;
	private String sex;

	public ImageDto getImg() {
		return img;
	}

	public String getUsername() {
		return username;
	}

	public String getNickname() {
		return nickname;
	}

	public String getBirth() {
		return birth;
	}

	public String getSex() {
		return sex;
	}
}
