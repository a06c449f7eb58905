/*
 * Checks the phone number typed on the find-password screen and starts a new VerifyCodeTask for
 * the activity only when the number is non-empty and passes AppUtils.isValidPhone; otherwise a
 * centered toast names the problem.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.AppUtils;

/**
 * 找回密码（更换手机号）界面的“获取验证码”按钮
 */
class SmsCodeListener implements View.OnClickListener {

	final FindPasswordActivity activity;

	SmsCodeListener(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The trimmed number is stored on the activity before any check, so activity.phone holds
		// the last attempted input even when validation fails.
		activity.phone = activity.accountEdit.getText().toString().trim();

		if (activity.phone.equals("")) {
			AppUtils.showCenteredToast(activity.context, "请输入手机号", Toast.LENGTH_SHORT);
		}
		else if (!AppUtils.isValidPhone(activity.phone)) {
			AppUtils.showCenteredToast(activity.context, "请填写正确的手机号", Toast.LENGTH_SHORT);
		}
		else {
			new VerifyCodeTask(activity).execute();
		}
	}

}
