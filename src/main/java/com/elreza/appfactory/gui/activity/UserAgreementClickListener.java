/*
 * Opens the user agreement screen from registration on click; the registration screen stays
 * underneath, so going back returns to it.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class UserAgreementClickListener implements View.OnClickListener {

	UserAgreementClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void onClick(View v) {
		Intent intentAgreement = new Intent(activity, UserAgreementActivity.class);
		activity.startActivity(intentAgreement);
	}

}
