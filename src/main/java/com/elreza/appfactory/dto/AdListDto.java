/*
 * Wraps the server's advertisement list. It is null if the response has none.
 */
package com.elreza.appfactory.dto;

import java.util.List;

// 广告列表
public class AdListDto {

	private List<AdItemDto> list;

	public List<AdItemDto> getList() {
		return list;
	}
}
