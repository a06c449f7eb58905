// 替身：新浪微博 Android SDK 2.x 的 Weibo。
// startAuthDialog(activity, listener) 是 SSO 不成时改走的网页授权：新浪的授权服务不可用，
// 替身不开网页，当作用户已同意授权，把令牌（access_token、expires_in、uid）交给 listener.onComplete(Bundle)。
package com.weibo.sdk.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.UUID;

public class Weibo {

	// 替身授权得到的账号 uid
	public static final String UID = "1000000001";

	// 替身发出的令牌的有效期（秒）
	static final String EXPIRES_IN = "157679999";

	// 是否 Wi-Fi 网络
	public static boolean isWifi;

	// SSO 用的应用 key，由 getInstance 设定
	public static String app_key;

	private static Weibo instance;

	public static synchronized Weibo getInstance(String appKey, String redirectUrl, String scope) {
		if (instance == null) {
			instance = new Weibo();
		}
		app_key = appKey;
		return instance;
	}

	// 网页授权：当作用户已同意
	public void startAuthDialog(Activity activity, WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", "2.00" + UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", EXPIRES_IN);
		values.putString("uid", UID);
		listener.onComplete(values);
	}
}
