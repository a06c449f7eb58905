/*
 * Shows the login screen's clear password button while the password field has text and hides it
 * when the field is empty, checking on every change.
 */
package com.elreza.appfactory.gui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 密码输入框监听：有内容时显示清除按钮，没有内容时隐藏
 */
class PasswordTextWatcher implements TextWatcher {

	final LoginActivity activity;

	PasswordTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			activity.clearPasswordButton.setVisibility(View.VISIBLE);
		}
		else {
			// INVISIBLE keeps the button's space, so the field layout does not shift.
			activity.clearPasswordButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
