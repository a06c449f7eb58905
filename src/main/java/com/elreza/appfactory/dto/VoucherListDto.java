/*
 * Wraps a list of voucher items together with a string p, exposed only through getters.
 */
package com.elreza.appfactory.dto;

import java.util.List;

// 优惠券列表
public class VoucherListDto {

	private List<VoucherItemDto> list;
	private String p;

	public List<VoucherItemDto> getList() {
		return list;
	}

	public String getP() {
		return p;
	}
}
