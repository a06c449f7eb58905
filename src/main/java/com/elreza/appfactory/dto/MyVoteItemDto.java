package com.elreza.appfactory.dto;

// 我的投票项（与投票列表的项同样的字段）
public class MyVoteItemDto extends VoteDto {
}
