/*
 * Empties the confirm-password field of SetNewPassActivity when the bound view is clicked,
 * reaching it through the held activity.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ClearConfirmPassListener implements OnClickListener {
	final SetNewPassActivity activity;

	ClearConfirmPassListener(SetNewPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmPassView.setText("");
	}

}
