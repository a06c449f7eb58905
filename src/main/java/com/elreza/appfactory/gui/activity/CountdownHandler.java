/*
 * Updates the vote details countdown on the main thread: message 0 stops the activity's timers,
 * and message 1 copies the remaining hours, minutes and seconds from the message data into three
 * text views.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final VoteDetailsActivity activity;
	
	CountdownHandler(VoteDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.cancelTimers();
		} else if (msg.what == 1) {
			// 获取剩余的时间
			Bundle bundle = msg.getData();
			if (bundle != null) {
				// A missing key reads as 0 from Bundle.getLong, so that field shows "0" rather
				// than failing.
				activity.hoursView.setText(String.valueOf(bundle.getLong("hours")));
				activity.minutesView
						.setText(String.valueOf(bundle.getLong("minutes")));
				activity.secondsView.setText(String.valueOf(bundle.getLong("seconds")));
			}
		}
		super.handleMessage(msg);
	}

}
