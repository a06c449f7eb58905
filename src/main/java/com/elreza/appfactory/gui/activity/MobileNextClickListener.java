/*
 * Stores the trimmed SMS code on the activity, then starts MobileCheckCodeTask, which reads
 * activity.smsCode in the background. An empty code only shows a toast.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.AppUtils;

/**
 * 更换手机号界面的“下一步”：校验当前手机号的验证码
 */
class MobileNextClickListener implements View.OnClickListener {

	final ChangeMobileActivity activity;

	MobileNextClickListener(ChangeMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The code is written to the activity before validation so the task sees the same trimmed
		// value.
		activity.smsCode = activity.smsCodeEdit.getText().toString().trim();

		if (activity.smsCode.equals("")) {
			AppUtils.showCenteredToast(activity.context, "请输入验证码", Toast.LENGTH_SHORT);
		}
		else {
			new MobileCheckCodeTask(activity).execute();
		}
	}

}
