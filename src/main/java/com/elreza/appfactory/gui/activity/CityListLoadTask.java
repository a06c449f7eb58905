/*
 * Loads the city list and the app configuration off the main thread for the first-launch city
 * screen, then decides what that screen shows. onPreExecute shows the loading dialog and hides the
 * reload panel; doInBackground delegates to loadCityList and onPostExecute to applyCityList.
 * loadCityList returns a BaseInformation only when both responses arrived, and null otherwise.
 * applyCityList then shows the reload panel, finishes the activity when no configuration is set,
 * opens the only city directly, or fills the list and starts locating. errorMessage carries an
 * ApiException message from the background step to a toast.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.bean.ConfigurationBean;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.BaseInformation;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

class CityListLoadTask extends AsyncTask<Void, String, BaseInformation> {
	final FirstCityChoiceActivity activity;
	
	public CityListLoadTask(FirstCityChoiceActivity activity, RequestCityListDto requestCityListDto,
			RequestConfigDto requestConfigDto) {
		this.activity=activity;
		requestCity = requestCityListDto;
		requestConfig = requestConfigDto;
	}

	/**
	 * Set only when an ApiException is caught; a null result without it means a response was null,
	 * and then no toast is shown.
	 */
	private String errorMessage;
	
	private RequestCityListDto requestCity;

	private RequestConfigDto requestConfig;

	protected BaseInformation loadCityList(Void... params) {
		ApiService webservice = new WebServiceImpl();
		CityListDto cityListDto;
		ConfigDto configDto;
		BaseInformation baseInformation = null;
		try {
			// The two calls run in sequence, so an exception from the city list skips the config
			// request and leaves the result null.
			cityListDto = webservice.getCityList(requestCity, activity, false);
			configDto = webservice.getConfig(activity.getApplicationContext(), requestConfig, false);
			if (cityListDto != null && configDto != null) {
				AppHelper.applyConfiguration(activity.resources, configDto);
				baseInformation = new BaseInformation();
				baseInformation.setCityListDto(cityListDto);
				// The bean attached is whatever APPFactoryApplication holds once
				// applyConfiguration has run.
				baseInformation.setConfigurationBean(APPFactoryApplication.getInstance().getConfiguration());
			}
		} catch (ApiException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		return baseInformation;
	}

	protected void applyCityList(BaseInformation baseInformation) {
		super.onPostExecute(baseInformation);
		activity.dialogLayout.setVisibility(View.GONE);// 隐藏对话框
		if (baseInformation == null) {
			// 如果返回的数据为空
			// 显示重新加载的LinearLayout
			activity.reloadLayout.setVisibility(View.VISIBLE);
			if(errorMessage != null){
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
			}
			
		} else {
			ConfigurationBean configurationBean = baseInformation.getConfigurationBean();
			// The bean is written back into the application and read again; if it is null the
			// screen shows an install-protocol error toast and closes.
			APPFactoryApplication.getInstance().setConfiguration(configurationBean);
			if (APPFactoryApplication.getInstance().getConfiguration() == null) {
				AppUtils.showCenteredToast(activity.context, "安装协议错误！", Toast.LENGTH_SHORT);
				activity.finish();
			} else {
				CityListDto cityListDto = baseInformation.getCityListDto();
				// 保存app下载页
				AppHelper.saveString(activity, "downloadAppURL", cityListDto.getAppurl());
				activity.allCities = cityListDto.getCitys();
				if (activity.allCities == null) {
					// 如果返回的城市列表为空
					AppUtils.showCenteredToast(activity.context, "城市列表请求失败", Toast.LENGTH_SHORT);
					// 显示重新加载的LinearLayout
					activity.reloadLayout.setVisibility(View.VISIBLE);
				} else if (activity.allCities.size() == 1) {
					// 返回的城市列表只有一个城市，直接进入该城市
					CityDto cityDto = activity.allCities.get(0);
					cityDto.setNameIndex(activity.resources.getString(R.string.historycity));
					String cityJson = AppHelper.cityToJson(cityDto);
					// "isSingle" records whether the server offered exactly one city; in that case
					// the same history-labelled JSON is stored as both history and current choice,
					// because setNameIndex ran before serialization.
					AppHelper.saveBoolean(activity, "isSingle", true);
					AppHelper.saveString(activity, "historyCity", cityJson);
					AppHelper.saveString(activity, "choiceCity", cityJson);
					activity.startTargetActivity(cityDto);
				} else {
					AppHelper.saveBoolean(activity, "isSingle", false);
					// 显示城市列表
					activity.shownCities = activity.allCities;
					activity.initViews();
					// Locating starts only in the multi-city case, after the views are built; its
					// result is handled by CityLocationTask.
					activity.locationHelper.startLocating();
				}
			}
		}
	}

	@Override
	protected BaseInformation doInBackground(Void... params) {
		return loadCityList(params);
	}

	@Override
	protected void onPostExecute(BaseInformation baseInformation) {
		applyCityList(baseInformation);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 显示对话框
		activity.dialogLayout.setVisibility(View.VISIBLE);
		// 隐藏重新加载的LinearLayout
		activity.reloadLayout.setVisibility(View.GONE);
	}
}
