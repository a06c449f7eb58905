/*
 * Finishes ChangePwd on click, leaving the change password screen without submitting anything.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 修改密码界面返回
 */
class ChangePwdBackListener implements View.OnClickListener {

	final ChangePwd activity;

	ChangePwdBackListener(ChangePwd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
