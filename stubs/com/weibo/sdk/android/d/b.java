// 替身：新浪微博 Android SDK 2.x 的 util.Utility（混淆名 com.weibo.sdk.android.d.b）：a(Context) 即 isWifi。
package com.weibo.sdk.android.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class b {

	public static boolean a(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
