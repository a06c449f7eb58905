/*
 * Empties the account field of the find-password screen on click by setting its text to an empty
 * string.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 清空找回密码界面的手机号
 */
class AccountClearListener implements View.OnClickListener {

	final FindPasswordActivity activity;

	AccountClearListener(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.accountEdit.setText("");
	}

}
