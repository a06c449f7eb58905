// 替身：新浪微博 Android SDK 2.x 的 WeiboException：授权或接口调用出的错。
package com.weibo.sdk.android;

public class WeiboException extends Exception {

	public WeiboException(String message) {
		super(message);
	}
}
