/*
 * Retries loading by calling requestCityList on the activity each time the reload area is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 城市列表加载失败后点击重新加载
 */
class CityReloadListener implements OnClickListener {

	final CityChoiceActivity activity;

	CityReloadListener(CityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestCityList();
	}
}
