/*
 * Finishes the city choice activity on click without choosing a city, so this listener sets no
 * result.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 更换城市页面的返回按钮：不选城市直接返回
 */
class CityChoiceBackListener implements OnClickListener {

	final CityChoiceActivity activity;

	CityChoiceBackListener(CityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
