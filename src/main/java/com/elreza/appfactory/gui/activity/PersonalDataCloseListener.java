/*
 * Closes PersonalDataActivity when the bound view is clicked, by calling finish on the activity
 * passed in.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class PersonalDataCloseListener implements View.OnClickListener {

	PersonalDataCloseListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	final PersonalDataActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
