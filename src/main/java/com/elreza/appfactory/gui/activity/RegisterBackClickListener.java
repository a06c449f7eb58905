/*
 * Closes the registration screen on click, returning to whatever screen started it.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {

	RegisterBackClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
