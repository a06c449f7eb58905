/*
 * Passes a click on the registration screen's login link to the activity's openLogin.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class RegisterLoginClickListener implements View.OnClickListener {

	RegisterLoginClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void onClick(View v) {
		activity.openLogin();
	}

}
