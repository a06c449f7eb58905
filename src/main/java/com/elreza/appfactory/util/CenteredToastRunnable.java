/*
 * Carries a toast request onto the main thread; run calls back into showCenteredToast, which now
 * takes its main-thread branch and shows the toast.
 */
package com.elreza.appfactory.util;

import android.content.Context;

/**
 * 在主线程显示居中提示
 */
class CenteredToastRunnable implements Runnable {
	final Context context;
	final String text;
	final int duration;

	CenteredToastRunnable(Context context, String text, int duration) {
		this.context = context;
		this.text = text;
		this.duration = duration;
	}

	@Override
	public void run() {
		AppUtils.showCenteredToast(context, text, duration);
	}
}
