/*
 * Checks the three password fields and starts ChangePwdTask only when all checks pass; the first
 * failed check shows a centered toast and stops.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.AppUtils;

/**
 * 修改密码界面右上角的确认按钮
 */
class ChangePwdConfirmListener implements View.OnClickListener {

	final ChangePwd activity;

	ChangePwdConfirmListener(ChangePwd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String currentPwd = activity.currentPwdEdit.getText().toString().trim();
		String newPwd = activity.newPwdEdit.getText().toString().trim();
		String configPwd = activity.configPwdEdit.getText().toString().trim();

		// Checks run in order: empty current password, then a trimmed new password shorter than 6
		// or longer than 16, then a mismatch. For example, a 5-character new password is rejected
		// before the confirmation is compared.
		if (currentPwd.equals("")) {
			AppUtils.showCenteredToast(activity.context, "请输入当前密码", Toast.LENGTH_SHORT);
		}
		else if (newPwd.length() < 6 || newPwd.length() > 16) {
			AppUtils.showCenteredToast(activity.context, "密码长度6-16位请重新填写", Toast.LENGTH_SHORT);
		}
		else if (!newPwd.equals(configPwd)) {
			AppUtils.showCenteredToast(activity.context, "密码输入不一致", Toast.LENGTH_SHORT);
		}
		else {
			new ChangePwdTask(activity, currentPwd, newPwd).execute();
		}
	}

}
