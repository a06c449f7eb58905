/*
 * Validates the registration form on submit and starts the SMS code check only when every check
 * passes.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.AppUtils;

class RegisterSubmitClickListener implements View.OnClickListener {

	RegisterSubmitClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void onClick(View v) {
		// The trimmed phone and code are stored on the activity, where CheckSmsCodeTask reads
		// them.
		activity.phone = activity.accountInput.getText().toString().trim();
		activity.smsCode = activity.smsCodeView.getText().toString().trim();

		// Checks run in order and stop at the first failure: empty phone, malformed phone, empty
		// code, then an unchecked agreement.
		if (activity.phone.equals("")) {
			AppUtils.showCenteredToast(activity, "请输入手机号", Toast.LENGTH_SHORT);
		}
		else if (!AppUtils.isValidPhone(activity.phone)) {
			AppUtils.showCenteredToast(activity, "请填写正确的手机号", Toast.LENGTH_SHORT);
		}
		else if (activity.smsCode.equals("")) {
			AppUtils.showCenteredToast(activity, "请输入验证码", Toast.LENGTH_SHORT);
		}
		else if (activity.agreementChecked) {
			new CheckSmsCodeTask(activity).execute();
		}
		else {
			AppUtils.showCenteredToast(activity.context, "您还未同意商户用户协议", Toast.LENGTH_SHORT);
		}
	}

}
