/*
 * Looks up the city for the saved coordinates and shows it in the city chooser's header.
 * onPreExecute sets isLocating, and doInBackground reads the saved "location" and asks the server
 * for its city. onPostExecute clears isLocating and, on success, shows the city name and selects
 * the city in allCities with the same name. With no result, the error text appears only when the
 * locator has stopped and gpsCity is null.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.CityLocationDto;
import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppHelper;

/**
 * 更换城市页面：按保存的定位经纬度（"location"）向服务器查询所在城市，显示在列表头
 */
class LocatingTask extends AsyncTask<Void, Void, CityLocationDto> {

	final CityChoiceActivity activity;

	LocatingTask(CityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.isLocating = true;
	}

	@Override
	protected CityLocationDto doInBackground(Void... params) {
		String location = AppHelper.getString(activity, "location", "");
		// With no saved position the task returns null without any network call.
		if (location.equals("")) {
			// 还没有定位结果
			return null;
		}
		RequestCityLocationDto requestDto = new RequestCityLocationDto();
		requestDto.setPid(activity.resources.getString(R.string.pid));
		requestDto.setLocation(location);
		ApiService webservice = new WebServiceImpl();
		CityLocationDto cityLocationDto = null;
		try {
			cityLocationDto = webservice.getCityLocation(requestDto);
		} catch (ApiException e) {
			// The exception is only logged, so a failed lookup reaches onPostExecute as null.
			e.printStackTrace();
		}
		return cityLocationDto;
	}

	@Override
	protected void onPostExecute(CityLocationDto cityLocationDto) {
		super.onPostExecute(cityLocationDto);
		// Cleared in both outcomes so the activity knows no lookup is running.
		activity.isLocating = false;
		if (cityLocationDto != null) {
			activity.progressBar.setVisibility(View.GONE);
			activity.cityNameText.setText(cityLocationDto.getCityname());
			// A linear scan takes the first exact name match; if none matches, selectedCity keeps
			// its value while the header still shows the server's name.
			for (int i = 0; i < activity.allCities.size(); i++) {
				CityDto cityDto = activity.allCities.get(i);
				if (cityLocationDto.getCityname().equals(cityDto.getName())) {
					activity.selectedCity = cityDto;
					break;
				}
			}
		} else if (!activity.locator.isStarted() && activity.gpsCity == null) {
			// 定位已结束仍无结果
			activity.progressBar.setVisibility(View.GONE);
			activity.cityNameText.setText(activity.resources.getString(R.string.locatinerror));
		}
	}
}
