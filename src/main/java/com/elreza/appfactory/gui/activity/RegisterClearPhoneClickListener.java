/*
 * Empties the phone number field of the registration screen when its clear control is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class RegisterClearPhoneClickListener implements View.OnClickListener {

	RegisterClearPhoneClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void onClick(View v) {
		activity.accountInput.setText("");
	}

}
