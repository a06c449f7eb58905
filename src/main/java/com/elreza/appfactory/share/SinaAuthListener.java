/*
 * Receives the outcome of the SSO login started by startSsoLogin and writes it straight into
 * ShareActivity's fields. On success it builds the access token from the returned values. If that
 * token is valid, it creates the status API, marks Sina as authorized and persists the token so
 * the next initSina can reuse it. Cancel and errors only show a toast.
 */
package com.elreza.appfactory.share;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.keep.AccessTokenKeeper;
import com.elreza.appfactory.util.AppUtils;

// 授权结果的监听器
class SinaAuthListener implements WeiboAuthListener {
	final ShareActivity activity;
      SinaAuthListener(ShareActivity shareActivity){
    	 activity = shareActivity;
      }
	@Override
	public void onCancel() {
		
		AppUtils.showCenteredToast(activity.getApplicationContext(),
				"取消认证", Toast.LENGTH_SHORT);
	}

	@Override
	public void onComplete(Bundle values) {
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		String uid = values.getString("uid");

		// The uid is saved even if the token proves invalid. initSina later reads it to request
		// the profile.
		activity.prefs.edit().putString("uid", uid).commit();
		// 在应用内部获得到了access_token 和 expiresin 以后
		activity.accessToken = new Oauth2AccessToken(token, expires_in);
		

		if (activity.accessToken.isSessionValid()) {

			try {
				Class.forName("com.weibo.sdk.android.api.WeiboAPI");
			} catch (ClassNotFoundException e) {
				Log.i("sinasdk",
						"com.weibo.sdk.android.api.WeiboAPI not found");
			}

			// Send is not enabled here. The text watcher, or the next refreshView, enables it now
			// that sinaAuthorized is true.
			activity.weiboApi = new StatusesAPI(activity.accessToken);

			activity.sinaAuthorized = true;
			AccessTokenKeeper.keepAccessToken(activity, activity.accessToken);

			AppUtils.showCenteredToast(activity.getApplicationContext(),
					"认证成功", Toast.LENGTH_SHORT);
		}

	}

	@Override
	public void onWeiboException(WeiboException e) {
		

		AppUtils.showCenteredToast(activity.getApplicationContext(),
				"认证出错", Toast.LENGTH_SHORT);
	}

	@Override
	public void onError(WeiboDialogError arg0) {
		
		

		AppUtils.showCenteredToast(activity.getApplicationContext(),
				"认证出错", Toast.LENGTH_SHORT);
	}

}
