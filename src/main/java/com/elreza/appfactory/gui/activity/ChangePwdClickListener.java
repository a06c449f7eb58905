/*
 * Opens the ChangePwd screen from the member application screen on click, with no extras and no
 * result expected.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 修改密码
 */
class ChangePwdClickListener implements View.OnClickListener {

	ChangePwdClickListener(ApplyMemberActivity activity) {
		this.activity = activity;
	}

	final ApplyMemberActivity activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChangePwd.class);
		activity.startActivity(intent);
	}

}
