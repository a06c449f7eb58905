/*
 * Shows or hides a clear button as the text of an account field changes: any length above zero
 * makes it visible, zero makes it invisible.
 */
package com.elreza.appfactory.gui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

/**
 * 账号输入框监听：有内容时显示清除按钮，没有内容时隐藏（登录、注册、找回密码三个界面共用）
 */
class AccountTextWatcher implements TextWatcher {

	final ImageButton clearButton;

	/**
	 * Each constructor takes the clear button of one screen (login, register or find password), so
	 * the watcher keeps only the button; that button must already exist when the watcher is built.
	 */
	AccountTextWatcher(LoginActivity activity) {
		this.clearButton = activity.clearAccountButton;
	}

	AccountTextWatcher(RegisterActivity activity) {
		this.clearButton = activity.deleteButton;
	}

	AccountTextWatcher(FindPasswordActivity activity) {
		this.clearButton = activity.clearButton;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			clearButton.setVisibility(View.VISIBLE);
		}
		else {
			// INVISIBLE rather than GONE keeps the button's space, so the field does not shift
			// when the button appears.
			clearButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
