/*
 * Launches CityChoiceActivity for a result, passing the activity's selectedCity under the
 * "GPScity" extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class CityChoiceListener implements OnClickListener {
	final SubbranchActivity activity;

	CityChoiceListener(SubbranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, CityChoiceActivity.class);
		intent.putExtra("GPScity", activity.selectedCity);
		// Request code 1 is the code the returned result is delivered with.
		activity.startActivityForResult(intent, 1);
	}
}
