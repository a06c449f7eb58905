// 替身：新浪微博 Android SDK 2.x 的 WeiboAuthListener：授权结果的回调。
// onComplete 得到 access_token、expires_in、uid。
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {

	void onCancel();

	void onComplete(Bundle values);

	void onWeiboException(WeiboException exception);

	void onError(WeiboDialogError error);
}
