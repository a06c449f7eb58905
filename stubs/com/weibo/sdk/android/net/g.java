// 替身：新浪微博 Android SDK 2.x 的 net.RequestListener（混淆名 com.weibo.sdk.android.net.g）：接口调用的结果。
// a(String) = onComplete（服务器返回的 JSON），a(i) = onError。
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.i;

public interface g {

	void a(String response);

	void a(i exception);
}
