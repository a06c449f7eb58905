// 替身：支付宝旧版移动支付 SDK（2013 年的 AliPay jar）的 com.alipay.android.app.sdk.AliPay。
// 支付宝是计费服务，这里不提供：pay() 不打开钱包、不扣款，一律回答“用户中途取消”（resultStatus 6001，未支付）。
// 只有测试自己调用 setResultForTest 才能换一个回答；lastOrderInfo 留下最近一次交来的订单串供测试查看。
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {

	/** 用户取消时支付宝返回的结果串 */
	static final String CANCELLED = "resultStatus={6001};memo={用户中途取消支付操作};result={}";

	private static volatile String resultForTest;

	/** 最近一次 pay() 收到的订单串 */
	public static volatile String lastOrderInfo;

	public AliPay(Activity activity, Handler handler) {
	}

	/**
	 * 支付（阻塞，须在后台线程调用），返回支付宝的结果串
	 */
	public String pay(String orderInfo) {
		lastOrderInfo = orderInfo;
		String result = resultForTest;
		return result != null ? result : CANCELLED;
	}

	/**
	 * 仅供测试：让 pay() 返回给定的结果串；传 null 恢复为“用户取消”
	 */
	public static void setResultForTest(String result) {
		resultForTest = result;
	}
}
