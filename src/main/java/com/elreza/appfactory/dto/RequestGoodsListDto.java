/*
 * Goods-list request with sort, tag and isSend fields plus a cache switch that callers set and can
 * later query.
 */
package com.elreza.appfactory.dto;

/** 商品列表请求 */
public class RequestGoodsListDto {

	private String pid;
	private String merchantid;
	private String p;
	private String sort;
	private String tag;
	private int isSend;
	/**
	 * Marked transient, so default Java serialization skips it. Unlike most fields it has a
	 * getter, letting code that holds the request read it back.
	 */
	private transient boolean loadFromCache;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setP(String p) {
		this.p = p;
	}

	public String getP() {
		return p;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setTag(String tag) {
		this.tag = tag;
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
