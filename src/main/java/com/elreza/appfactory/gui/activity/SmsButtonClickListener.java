/*
 * Starts a new MobileSmsCodeTask on each click, which starts the countdown and requests a code for
 * the current phone number.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 更换手机号界面的“获取验证码”：向当前手机号发送验证码
 */
class SmsButtonClickListener implements View.OnClickListener {

	final ChangeMobileActivity activity;

	SmsButtonClickListener(ChangeMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new MobileSmsCodeTask(activity).execute();
	}

}
