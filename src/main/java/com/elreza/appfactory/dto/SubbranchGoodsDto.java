package com.elreza.appfactory.dto;

// 分店商品
public class SubbranchGoodsDto {
}
