/*
 * Opens a date picker preset to today's date and reports the chosen date to the activity's
 * dateSetListener.
 */
package com.elreza.appfactory.gui.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * 弹出生日选择框
 */
class BirthdayClickListener implements View.OnClickListener {

	final ApplyMemberActivity activity;

	BirthdayClickListener(ApplyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, as DatePickerDialog also expects, so it is passed through
		// unchanged.
		new DatePickerDialog(activity, activity.dateSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

}
