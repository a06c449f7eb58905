package com.elreza.appfactory.dto;

// 我的优惠券详情
public class MyVoucherDetailDto {
}
