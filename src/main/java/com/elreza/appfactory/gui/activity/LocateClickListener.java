/*
 * Asks the first city choice screen to request city data again each time the bound view is tapped.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class LocateClickListener implements OnClickListener {

	final FirstCityChoiceActivity activity;

	LocateClickListener(FirstCityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestCityData();
	}
}
