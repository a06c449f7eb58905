/*
 * Cancels the running logout request when Back is pressed on its progress dialog.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;

class LogoutKeyListener implements DialogInterface.OnKeyListener {

	LogoutKeyListener(LogoutTask task) {
		this.task = task;
	}

	final LogoutTask task;

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (task.activity.logoutTask != null) {
				if (task.activity.logoutTask.getStatus() == AsyncTask.Status.RUNNING) {
					task.activity.logoutTask.cancel(true);
				}
			}
		}

		// Returning false leaves the key unconsumed, so the cancelable dialog still closes on
		// Back.
		return false;
	}
}
