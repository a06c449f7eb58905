/*
 * Avatar upload request with a file name and the picture as base64 text, plus a session and
 * identifiers.
 */
package com.elreza.appfactory.dto;

/** 上传头像图片请求 */
public class UploadPicDto {

	private String pid;
	private String merchantid;
	private String sessionid;
	private String filename;// 图片文件名
	private String pic;// 图片内容（base64）

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	/**
	 * The whole image is held as one string, so its size grows with the picture.
	 */
	public void setPic(String pic) {
		this.pic = pic;
	}
}
