// 替身：新浪微博 Android SDK 2.x 的 api.UsersAPI（混淆名 com.weibo.sdk.android.a.b）。
// a(uid, listener) 即 show（取用户资料）：替身不联网，把 uid 与昵称 screenName 作为用户 JSON 交给 listener.a(String)。
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.net.g;

import org.json.JSONException;
import org.json.JSONObject;

public class b extends c {

	// 替身账号的昵称
	public static String screenName = "新浪微博用户";

	public b(a_2 accessToken) {
		super(accessToken);
	}

	public void a(long uid, g listener) {
		if (!checkToken(listener)) {
			return;
		}
		try {
			JSONObject user = new JSONObject();
			user.put("id", uid);
			user.put("idstr", String.valueOf(uid));
			user.put("name", screenName);
			user.put("screen_name", screenName);
			listener.a(user.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
