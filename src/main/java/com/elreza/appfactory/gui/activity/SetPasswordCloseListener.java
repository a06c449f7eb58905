/*
 * Closes SetPasswordActivity when the bound view is clicked, so no password is sent and no result
 * code is set here.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SetPasswordCloseListener implements OnClickListener {
	final SetPasswordActivity activity;

	SetPasswordCloseListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
