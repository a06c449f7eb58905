/*
 * Validates the login form and starts UserLoginTask only when both fields pass. The checks run in
 * order, and only the first one that fails shows a toast.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.AppUtils;

class LoginSubmitClickListener implements View.OnClickListener
{
	final LoginActivity	activity;

	LoginSubmitClickListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The trimmed values are written back onto the activity, where UserLoginTask reads them as
		// the request's username and password.
		activity.username = activity.accountEdit.getText().toString().trim();
		activity.password = activity.passwordEdit.getText().toString().trim();

		// 简单的表单验证
		if (activity.username.equals(""))
		{
			AppUtils.showCenteredToast(activity.context, "请输入手机号", Toast.LENGTH_SHORT);
		}
		else if (!AppUtils.isValidPhone(activity.username))
		{
			AppUtils.showCenteredToast(activity.context, "请填写正确的手机号", Toast.LENGTH_SHORT);
		}
		else
		{
			if (activity.password.equals(""))
			{
				AppUtils.showCenteredToast(activity.context, "请输入6-16位密码", Toast.LENGTH_SHORT);
			}
			else if (activity.password.length() < 6 || activity.password.length() > 16)
			{
				AppUtils.showCenteredToast(activity.context, "密码长度6-16位请重新填写", Toast.LENGTH_SHORT);
			}
			else
			{
				new UserLoginTask(activity).execute();
			}
		}
	}
}
