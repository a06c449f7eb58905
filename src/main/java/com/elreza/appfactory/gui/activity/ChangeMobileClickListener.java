/*
 * Starts the change-mobile screen and then finishes the personal data screen, so going back from
 * the new screen does not return to it.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class ChangeMobileClickListener implements View.OnClickListener {

	ChangeMobileClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	final PersonalDataActivity activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChangeMobileActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
