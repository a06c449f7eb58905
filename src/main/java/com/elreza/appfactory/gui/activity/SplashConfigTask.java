/*
 * Fetches the app configuration in the background for SplashActivity and decides where the splash
 * goes next. loadConfig stores the chosen city in activity.choiceCity and requests the config with
 * true as the third argument, returning null on ApiException. onConfigLoaded calls
 * activity.requestConfig first. When both the config and choiceCity are non-null, it applies the
 * config and opens the target screen. Otherwise it falls back to goToAdvertisement.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppHelper;

class SplashConfigTask extends AsyncTask<RequestConfigDto, Void, ConfigDto>{
	final SplashActivity activity;
	SplashConfigTask(SplashActivity activity) {
		this.activity = activity;
	}
	
	protected ConfigDto loadConfig(RequestConfigDto... params) {
		ApiService api = new WebServiceImpl();
		activity.choiceCity = AppHelper.getChoiceCity(activity);
		ConfigDto configDto = null;
		try {
			// execute must be given at least one RequestConfigDto, and only ApiException is caught
			// here.
			configDto = api.getConfig(activity.getApplicationContext(), params[0], true);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		
		return configDto;
	}
	
	protected void onConfigLoaded(ConfigDto result) {
		super.onPostExecute(result);
		// Called on every outcome, before the branch on the result.
		activity.requestConfig();
		if(result!=null&&activity.choiceCity!=null){

			// Applied before the target activity class is read from the application's
			// configuration to build the Intent.
			AppHelper.applyConfiguration(activity.getResources(), result);

			// 跳至目标页面
			Intent intent = new Intent(activity, APPFactoryApplication.getInstance().getConfiguration().getStyle().getTargetModel());

			activity.startActivity(intent);
			activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        	activity.finish();
		}else{
			// Taken when the request failed or no city has been chosen yet.
			activity.goToAdvertisement();
		}
	}

	@Override
	protected ConfigDto doInBackground(RequestConfigDto... params) {
		return loadConfig(params);
	}

	@Override
	protected void onPostExecute(ConfigDto result) {
		onConfigLoaded(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	
}
