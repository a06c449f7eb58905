/*
 * Toggles the confirm password clear button on the new password screen: visible with any text,
 * invisible when the field is empty.
 */
package com.elreza.appfactory.gui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 确认新密码输入框监听：有内容时显示清除按钮，没有内容时隐藏
 */
class ResetPassTextWatcher implements TextWatcher {

	final SetNewPassActivity activity;

	ResetPassTextWatcher(SetNewPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The length is checked in onTextChanged, so the button reacts to every keystroke,
		// including deleting the last character.
		if (s.length() > 0) {
			activity.clearConfirmPassButton.setVisibility(View.VISIBLE);
		}
		else {
			activity.clearConfirmPassButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
