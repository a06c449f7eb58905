/*
 * Opens a date picker for the birthday, starting from the birthday shown when it can be parsed and
 * from today otherwise. The chosen date goes to the activity's birthDateListener, which handles
 * the change.
 */
package com.elreza.appfactory.gui.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

// 点击生日一栏：弹出日期选择框，选定后由 birthDateListener 提交
class PersonalDataBirthdayClickListener implements View.OnClickListener {

	PersonalDataBirthdayClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	final PersonalDataActivity activity;

	@Override
	public void onClick(View v) {
		// Today's date is the fallback whenever the shown text cannot be used.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// 已有生日（形如 1990-1-2）时从该日期开始选
		String[] birth = activity.birthdayView.getText().toString().split("-");
		// Text without exactly three parts, such as an empty field, keeps today's date.
		if (birth.length == 3) {
			try {
				year = Integer.parseInt(birth[0].trim());
				// Calendar months start at 0, so "1990-1-2" becomes year 1990, month 0, day 2.
				month = Integer.parseInt(birth[1].trim()) - 1;
				day = Integer.parseInt(birth[2].trim());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		new DatePickerDialog(activity, activity.birthDateListener, year, month, day).show();
	}

}
