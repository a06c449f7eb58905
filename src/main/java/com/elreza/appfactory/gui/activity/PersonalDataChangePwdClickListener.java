/*
 * Opens the change password screen on click; it is started without a result, so nothing comes back
 * to the personal data screen.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class PersonalDataChangePwdClickListener implements View.OnClickListener {

	PersonalDataChangePwdClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	final PersonalDataActivity activity;

	@Override
	public void onClick(View v) {
		Intent intentChangePwd = new Intent(activity, ChangePwd.class);
		activity.startActivity(intentChangePwd);
	}

}
