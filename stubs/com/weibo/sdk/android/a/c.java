// 替身：新浪微博 Android SDK 2.x 的 api.WeiboAPI（混淆名 com.weibo.sdk.android.a.c）：各接口类的基类，
// 持有访问令牌。新浪的服务器不可用，替身不联网：令牌无效时像服务器那样报错（21332 invalid_access_token）。
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.i;
import com.weibo.sdk.android.net.g;

public abstract class c {

	protected final a_2 accessToken;

	protected c(a_2 accessToken) {
		this.accessToken = accessToken;
	}

	// 令牌无效时通知 listener 出错，返回 false
	protected boolean checkToken(g listener) {
		if (accessToken == null || !accessToken.a()) {
			listener.a(new i("invalid_access_token"));
			return false;
		}
		return true;
	}
}
