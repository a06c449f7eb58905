package com.elreza.appfactory.dto;

// 我的优惠券项（与优惠券列表的项同样的字段）
public class MyVoucherItemDto extends VoucherItemDto {
}
