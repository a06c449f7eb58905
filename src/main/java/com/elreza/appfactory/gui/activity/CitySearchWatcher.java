/*
 * Filters a city list as the user types, for either the first city choice screen or the city
 * change screen. Each constructor leaves the other screen reference null. On every text change the
 * watcher reads the search box: an empty box restores the full list with a fresh adapter, and any
 * other text is handed to that screen's own filter method.
 */
package com.elreza.appfactory.gui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CitySearchWatcher implements TextWatcher {

	final FirstCityChoiceActivity activity;
	final CityChoiceActivity cityChoice;

	CitySearchWatcher(FirstCityChoiceActivity activity) {
		this.activity = activity;
		this.cityChoice = null;
	}

	CitySearchWatcher(CityChoiceActivity cityChoice) {
		this.activity = null;
		this.cityChoice = cityChoice;
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (cityChoice != null) {
			// 更换城市页面
			String key = cityChoice.searchEdit.getText().toString();
			if (key.equals("")) {
				cityChoice.filteredCities = cityChoice.allCities;
				cityChoice.adapter = new CityListAdapter(cityChoice, cityChoice, cityChoice.filteredCities);
				cityChoice.listView.setAdapter(cityChoice.adapter);
			} else {
				cityChoice.filterCities(key);
			}
			// Returning here keeps the null first-choice reference below from being used.
			return;
		}
		String input = activity.searchInput.getText().toString();
		if (input.equals("")) {
			activity.shownCities = activity.allCities;
			activity.cityAdapter = new CityListAdapter(activity, activity, activity.shownCities);
			activity.cityListView.setAdapter(activity.cityAdapter);
		} else {
			activity.filterCities(input);
		}
	}
}
