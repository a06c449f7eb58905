/*
 * Account header tap on the personal center: when the activity's loggedIn field is false it opens
 * LoginActivity for result with request code 1, otherwise PersonalDataActivity with request code
 * 2.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class PersonalAccountClickListener implements View.OnClickListener {

	final PersonalCenterActivity activity;
	PersonalAccountClickListener(
			PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.loggedIn) {
			Intent intent = new Intent(
					activity,
					LoginActivity.class);
			activity.startActivityForResult(intent,
					1);
		} else {
			Intent intent = new Intent(activity,
					PersonalDataActivity.class);
			activity.startActivityForResult(intent,
					2);
		}

	}

}
