/*
 * Runs on the UI thread after a Weibo post fails. It resets the activity's sendCount so the send
 * button can post again, then shows an error toast.
 */
package com.elreza.appfactory.share;

import android.widget.Toast;

import com.elreza.appfactory.util.AppUtils;
import com.elreza.appfactory.malayouhuo.R;

class PostFailureTask implements Runnable{
	final SinaPostListener listener;
	PostFailureTask( SinaPostListener sinalistener ){
		listener = sinalistener;
	}
	@Override
	public void run() {
		listener.activity.sendCount = 0;
		AppUtils.showCenteredToast(listener.activity.getApplicationContext(),listener.activity.getResources().getString(R.string.errcode_error),Toast.LENGTH_SHORT);
	}
}
