/*
 * After each edit, shows the order form's phone clear button when the phone text is non-empty and
 * hides it otherwise.
 */
package com.elreza.appfactory.gui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 手机号输入监听：有内容时显示清空按钮，无内容时隐藏
 */
class PhoneTextWatcher implements TextWatcher {

	final OrderFormActivity activity;

	PhoneTextWatcher(OrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			activity.phoneDelButton.setVisibility(View.VISIBLE);
		} else {
			// GONE frees the button's space, unlike the INVISIBLE used by the other clear-button
			// watchers, so the layout reflows when the phone field empties.
			activity.phoneDelButton.setVisibility(View.GONE);
		}
	}
}
