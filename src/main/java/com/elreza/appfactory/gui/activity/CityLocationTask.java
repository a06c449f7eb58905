/*
 * Asks the web service to turn a location request into a city name, then shows that name in the
 * first-launch screen's location row. A result whose name exactly equals a city in allCities sets
 * selectedCity and cityMatched, which CityItemClickListener reads when row 0 is tapped. located is
 * set whenever a name came back, matched or not. A failed call is only logged and leaves the
 * location row showing the locating-error text.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.CityLocationDto;
import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;

class CityLocationTask extends AsyncTask<RequestCityLocationDto, String, CityLocationDto> {

	final FirstCityChoiceActivity activity;

	CityLocationTask(FirstCityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected CityLocationDto doInBackground(RequestCityLocationDto... params) {
		return requestCityLocation(params);
	}

	protected CityLocationDto requestCityLocation(RequestCityLocationDto... params) {
		ApiService webservice = new WebServiceImpl();
		CityLocationDto cityLocationDto = null;
		try {
			// Only the first request passed to execute is used.
			cityLocationDto = webservice.getCityLocation(params[0]);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return cityLocationDto;
	}

	@Override
	protected void onPostExecute(CityLocationDto cityLocationDto) {
		applyCityLocation(cityLocationDto);
	}

	protected void applyCityLocation(CityLocationDto cityLocationDto) {
		super.onPostExecute(cityLocationDto);
		if (cityLocationDto !=null) {
			activity.progressBar.setVisibility(View.GONE);
			activity.cityNameView.setText(cityLocationDto.getCityname());
			activity.located = true;
			// Stops at the first city with an equal name; if none matches, located becomes true
			// while cityMatched and selectedCity keep their earlier values.
			for (int i = 0; i < activity.allCities.size(); i++) {
				CityDto cityDto = activity.allCities.get(i);
				if (cityLocationDto.getCityname().equals(cityDto.getName())) {
					activity.selectedCity = cityDto;
					activity.cityMatched = true;
					break;
				}
			}
		} else {
			// located stays false here, so a later tap on row 0 starts locating again.
			activity.progressBar.setVisibility(View.GONE);
			activity.cityNameView.setText(activity.resources.getString(R.string.locatinerror));		
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
