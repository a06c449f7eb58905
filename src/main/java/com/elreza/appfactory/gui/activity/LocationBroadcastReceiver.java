/*
 * Receives location broadcasts for the first city choice screen. A non-empty location is saved,
 * and if the city list holds more than one entry it is sent with the app's pid to a
 * CityLocationTask. An empty location hides the progress bar and shows a location error.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

class LocationBroadcastReceiver extends BroadcastReceiver {
	final FirstCityChoiceActivity activity;

	LocationBroadcastReceiver(FirstCityChoiceActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.elreza.appfactory.broadcast.location")) {
			String info = intent.getStringExtra("location");
			if (!info.equals("")) {
				AppHelper.saveString(activity, "location", info);
				RequestCityLocationDto requestDto = new RequestCityLocationDto();
				requestDto.setPid(activity.resources.getString(R.string.pid));
				requestDto.setLocation(info);
				// A null list, or one with at most one city, skips the lookup, though the location
				// has already been saved above.
				if(activity.allCities!=null&&activity.allCities.size()>1){
					CityLocationTask locationTask = new CityLocationTask(activity);
					locationTask.execute(requestDto);
				}
			} else {
				activity.progressBar.setVisibility(View.GONE);
				activity.cityNameView.setText(activity.resources.getString(R.string.locatinerror));
			}
		}
	}
}
