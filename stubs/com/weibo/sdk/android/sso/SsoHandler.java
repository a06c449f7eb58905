// 替身：新浪微博 Android SDK 2.x 的 sso.SsoHandler。
// authorize：本机没有可做 SSO 的微博客户端（新浪的登录服务不可用），按 SDK 的做法改走
// 网页授权 Weibo.startAuthDialog，替身的网页授权当作用户已同意，listener 得到令牌。
// authorizeCallBack：把微博客户端授权界面的返回结果交给 listener。
// 连上微博客户端的 RemoteSSO 服务时（WeiboServiceConnection），ssoPackageName/ssoActivityName 是客户端授权界面的
// 包名与类名，startSingleSignOn 启动它。
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

public class SsoHandler {

	// SSO 授权界面的请求码
	public static final int REQUEST_CODE_SSO_AUTH = 32973;

	static String ssoPackageName;
	static String ssoActivityName;

	final Activity activity;
	final Weibo weibo;
	WeiboAuthListener listener;

	public SsoHandler(Activity activity, Weibo weibo) {
		this.activity = activity;
		this.weibo = weibo;
	}

	public void authorize(WeiboAuthListener listener) {
		this.listener = listener;
		weibo.startAuthDialog(activity, listener);
	}

	// 启动微博客户端的授权界面，启动不了返回 false
	boolean startSingleSignOn(Activity activity, String appKey, String[] permissions, int requestCode) {
		if (ssoPackageName == null || ssoActivityName == null) {
			return false;
		}
		Intent intent = new Intent();
		intent.setClassName(ssoPackageName, ssoActivityName);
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

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			String error = data.getStringExtra("error");
			if (error == null) {
				error = data.getStringExtra("error_type");
			}
			if (error == null) {
				listener.onComplete(data.getExtras());
			} else if (error.equals("access_denied") || error.equals("OAuthAccessDeniedException")) {
				listener.onCancel();
			} else {
				listener.onWeiboException(new WeiboException(error));
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			if (data != null) {
				listener.onError(new WeiboDialogError(data.getStringExtra("error")));
			} else {
				listener.onCancel();
			}
		}
	}
}
