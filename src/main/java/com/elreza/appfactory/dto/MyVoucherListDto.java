/*
 * One page of the user's vouchers, with paging value p.
 */
package com.elreza.appfactory.dto;

import java.util.List;

// 我的优惠券列表
public class MyVoucherListDto {

	private List<MyVoucherItemDto> list;
	private String p;

	public List<MyVoucherItemDto> getList() {
		return list;
	}

	public String getP() {
		return p;
	}
}
