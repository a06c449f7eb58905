package com.elreza.appfactory.push;

/**
 * 推送消息 customContent 中的 module：点击通知后打开的界面
 */
public enum PushModule {
	mainpage, // 首页
	activitypage, // 活动详情
	votedetail, // 投票详情
	goodpage, // 商品详情
	subbranchpage, // 分店
	memberpage, // 会员服务
	fooddeliverypage, // 外卖
	reservepage, // 预约
	merchant, // 商户介绍
	merchantjoin, // 商户加盟
	about, // 关于
	unknown; // 不认识的 module，不打开界面

	public static PushModule fromModule(String module) {
		for (PushModule value : values()) {
			if (value.name().equals(module)) {
				return value;
			}
		}
		return unknown;
	}
}
