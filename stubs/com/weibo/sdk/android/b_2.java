// 替身：新浪微博 Android SDK 2.x 的 Weibo（混淆名 com.weibo.sdk.android.b，反编译改名 b_2）。
// a(appKey, redirectUrl, scope) 即 getInstance；g 即 isWifi。
// onFailed(activity, listener) 是 SSO 不成时改走的网页授权（startAuthDialog）：新浪的授权服务不可用，
// 替身不开网页，当作用户已同意授权，把令牌（access_token、expires_in、uid）交给 listener.a(Bundle)。
package com.weibo.sdk.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.UUID;

public class b_2 {

	// 替身授权得到的账号 uid
	public static final String UID = "1000000001";

	// 替身发出的令牌的有效期（秒）
	static final String EXPIRES_IN = "157679999";

	// 是否 Wi-Fi 网络
	public static boolean g;

	private static b_2 instance;

	String appKey;
	String redirectUrl;
	String scope;

	public static synchronized b_2 a(String appKey, String redirectUrl, String scope) {
		if (instance == null) {
			instance = new b_2();
		}
		instance.appKey = appKey;
		instance.redirectUrl = redirectUrl;
		instance.scope = scope;
		WeiboConstants.APP_KEY = appKey;
		return instance;
	}

	// 网页授权：当作用户已同意
	public void onFailed(Activity activity, e listener) {
		Bundle values = new Bundle();
		values.putString("access_token", "2.00" + UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", EXPIRES_IN);
		values.putString("uid", UID);
		listener.a(values);
	}
}
