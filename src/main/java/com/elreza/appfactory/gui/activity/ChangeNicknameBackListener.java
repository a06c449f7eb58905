/*
 * Finishes the ChangeNickname activity when clicked, leaving that screen.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ChangeNicknameBackListener implements View.OnClickListener {

	ChangeNicknameBackListener(ChangeNickname activity) {
		this.activity = activity;
	}

	final ChangeNickname activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
