/*
 * A page of goods with tags and a paging value p. It also records whether the data was loaded from
 * the network.
 */
package com.elreza.appfactory.dto;

import java.util.List;

// 商品列表
public class GoodsListDto {

	private List<NormalGoodsDto> gbs;
	private List<TagDto> tags;
	/**
	 * p is kept as a string exactly as received.
	 */
	private String p;
	/**
	 * Marked transient, so it is not part of the serialized form and only exists on the in-memory
	 * object.
	 */
	private transient boolean loadFromWebSuccess;

	public List<NormalGoodsDto> getGbs() {
		return gbs;
	}

	public List<TagDto> getTags() {
		return tags;
	}

	public String getP() {
		return p;
	}

	public void setLoadFromWebSuccess(boolean loadFromWebSuccess) {
		this.loadFromWebSuccess = loadFromWebSuccess;
	}
}
