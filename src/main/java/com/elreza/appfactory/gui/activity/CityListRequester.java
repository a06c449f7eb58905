/*
 * Fetches the city list for the city choice screen in the background and shows either the list or
 * a reload prompt. onPreExecute shows the dialog layout and hides reload; onPostExecute always
 * hides the dialog and then branches on the reply.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppUtils;

/**
 * 更换城市页面：请求城市列表，成功后显示列表
 */
class CityListRequester extends AsyncTask<RequestCityListDto, Void, CityListDto> {

	final CityChoiceActivity activity;

	/**
	 * Holds the ApiException message from doInBackground for the toast in onPostExecute; null when
	 * no exception was thrown.
	 */
	private String errorMessage;

	CityListRequester(CityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 显示对话框，隐藏重新加载
		activity.dialogLayout.setVisibility(View.VISIBLE);
		activity.reloadLayout.setVisibility(View.GONE);
	}

	@Override
	protected CityListDto doInBackground(RequestCityListDto... params) {
		ApiService webservice = new WebServiceImpl();
		CityListDto cityListDto = null;
		try {
			cityListDto = webservice.getCityList(params[0], activity, false);
		} catch (ApiException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		return cityListDto;
	}

	@Override
	protected void onPostExecute(CityListDto cityListDto) {
		super.onPostExecute(cityListDto);
		activity.dialogLayout.setVisibility(View.GONE);
		// Three outcomes: a null reply shows reload and any kept error; a reply with no city list
		// shows a fixed failure toast and reload; otherwise allCities is set before initViews is
		// called.
		if (cityListDto == null) {
			// 显示重新加载
			activity.reloadLayout.setVisibility(View.VISIBLE);
			if (errorMessage != null) {
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
			}
		} else if (cityListDto.getCitys() == null) {
			// 返回的城市列表为空
			AppUtils.showCenteredToast(activity.context, "城市列表请求失败", Toast.LENGTH_SHORT);
			activity.reloadLayout.setVisibility(View.VISIBLE);
		} else {
			activity.allCities = cityListDto.getCitys();
			activity.initViews();
		}
	}
}
