/*
 * Empties the password field of SetPasswordActivity when the bound view is clicked, reaching it
 * through the held activity.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ClearPasswordListener implements OnClickListener {
	final SetPasswordActivity activity;

	ClearPasswordListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.passView.setText("");
	}
}
