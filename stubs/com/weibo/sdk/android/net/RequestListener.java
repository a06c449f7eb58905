// 替身：新浪微博 Android SDK 2.x 的 net.RequestListener：接口调用的结果，onComplete 得到服务器返回的 JSON。
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

public interface RequestListener {

	void onComplete(String response);

	void onError(WeiboException exception);
}
