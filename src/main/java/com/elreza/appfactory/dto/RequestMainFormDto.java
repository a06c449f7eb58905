/*
 * Request parameters for a main page column's content; every field is set through a setter, and
 * only cmd can be read back here.
 */
package com.elreza.appfactory.dto;

/** 首页栏目内容请求 */
public class RequestMainFormDto {

	private String cmd;
	private String pid;
	private String merchantid;
	private String cityid;
	/**
	 * Marked transient, so Java serialization skips this flag; it lives only on the in-memory
	 * object, and no getter for it is declared here.
	 */
	private transient boolean loadFromCache;

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public String getCmd() {
		return cmd;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setLoadFromCache(boolean loadFromCache) {
		this.loadFromCache = loadFromCache;
	}
}
