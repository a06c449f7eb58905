/*
 * Each click creates a LogoutTask, stores it in the activity's logoutTask field, and runs it with
 * no arguments.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {

	final PersonalDataActivity activity;
	LogoutClickListener(PersonalDataActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.logoutTask = new LogoutTask(
				activity);
		activity.logoutTask
				.execute(new Void[0]);
	}

}
