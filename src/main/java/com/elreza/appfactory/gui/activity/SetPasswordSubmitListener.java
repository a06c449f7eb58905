/*
 * Validates SetPasswordActivity's two password fields and runs RegisterPasswordTask when they
 * pass, otherwise showing a toast.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.elreza.appfactory.util.AppUtils;

class SetPasswordSubmitListener implements OnClickListener {
	final SetPasswordActivity activity;

	SetPasswordSubmitListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.password = activity.passView.getText().toString().trim();
		activity.confirmPassword = activity.confirmPassView.getText().toString().trim();
		// Only the first field's length is checked against 6 to 16. A short confirm value is still
		// caught by the equality test next, since it cannot equal a valid password.
		if (activity.password.length() < 6 || activity.password.length()>16) {
			AppUtils.showCenteredToast(activity, "密码长度6-16位请重新填写",Toast.LENGTH_SHORT);
		} else if (!activity.password.equals(activity.confirmPassword)) {
			AppUtils.showCenteredToast(activity, "密码输入不一致",Toast.LENGTH_SHORT);
		} else {
			new RegisterPasswordTask(activity).execute();
		}

	}

}
