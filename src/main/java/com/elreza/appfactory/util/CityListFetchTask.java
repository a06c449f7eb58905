/*
 * Fetches the city list off the main thread using the loader's context. It then hands the result,
 * or null after an ApiException, back to the loader on the main thread, where applyCityList treats
 * null as nothing to do.
 */
package com.elreza.appfactory.util;

import android.os.AsyncTask;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.service.impl.WebServiceImpl;

/**
 * 后台请求城市列表，完成后交给 CityListLoader
 */
class CityListFetchTask extends AsyncTask<RequestCityListDto, Void, CityListDto> {
	final CityListLoader loader;

	CityListFetchTask(CityListLoader loader) {
		this.loader = loader;
	}

	@Override
	protected CityListDto doInBackground(RequestCityListDto... params) {
		ApiService service = new WebServiceImpl();
		try {
			// Only the first request is sent, so execute must be given one.
			return service.getCityList(params[0], loader.context, false);
		} catch (ApiException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(CityListDto result) {
		// onPostExecute runs on the main thread, which is why applyCityList can touch the button
		// directly.
		loader.applyCityList(result);
	}
}
