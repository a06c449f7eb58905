/*
 * Runs on the UI thread after a Weibo post succeeds. It resets sendCount, shows a success toast
 * and then closes the share screen, so no further send can happen from it.
 */
package com.elreza.appfactory.share;

import android.widget.Toast;

import com.elreza.appfactory.util.AppUtils;
import com.elreza.appfactory.malayouhuo.R;

class PostSuccessTask implements Runnable {
	final SinaPostListener listener;
	PostSuccessTask( SinaPostListener sinalistener ){
		listener = sinalistener;
	}

	@Override
	public void run(){
		listener.activity.sendCount = 0;
		AppUtils.showCenteredToast(listener.activity.getApplicationContext(),listener.activity.getResources().getString(R.string.errcode_success),Toast.LENGTH_SHORT);
		
		listener.activity.finish(); // 结束微博发送界面
	}
}
