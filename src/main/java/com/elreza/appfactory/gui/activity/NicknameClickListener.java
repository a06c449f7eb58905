/*
 * Opens the nickname editing screen with the current nickname as the "nickname" extra and request
 * code 5, which Android passes back to the personal data screen's result callback.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class NicknameClickListener implements View.OnClickListener {

	NicknameClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	final PersonalDataActivity activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChangeNickname.class);
		intent.putExtra("nickname", activity.nickname);
		activity.startActivityForResult(intent, 5);
	}

}
