/*
 * Cached column list for the home screen, with the same shape as the content list.
 */
package com.elreza.appfactory.dto;

import java.util.List;

// 首页栏目缓存
public class MainFormListDto {

	private List<SpecialGoodsDto> list;

	public List<SpecialGoodsDto> getList() {
		return list;
	}
}
