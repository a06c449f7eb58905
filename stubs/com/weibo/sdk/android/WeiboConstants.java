// 替身：新浪微博 Android SDK 2.x 里 SSO 用的应用 key（原 Weibo.app_key；WeiboServiceConnection 以
// WeiboConstants.APP_KEY 调它），由 b_2.a(appKey, ...) 设定。
package com.weibo.sdk.android;

public class WeiboConstants {

	public static String APP_KEY;
}
