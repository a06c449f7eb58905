// 替身：新浪微博 Android SDK 2.x 的 api.WeiboAPI：各接口类的基类，
// 持有访问令牌。新浪的服务器不可用，替身不联网：令牌无效时像服务器那样报错（21332 invalid_access_token）。
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

public abstract class WeiboAPI {

	protected final Oauth2AccessToken accessToken;

	protected WeiboAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	// 令牌无效时通知 listener 出错，返回 false
	protected boolean checkToken(RequestListener listener) {
		if (accessToken == null || !accessToken.isSessionValid()) {
			listener.onError(new WeiboException("invalid_access_token"));
			return false;
		}
		return true;
	}
}
