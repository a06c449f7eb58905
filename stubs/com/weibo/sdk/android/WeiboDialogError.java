// 替身：新浪微博 Android SDK 2.x 的 WeiboDialogError：授权界面出的错。
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {

	public WeiboDialogError(String message) {
		super(message);
	}
}
