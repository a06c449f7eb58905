// 替身：新浪微博 Android SDK 2.x 的 api.StatusesAPI。
// upload 发一条带图片的微博：替身不发往任何地方，
// 把这条微博留在静态列表 posts 里（测试可读），再像服务器那样把新微博的 JSON 交给 listener.onComplete(String)。
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatusesAPI extends WeiboAPI {

	// 一条发出的微博
	public static class Post {
		public final String status;
		public final String pic;
		public final String lat;
		public final String lon;

		Post(String status, String pic, String lat, String lon) {
			this.status = status;
			this.pic = pic;
			this.lat = lat;
			this.lon = lon;
		}
	}

	// 发出的微博，按先后
	public static final List<Post> posts = Collections.synchronizedList(new ArrayList<Post>());

	public StatusesAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	public void upload(String content, String file, String lat, String lon, RequestListener listener) {
		if (!checkToken(listener)) {
			return;
		}
		posts.add(new Post(content, file, lat, lon));
		try {
			JSONObject status = new JSONObject();
			status.put("id", posts.size());
			status.put("text", content);
			JSONObject user = new JSONObject();
			user.put("id", Weibo.UID);
			status.put("user", user);
			// Calls onComplete on the caller's thread before upload returns, whereas the SDK sends
			// the request and calls back from a background thread.
			listener.onComplete(status.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
