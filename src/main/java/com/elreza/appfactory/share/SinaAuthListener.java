package com.elreza.appfactory.share;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.weibo.sdk.android.a_2;
import com.elreza.appfactory.util.AppUtils;

// 授权结果的监听器
class SinaAuthListener implements com.weibo.sdk.android.e {
	final ShareActivity activity;
      SinaAuthListener(ShareActivity sharactivity){
    	 activity = sharactivity;
      }
	@Override
	public void a() {
		
		AppUtils.showCenteredToast(activity.getApplicationContext(),
				"取消认证", Toast.LENGTH_SHORT);
	}

	@Override
	public void a(Bundle values) {
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		String uid = values.getString("uid");

		activity.prefs.edit().putString("uid", uid).commit();
		// 在应用内部获得到了access_token 和 expiresin 以后
		activity.accessToken = new a_2(token, expires_in);
		

		if (activity.accessToken.a()) {

			try {
				Class.forName("com.weibo.sdk.android.a.c");
			} catch (ClassNotFoundException e) {
				Log.i("sinasdk",
						"com.weibo.sdk.android.api.WeiboAPI not found");
			}

			activity.weiboApi = new com.weibo.sdk.android.a.a(activity.accessToken);

			activity.sinaAuthorized = true;
			com.weibo.sdk.android.b.a.a(activity, activity.accessToken);

			AppUtils.showCenteredToast(activity.getApplicationContext(),
					"认证成功", Toast.LENGTH_SHORT);
		}

	}

	@Override
	public void a(com.weibo.sdk.android.i e) {
		

		AppUtils.showCenteredToast(activity.getApplicationContext(),
				"认证出错", Toast.LENGTH_SHORT);
	}

	@Override
	public void a(com.weibo.sdk.android.h arg0) {
		
		

		AppUtils.showCenteredToast(activity.getApplicationContext(),
				"认证出错", Toast.LENGTH_SHORT);
	}

}
