/*
 * Branch-list request with city, area, location, timestamp and isSend, plus a cache switch.
 */
package com.elreza.appfactory.dto;

/** 分店列表请求 */
public class RequestSubBranchDto {

	private String pid;
	private String merchantid;
	private String cityid;
	private String area;
	private String location;
	/**
	 * The timestamp is a string set by the caller, so its format is whatever they supply.
	 */
	private String timestamp;
	private int isSend;
	/**
	 * Transient, so default Java serialization leaves it out. With its getter, it is the only
	 * field here that code can read back.
	 */
	private transient boolean loadFromCache;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setIsSend(int isSend) {
		this.isSend = isSend;
	}

	public void setLoadFromCache(boolean loadFromCache) {
		this.loadFromCache = loadFromCache;
	}

	public boolean isLoadFromCache() {
		return loadFromCache;
	}
}
