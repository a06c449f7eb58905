// 替身：新浪微博 Android SDK 2.x 的 WeiboAuthListener（混淆名 com.weibo.sdk.android.e）：授权结果的回调。
// a() = onCancel，a(Bundle) = onComplete（access_token、expires_in、uid），a(i) = onWeiboException，a(h) = onError。
package com.weibo.sdk.android;

import android.os.Bundle;

public interface e {

	void a();

	void a(Bundle values);

	void a(i exception);

	void a(h error);
}
