/*
 * Takeout service block: title, description, a goods list and MiddleSubbranchDto branches, exposed
 * by getters only. The lists stay null if never set.
 */
package com.elreza.appfactory.dto;

import java.util.List;

// 外卖服务
public class TakeoutDto {

	private String title;
	private String desc;
	private List<SubbranchGoodsDto> gbs;
	private List<MiddleSubbranchDto> branchs;

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public List<SubbranchGoodsDto> getGbs() {
		return gbs;
	}

	public List<MiddleSubbranchDto> getBranchs() {
		return branchs;
	}
}
