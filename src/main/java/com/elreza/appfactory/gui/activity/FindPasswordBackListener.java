/*
 * Finishes FindPasswordActivity on click, leaving the find-password screen.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 找回密码界面返回
 */
class FindPasswordBackListener implements View.OnClickListener {

	final FindPasswordActivity activity;

	FindPasswordBackListener(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
