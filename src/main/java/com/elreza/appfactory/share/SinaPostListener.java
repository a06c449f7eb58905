/*
 * Receives the result of the upload started by postToWeibo. It hands the result to PostSuccessTask
 * or PostFailureTask on the UI thread through runOnUiThread, since those tasks touch views and
 * reset sendCount.
 */
package com.elreza.appfactory.share;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

// 发表微博的监听器
class SinaPostListener implements RequestListener {
	final ShareActivity activity;

    	 SinaPostListener(ShareActivity shareActivity){
               activity = shareActivity;
          }
	@Override
	public void onComplete(String response) {
		activity.runOnUiThread(new PostSuccessTask(SinaPostListener.this));
		
	}

	@Override
	public void onError(WeiboException e) {
		e.printStackTrace();
		e.getMessage();
		activity.runOnUiThread(new PostFailureTask(SinaPostListener.this));
	}
}
