/*
 * Click listener that closes the appointment service screen by finishing the activity that created
 * it.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 返回（预约服务）
 */
class ReturnClickListener implements View.OnClickListener {

	final AppointmentServiceAtvity activity;

	ReturnClickListener(AppointmentServiceAtvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
