/*
 * Closes SetNewPassActivity when the bound view is clicked, so the entered passwords are never
 * sent.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SetNewPassCloseListener implements OnClickListener {
	final SetNewPassActivity activity;

	SetNewPassCloseListener(SetNewPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
