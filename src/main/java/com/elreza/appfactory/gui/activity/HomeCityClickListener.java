/*
 * Opens the city picker from the home grid screen and passes it the selected city under the
 * "GPScity" extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class HomeCityClickListener implements View.OnClickListener {
	final HomeGridViewActivity activity;

	HomeCityClickListener(HomeGridViewActivity homeGridViewActivity) {
		this.activity = homeGridViewActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CityChoiceActivity.class);
		intent.putExtra("GPScity", activity.selectedCity);
		// Request code 1 identifies the picker's reply in the activity's onActivityResult.
		activity.startActivityForResult(intent, 1);
	}
}
