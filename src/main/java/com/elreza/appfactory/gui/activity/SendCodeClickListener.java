/*
 * Reads and trims the phone number on the registration screen, stores it in the activity's phone
 * field where SendSmsCodeTask reads it, and starts that task only for a non-empty, valid number.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.AppUtils;

class SendCodeClickListener implements View.OnClickListener {

	SendCodeClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void onClick(View v) {
		activity.phone = activity.accountInput.getText().toString().trim();

		// Input of only spaces trims to empty, so it gets the missing-number toast, not the format
		// one.
		if (activity.phone.equals("")) {
			AppUtils.showCenteredToast(activity, "请输入手机号", Toast.LENGTH_SHORT);
		}
		else if (!AppUtils.isValidPhone(activity.phone)) {
			AppUtils.showCenteredToast(activity, "请填写正确的手机号", Toast.LENGTH_SHORT);
		}
		else {
			new SendSmsCodeTask(activity).execute();
		}
	}

}
