/*
 * Loads the configuration for SplashActivity in the background, passing false as getConfig's third
 * argument, and applies it to the activity's resources there. Afterwards it always finishes the
 * activity. Unlike SplashConfigTask, it opens no next screen.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppHelper;

class SplashFallbackConfigTask extends AsyncTask<RequestConfigDto, Void, ConfigDto>{
	final SplashActivity activity;
	SplashFallbackConfigTask(SplashActivity activity) {
		this.activity = activity;
	}
	
	protected ConfigDto loadConfigSilently(RequestConfigDto... params) {
		ApiService api = new WebServiceImpl();
		activity.choiceCity = AppHelper.getChoiceCity(activity);
		ConfigDto configDto = null;
		try {
			configDto = api.getConfig(activity.getApplicationContext(), params[0], false);
			// Skipped when getConfig throws ApiException, so a failed request applies nothing.
			AppHelper.applyConfiguration(activity.getResources(), configDto);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		
		return configDto;
	}
	
	protected void finishAfterConfig(ConfigDto result) {
		super.onPostExecute(result);
		// Runs for null and non-null results alike.
		activity.finish();
	}

	@Override
	protected ConfigDto doInBackground(RequestConfigDto... params) {
		return loadConfigSilently(params);
	}

	@Override
	protected void onPostExecute(ConfigDto result) {
		finishAfterConfig(result);
	}

}
