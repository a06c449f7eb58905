/*
 * Goods-detail request combining session, goodsid and cityid with the identifiers.
 */
package com.elreza.appfactory.dto;

/** 商品详情请求 */
public class RequestPtGoodsDetailDto {

	private String pid;
	private String merchantid;
	private String sessionid;
	private String goodsid;
	private String cityid;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}

	/**
	 * Nothing forces any setter call, so every omitted value remains null.
	 */
	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
}
