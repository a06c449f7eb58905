/*
 * Takes the date picked in the dialog, shows it as the birthday, and sends it to the server
 * together with the stored nickname and gender.
 */
package com.elreza.appfactory.gui.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

class PersonalDataBirthdaySetListener implements DatePickerDialog.OnDateSetListener {

	PersonalDataBirthdaySetListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	final PersonalDataActivity activity;

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		StringBuilder sb = new StringBuilder();
		// DatePicker months count from 0, so 1 is added; month index 11 with day 3 gives text
		// ending in "-12-3", with no zero padding.
		sb.append(year).append('-').append(monthOfYear + 1).append('-').append(dayOfMonth);
		activity.birthdayView.setText(sb.toString());
		activity.birthdayHint.setVisibility(View.GONE);

		RequestChangeUserInfoDto params = new RequestChangeUserInfoDto();
		params.setPid(activity.resources.getString(R.string.pid));
		params.setMerchantid(activity.resources.getString(R.string.merchantid));
		// The stored nickname and gender are sent as well, so the update carries the current
		// values alongside the new birthday.
		String gender = AppHelper.getString(activity.getApplicationContext(), "gender", "");
		params.setNickname(AppHelper.getString(activity.getApplicationContext(), "nickname", ""));
		params.setBirthday(sb.toString());
		params.setSex(gender);
		params.setFlag("1");
		new ChangeUserInfoTask(activity, sb.toString()).execute(params);
	}
}
