// 替身：新浪微博 Android SDK 2.x 的 api.UsersAPI。
// show 取用户资料：替身不联网，把 uid 与昵称 screenName 作为用户 JSON 交给 listener.onComplete(String)。
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI extends WeiboAPI {

	// 替身账号的昵称
	public static String screenName = "新浪微博用户";

	public UsersAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	public void show(long uid, RequestListener listener) {
		if (!checkToken(listener)) {
			return;
		}
		try {
			JSONObject user = new JSONObject();
			user.put("id", uid);
			user.put("idstr", String.valueOf(uid));
			user.put("name", screenName);
			user.put("screen_name", screenName);
			// Runs on the calling thread, whereas the SDK calls back from a background thread.
			listener.onComplete(user.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
