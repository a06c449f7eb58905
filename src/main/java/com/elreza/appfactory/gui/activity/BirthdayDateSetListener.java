/*
 * Turns the picked date into text, stores it in birthDate for later submission and shows it in
 * place of the hint.
 */
package com.elreza.appfactory.gui.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

/**
 * 生日选择回调：只显示并记下所选生日，提交时一并上传
 */
class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ApplyMemberActivity activity;

	BirthdayDateSetListener(ApplyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		StringBuilder sb = new StringBuilder();
		// The picker's month is zero-based, so one is added: picking 5 March 1990 gives
		// monthOfYear 2 and the text 1990-3-5, with no zero padding.
		sb.append(year).append('-').append(monthOfYear + 1).append('-').append(dayOfMonth);
		activity.birthDate = sb.toString();
		activity.birthday.setText(activity.birthDate);
		// Once a date exists, the hint is hidden and the birthday text is shown instead.
		activity.birthdayHint.setVisibility(View.GONE);
		activity.birthday.setVisibility(View.VISIBLE);
	}
}
