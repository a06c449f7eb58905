/*
 * Opens CityChoiceActivity from the personal center, passing the activity's currentCity as the
 * "GPScity" extra and waiting for a result.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class PersonalCenterCityClickListener implements View.OnClickListener {

	final PersonalCenterActivity activity;
	PersonalCenterCityClickListener(
			PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				CityChoiceActivity.class);
		intent.putExtra("GPScity",
				activity.currentCity);
		// The result comes back to PersonalCenterActivity's onActivityResult with request code 1.
		activity.startActivityForResult(intent, 1);
	}

}
