// 替身：新浪微博 Android SDK 2.x 的 sso.SsoHandler 在 sso 包里的一面，按 WeiboServiceConnection 调它的名字：
// serviceKey/serviceToken = 微博客户端授权界面的包名与类名（ssoPackageName/ssoActivityName，由微博客户端的
// RemoteSSO 服务告知），authorize(...) = startSingleSignOn（启动微博客户端的授权界面），callback.onFailed(context,
// fallback) = SSO 不成时改走的网页授权（b_2.onFailed，替身当作用户已同意）。
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.weibo.sdk.android.b_2;
import com.weibo.sdk.android.e;

public class SsoSession {

	static String serviceKey;
	static String serviceToken;

	final Activity context;
	final int requestCode;
	final b_2 callback;
	final e fallback;

	public SsoSession(Activity context, int requestCode, b_2 callback, e fallback) {
		this.context = context;
		this.requestCode = requestCode;
		this.callback = callback;
		this.fallback = fallback;
	}

	// 启动微博客户端的授权界面，启动不了返回 false
	boolean authorize(Activity activity, String appKey, String[] permissions, int requestCode) {
		if (serviceKey == null || serviceToken == null) {
			return false;
		}
		Intent intent = new Intent();
		intent.setClassName(serviceKey, serviceToken);
		intent.putExtra("appKey", appKey);
		if (permissions.length > 0) {
			intent.putExtra("scope", TextUtils.join(",", permissions));
		}
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			return false;
		}
		return true;
	}
}
