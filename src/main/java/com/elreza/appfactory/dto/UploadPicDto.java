package com.elreza.appfactory.dto;

/** 上传头像图片请求 */
public class UploadPicDto {

	private String pid;

	public void setPid(String pid) {
		this.pid = pid;
	}
}
