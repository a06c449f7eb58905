// 替身：新浪微博 Android SDK 2.x 的 WeiboDialogError（混淆名 com.weibo.sdk.android.h）：授权界面出的错。
package com.weibo.sdk.android;

public class h extends Throwable {

	public h(String message) {
		super(message);
	}
}
