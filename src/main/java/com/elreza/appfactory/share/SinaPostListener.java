package com.elreza.appfactory.share;

import com.weibo.sdk.android.i;

// 发表微博的监听器
class SinaPostListener implements com.weibo.sdk.android.net.g {
	final ShareActivity activity;

    	 SinaPostListener(ShareActivity sharactivity){
               activity = sharactivity;
          }
	@Override
	public void a(String response) {
		activity.runOnUiThread(new PostSuccessTask(SinaPostListener.this));
		
	}

	@Override
	public void a(i e) {
		e.printStackTrace();
		e.getMessage();
		activity.runOnUiThread(new PostFailureTask(SinaPostListener.this));
	}
}
