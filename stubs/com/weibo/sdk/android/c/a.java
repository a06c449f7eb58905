// 替身：新浪微博 Android SDK 2.x 的 sso.SsoHandler（混淆名 com.weibo.sdk.android.c.a）。
// a(listener) 即 authorize：本机没有可做 SSO 的微博客户端（新浪的登录服务不可用），按 SDK 的做法改走
// 网页授权 b_2.onFailed，替身的网页授权当作用户已同意，listener 得到令牌。
// a(requestCode, resultCode, data) 即 authorizeCallBack：把微博客户端授权界面的返回结果交给 listener。
package com.weibo.sdk.android.c;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.b_2;
import com.weibo.sdk.android.e;
import com.weibo.sdk.android.h;
import com.weibo.sdk.android.i;

public class a {

	// SSO 授权界面的请求码
	public static final int REQUEST_CODE_SSO_AUTH = 32973;

	private final Activity activity;
	private final b_2 weibo;
	private e listener;

	public a(Activity activity, b_2 weibo) {
		this.activity = activity;
		this.weibo = weibo;
	}

	public void a(e listener) {
		this.listener = listener;
		weibo.onFailed(activity, listener);
	}

	public void a(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			String error = data.getStringExtra("error");
			if (error == null) {
				error = data.getStringExtra("error_type");
			}
			if (error == null) {
				listener.a(data.getExtras());
			} else if (error.equals("access_denied") || error.equals("OAuthAccessDeniedException")) {
				listener.a();
			} else {
				listener.a(new i(error));
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			if (data != null) {
				listener.a(new h(data.getStringExtra("error")));
			} else {
				listener.a();
			}
		}
	}
}
