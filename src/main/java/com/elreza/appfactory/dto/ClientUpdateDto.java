/*
 * Client update information: a version id, the download url and the update notes.
 */
package com.elreza.appfactory.dto;

// 客户端版本更新
public class ClientUpdateDto {

	private String vid;
	// 新版本安装包的下载地址
	private String url;
	// 新版本的更新说明
	private String description;

	public String getVid() {
		return vid;
	}

	public String getUrl() {
		return url;
	}

	public String getDescription() {
		return description;
	}
}
