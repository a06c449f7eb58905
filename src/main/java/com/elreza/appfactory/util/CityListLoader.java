/*
 * Holds the views and state that a city-list fetch updates. load starts CityListFetchTask with
 * this object, and the task later calls applyCityList on the main thread with the result. All
 * fields are fixed at construction, so a loader always updates the same button against the same
 * current city.
 */
package com.elreza.appfactory.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 * 加载城市列表，更新顶部城市按钮：
 * 只有一个城市时按钮不可点；当前城市已不在列表中时换成列表中的第一个城市
 */
public class CityListLoader {

	final Context context;

	final Resources resources;

	final CityDto currentCity;

	final Button cityButton;

	final Activity activity;

	public CityListLoader(Context context, Resources resources, CityDto currentCity, Button cityButton,
			Activity activity) {
		this.context = context;
		this.resources = resources;
		this.currentCity = currentCity;
		this.cityButton = cityButton;
		this.activity = activity;
	}

	public void load(RequestCityListDto requestCityListDto) {
		new CityListFetchTask(this).execute(requestCityListDto);
	}

	/**
	 * 用取得的城市列表更新单城市标记、城市按钮和选择的城市
	 */
	void applyCityList(CityListDto cityListDto) {
		// A failed fetch (null) or a finishing activity leaves the button and the saved choices as
		// they were.
		if (cityListDto == null || activity.isFinishing()) {
			return;
		}
		List<CityDto> cities = cityListDto.getCitys();
		// An empty list also leaves the saved isSingle flag and the chosen city untouched.
		if (cities == null || cities.isEmpty()) {
			return;
		}
		boolean single = cities.size() == 1;
		AppHelper.saveBoolean(context, "isSingle", single);
		if (single) {
			cityButton.setEnabled(false);
			cityButton.setCompoundDrawables(null, null, null, null);
		} else {
			cityButton.setEnabled(true);
			Drawable drawable = resources.getDrawable(R.drawable.pull);
			// Bounds must be set for setCompoundDrawables, otherwise the arrow is drawn at zero
			// size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			cityButton.setCompoundDrawables(null, null, drawable, null);
			cityButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance()
					.getConfiguration().getTopBtn().getBackground()));
		}
		// 当前城市是否还在列表中
		if (currentCity != null) {
			for (CityDto city : cities) {
				// IDs are compared with equals, so city.getId() must be non-null. On a match the
				// saved city is kept and nothing more is written.
				if (city.getId().equals(currentCity.getId())) {
					return;
				}
			}
		}
		// 不在列表中：换成第一个城市并保存
		CityDto newCity = cities.get(0);
		AppHelper.saveString(context, "choiceCity", AppHelper.cityToJson(newCity));
		AppHelper.saveString(context, "choicecityid", newCity.getId());
		cityButton.setText(newCity.getName());
	}
}
