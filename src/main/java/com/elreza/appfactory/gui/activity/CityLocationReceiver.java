/*
 * Reacts to the app's location broadcast on the city choice screen. A non-empty location is saved
 * under the key location and, once the city list has loaded, a LocatingTask starts. An empty
 * location hides the progress bar and shows the location error text.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

/**
 * 更换城市页面：接收定位广播，保存经纬度并查询所在城市
 */
class CityLocationReceiver extends BroadcastReceiver {

	final CityChoiceActivity activity;

	CityLocationReceiver(CityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.elreza.appfactory.broadcast.location")) {
			String info = intent.getStringExtra("location");
			if (!info.equals("")) {
				AppHelper.saveString(activity, "location", info);
				// The task starts only after allCities has loaded; before that the location is
				// only saved.
				if (activity.allCities != null) {
					new LocatingTask(activity).execute();
				}
			} else if (activity.progressBar != null) {
				activity.progressBar.setVisibility(View.GONE);
				activity.cityNameText.setText(activity.resources.getString(R.string.locatinerror));
			}
		}
	}
}
