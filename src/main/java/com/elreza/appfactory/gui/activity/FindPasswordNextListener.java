package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.AppUtils;

/**
 * 找回密码界面的“下一步”：校验验证码后设置新密码；更换手机号时为“确定”，直接更换手机号
 */
class FindPasswordNextListener implements View.OnClickListener {

	final FindPasswordActivity activity;

	FindPasswordNextListener(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both values are trimmed and stored on the activity because the tasks read them from
		// there.
		activity.phone = activity.accountEdit.getText().toString().trim();
		activity.smsCode = activity.smsCodeEdit.getText().toString().trim();

		if (activity.phone.equals("")) {
			AppUtils.showCenteredToast(activity.context, "请输入手机号", Toast.LENGTH_SHORT);
		}
		else if (!AppUtils.isValidPhone(activity.phone)) {
			AppUtils.showCenteredToast(activity.context, "请填写正确的手机号", Toast.LENGTH_SHORT);
		}
		else if (activity.smsCode.equals("")) {
			AppUtils.showCenteredToast(activity.context, "请输入验证码", Toast.LENGTH_SHORT);
		}
		else if (activity.isChangePhone) {
			new ChangeMobileTask(activity).execute();
		}
		else {
			new FindPasswordCheckTask(activity).execute();
		}
	}

}
