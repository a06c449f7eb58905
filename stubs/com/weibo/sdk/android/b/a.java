// 替身：新浪微博 Android SDK 2.x 的 keep.AccessTokenKeeper（混淆名 com.weibo.sdk.android.b.a）：
// 把令牌存进 SharedPreferences 与取出。a(Context) = readAccessToken，a(Context, a_2) = keepAccessToken。
package com.weibo.sdk.android.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.a_2;

public class a {

	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	public static a_2 a(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		a_2 token = new a_2();
		token.setToken(pref.getString("token", ""));
		token.setExpiresTime(pref.getLong("expiresTime", 0));
		return token;
	}

	public static void a(Context context, a_2 token) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("token", token.getToken());
		editor.putLong("expiresTime", token.getExpiresTime());
		editor.commit();
	}
}
