/*
 * Content list shown on the home screen.
 */
package com.elreza.appfactory.dto;

import java.util.List;

// 首页内容列表
public class MainContentListDto {

	private List<SpecialGoodsDto> list;

	public List<SpecialGoodsDto> getList() {
		return list;
	}
}
