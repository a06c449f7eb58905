package com.elreza.appfactory.gui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CitySearchWatcher implements TextWatcher {

	final FirstCityChoiceActivity activity;

	CitySearchWatcher(FirstCityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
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
