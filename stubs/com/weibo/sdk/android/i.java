// 替身：新浪微博 Android SDK 2.x 的 WeiboException（混淆名 com.weibo.sdk.android.i）：授权或接口调用出的错。
package com.weibo.sdk.android;

public class i extends Exception {

	public i(String message) {
		super(message);
	}
}
