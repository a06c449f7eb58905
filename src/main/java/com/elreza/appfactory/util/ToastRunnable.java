/*
 * Holds a toast request posted to the main looper; run re-enters showToast, which now sees the
 * main looper and shows the toast directly.
 */
package com.elreza.appfactory.util;

import android.content.Context;

/**
 * 在主线程显示普通提示
 */
class ToastRunnable implements Runnable {
	final Context context;
	final String text;
	final int duration;

	ToastRunnable(Context context, String text, int duration) {
		this.context = context;
		this.text = text;
		this.duration = duration;
	}

	@Override
	public void run() {
		AppUtils.showToast(context, text, duration);
	}
}
